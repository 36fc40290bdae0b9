/*
 * Calls the navigate listener with type 3 only when the selection is non-null and holds at least
 * one file. Otherwise it does nothing.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.runtime.State

private suspend fun checkSelectedFilesAndNavigate(
    selectedFilesState: State<List<*>?>,
    navigateListener: (type: Int, data: Any?) -> Unit
) {
    val itemSelectedFiles = selectedFilesState.value
    if (itemSelectedFiles != null && itemSelectedFiles.isNotEmpty()) {
        navigateListener.invoke(3, null)
    }
}
