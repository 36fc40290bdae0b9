/*
 * Keeps one shared, lazily created list of page event listeners; registering a listener already in
 * the list does nothing.
 */
package com.zoho.creator.ui.page

object ZCPageDelegate {

    internal val pageEventListeners: ArrayList<ZCPageEventListener> by lazy {
        ArrayList()
    }

    fun registerPageEventListener(pageEventListener: ZCPageEventListener) {
        if (!pageEventListeners.contains(pageEventListener)) {
            pageEventListeners.add(pageEventListener)
        }
    }

}
