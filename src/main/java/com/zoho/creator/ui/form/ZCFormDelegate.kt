/*
 * Keeps one shared list of form event listeners, and adds a listener only if it is not already in
 * the list.
 */
package com.zoho.creator.ui.form

import com.zoho.creator.ui.base.interfaces.ZCFormEventListener

/**
 * Process-wide registry of form event listeners.
 */
object ZCFormDelegate {

    /**
     * The list is created on first access, and this object offers no way to remove entries.
     */
    val formEventListeners: ArrayList<ZCFormEventListener> by lazy { ArrayList() }

    fun registerFormEventListener(formEventListener: ZCFormEventListener) {
        if (!formEventListeners.contains(formEventListener)) {
            formEventListeners.add(formEventListener)
        }
    }

}
