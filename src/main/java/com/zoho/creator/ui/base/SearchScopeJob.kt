package com.zoho.creator.ui.base

import unnamed.SearchScope

/**
 * Holds the scope and fragment, but its run does nothing.
 */
private class SearchScopeJob(
    val scope: SearchScope,
    val fragment: NewThemeSearchFragment
) {
    // The effect completes without doing any work.
    suspend fun run() {
    }
}
