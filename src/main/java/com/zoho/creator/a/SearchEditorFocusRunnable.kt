package com.zoho.creator.a

/**
 * Clears the search focus once the search action has been handled
 */
internal class SearchEditorFocusRunnable (private val listener: SearchEditorActionListener): Runnable {
    /**
     * Deferred to the message queue so the search action finishes before focus is cleared.
     */
    override fun run() {
        listener.fragment.clearFocus()
    }
}
