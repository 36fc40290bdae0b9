package com.zoho.creator.ui.base

import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester

/**
 * A coroutine-based task that processes search input logic for Between operator fields.
 */
internal class BetweenUiSearchJob(
    val fragment: NewThemeSearchFragment,
    val inputValues: SnapshotStateList<String>,
    val shouldApply: Boolean,
    val criteriaModel: NewThemeSearchCriteriaModel,
    val job: FocusRequester,
    val searchPending: MutableState<Boolean>
) {
    /**
     * Runs at most once per pending flag, and never while criteria are already set or focus was
     * requested.
     */
    suspend fun run() {
        if (fragment.hasCriteriaAlreadySet) return
        if (fragment.focusRequested) return
        if (searchPending.value) return
        
        // The flag is set before the emptiness check, so a non-empty first value still blocks
        // later runs.
        searchPending.value = true
        
        if (inputValues[0].isNotEmpty()) return

        // Waits 100 ms before acting; only an empty first value gets this far.
        delay(100L)
        // With shouldApply the picker opens for input 0, otherwise the input's text field takes focus.
        if (shouldApply) {
            fragment.showDateTimePicker(criteriaModel, inputValues, 0)
        }
        else {
            job.requestFocus()
        }
    }
}
