package com.zoho.creator.chatagent

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ApiException
import unnamed.BackgroundTaskCoroutine2
import unnamed.ChatMessage
import unnamed.FilterState3
import unnamed.ScopedViewModel
import unnamed.SuspendTask

/**
 * Runs a form submit with isProcessing held true for the whole call, including the error path.
 */
suspend fun processSubmitRequest(
    formHandler: FilterState3,
    viewModel: ScopedViewModel,
    dataItems: ArrayList<*>,
    formDetails: String,
    harmony: String
) {
    val h = formHandler.isProcessing
    h.value = true
    // The selection is cleared before the request so a stale choice is not shown while it runs.
    formHandler.selection.post(null)
    
    try {
        val terminalState = withContext(
            Dispatchers.IO,
            BackgroundTaskCoroutine2(formHandler, dataItems, viewModel, formDetails, harmony, null, 10)
        ) as ChatMessage
        
        // Follow-up work is launched in viewModelScope rather than awaited, so isProcessing clears
        // before it finishes; currentRequestJob keeps the latest job.
        viewModel.currentRequestJob = viewModel.viewModelScope.launch(
            block = SuspendTask(terminalState, formHandler, dataItems, viewModel, null, 23)
        )
        
    } catch (e: ApiException) {
        val errorMessage = e.message ?: viewModel.getApplication<Application>().getString(R.string.chat_agent_error_processing_request)
        
        val errorState = ChatMessage(
            System.currentTimeMillis(),
            errorMessage,
            false,
            harmony,
            null,
            null
        )
        
        viewModel.currentRequestJob = viewModel.viewModelScope.launch(
            block = SuspendTask(errorState, formHandler, dataItems, viewModel, null, 23)
        )
    } finally {
        // Reset in finally so exceptions other than ApiException also clear the busy state.
        h.value = false
    }
}
