package com.zoho.creator.ui.form

import androidx.lifecycle.viewModelScope
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.form.model.FormViewModel
import com.zoho.creator.ui.form.model.deleteSubFormRowTask
import com.zoho.creator.ui.form.model.executeSingleDraftAsync
import com.zoho.creator.ui.form.model.executeSubFormOnAddRowAsync
import com.zoho.creator.ui.form.model.loadFormEntry
import com.zoho.creator.ui.form.model.loadFormForOfflineRecordEditEntry
import com.zoho.creator.ui.form.model.loadInputScanFields
import com.zoho.creator.ui.form.model.saveDraft
import com.zoho.creator.ui.form.model.submitForm
import kotlinx.coroutines.launch

/**
 * Runs the form screen's current task ([FormViewModel.taskType], set by FormFragment) off the main
 * thread, with the loader the screen chose (ZCBaseUtil.sessionId, defaultDisplayMode, showLoader),
 * and posts the outcome as the action event, which the screen applies (applyFormState).
 * 101 submits, 122 saves a draft, 121 opens the draft whose id the form holds, 106 deletes the edited subform row, 110 applies on-load input scans, 117 runs a subform row's
 * add-row and on-user-input scripts, 113 loads an offline entry for editing; any other task
 * (100 load, 105 full reload) loads the form.
 */
fun FormViewModel.executeTask(fragment: FormFragment) {
    val properties = AsyncProperties(null as CoroutineTaskInvoker?)
    properties.setLoadingMessage(ZCBaseUtil.sessionId ?: "")
    properties.progressBarType = ZCBaseUtil.defaultDisplayMode
    properties.isShowLoading = ZCBaseUtil.showLoader
    properties.taskType = taskType
    val model = this
    when (taskType) {
        101 -> submitForm(fragment, properties)
        122 -> viewModelScope.launch { saveDraft(fragment, properties, model) }
        121 -> viewModelScope.launch { executeSingleDraftAsync(fragment, properties, model) }
        110 -> viewModelScope.launch {
            postValueActionEvent(executeAsync(fragment.requireContext(), properties) { loadInputScanFields(model, fragment) })
        }
        117 -> viewModelScope.launch { executeSubFormOnAddRowAsync(fragment, properties, model) }
        106 -> viewModelScope.launch { deleteSubFormRowTask(fragment, properties, model) }
        else -> viewModelScope.launch {
            isLoading = true
            val loaded = executeAsync(fragment.requireContext(), properties) {
                if (taskType == 113) loadFormForOfflineRecordEditEntry() else loadFormEntry()
            }
            isLoading = false
            isLoaded = loaded == true
            postValueActionEvent(loaded)
        }
    }
}

fun FormViewModel.runTask(fragment: FormFragment) = executeTask(fragment)

/** Loads (or reloads) the form for the current task. */
fun FormViewModel.loadForm(fragment: FormFragment) = executeTask(fragment)

/** First load once the screen is attached: an offline entry edit (113) or the form itself (100). */
fun FormViewModel.attachFragment(fragment: FormFragment) {
    if (taskType != 113) {
        taskType = 100
    }
    executeTask(fragment)
}

/**
 * A subform entry screen takes its form from the session (no server load): it remembers the
 * subform field it edits, whose row values later tasks read, with no row fields pending yet, and is
 * rendered as a loaded form (100).
 */
fun FormViewModel.load() {
    val subFormField = baseSubFormField ?: return
    currentSubFormFieldName = subFormField.fieldName
    isLoaded = loadedForm != null
    if (pendingSubFormFields == null) pendingSubFormFields = ArrayList()
    taskType = 100
}
