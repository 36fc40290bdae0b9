/*
 * Clears all four compound drawables of the offline components item after it was clicked.
 */
package com.zoho.creator.a

internal class OfflineComponentsClickRunnable (private val listener : OfflineComponentsClickListener) : Runnable {

    override fun run() {
        listener.offlineComponentsItemTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }
}
