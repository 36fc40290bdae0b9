/*
 * For an empty input at index, run waits 100 ms and then shows the picker when shouldApply is set,
 * or requests focus otherwise; it does nothing once criteria are set, focus was requested or a
 * search is pending.
 */
package com.zoho.creator.ui.base

import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester

internal class InputTextBoxSearchJob(
    val fragment: NewThemeSearchFragment,
    val inputValues: SnapshotStateList<String>,
    val index: Int,
    val shouldApply: Boolean,
    val criteriaModel: NewThemeSearchCriteriaModel,
    val job: FocusRequester,
    val searchPending: MutableState<Boolean>
) {
    suspend fun run() {
        if (fragment.hasCriteriaAlreadySet) return
        if (fragment.focusRequested) return
        if (searchPending.value) return
        // The flag is set before the emptiness check, so a filled input also blocks every later
        // run.
        searchPending.value = true
        if (inputValues[index].isNotEmpty()) return
        delay(100L)
        if (shouldApply) {
            fragment.showDateTimePicker(criteriaModel, inputValues, index)
        } else {
            job.requestFocus()
        }
    }
}
