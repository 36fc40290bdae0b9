package com.zoho.creator.ui.base

import kotlinx.coroutines.delay
import unnamed.ChoiceList
import unnamed.MutableState
import unnamed.ReportListFragmentHelper

/**
 * A coroutine-based task that processes search input logic for Between operator fields.
 */
private class BetweenUiSearchJob(
    val fragment: NewThemeSearchFragment,
    val inputValues: ChoiceList,
    val shouldApply: Boolean,
    val criteriaModel: NewThemeSearchCriteriaModel,
    val job: ReportListFragmentHelper,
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
        // With shouldApply the picker opens for input 0, otherwise the helper job is activated.
        if (shouldApply) {
            fragment.showDateTimePicker(criteriaModel, inputValues, 0)
        }
        else {
            ReportListFragmentHelper.activate(job)
        }
    }
}
