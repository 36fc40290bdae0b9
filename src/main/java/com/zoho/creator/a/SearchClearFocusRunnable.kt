package com.zoho.creator.a

/**
 * Clears the search focus again once the pending events have been handled
 */
internal class SearchClearFocusRunnable(private val listener: SearchClearClickListener): Runnable {
    /**
     * Runs after pending events, so focus taken again during the current pass is cleared too.
     */
    override fun run() {
        listener.fragment.clearFocus()
    }
}
