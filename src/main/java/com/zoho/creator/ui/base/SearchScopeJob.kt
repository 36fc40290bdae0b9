package com.zoho.creator.ui.base

import kotlinx.coroutines.CoroutineScope

/**
 * Holds the scope and fragment, but its run does nothing.
 */
internal class SearchScopeJob(
    val scope: CoroutineScope,
    val fragment: NewThemeSearchFragment
) {
    // The effect completes without doing any work.
    suspend fun run() {
    }
}
