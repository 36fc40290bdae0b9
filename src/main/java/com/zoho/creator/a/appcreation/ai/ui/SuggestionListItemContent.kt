/*
 * Renders one suggestion entry, cast to String, through the welcome screen's builder, with spacing
 * around it.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class SuggestionListItemContent(
    private val items: Array<Any?>,
    private val navigateListener: (type: Int, data: Any?) -> Unit
) {
    @Composable
    fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // Throws ClassCastException if the entry is not a String.
        val suggestionItem = items[index] as String
        // Leading gap before the first suggestion only
        if (index == 0) {
            Spacer(modifier = Modifier.width(22.dp))
        }
        AIAppCreationWelcomeScreenUI.BuildSuggestionItem(suggestionItem, navigateListener)
        // Every item, the last included, gets a trailing 10 dp gap.
        Spacer(modifier = Modifier.width(10.dp))
    }
}
