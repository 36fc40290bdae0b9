package com.zoho.creator.chatagent

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.ZCComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AiChatBaseViewModel
import unnamed.ChatMessage
import unnamed.FilterState3

/**
 * Runs a form submit with isProcessing held true for the whole call, including the error path;
 * formDetails is the preview's action id and harmony the conversation.
 */
suspend fun processSubmitRequest(
    formHandler: FilterState3,
    viewModel: AiChatBaseViewModel,
    dataItems: ArrayList<*>,
    formDetails: String,
    harmony: String
) {
    val h = formHandler.isProcessing
    h.value = true
    // The selection is cleared before the request so a stale choice is not shown while it runs.
    formHandler.selection.value = null
    
    try {
        val terminalState = withContext(Dispatchers.IO) {
            submitChatPreview(viewModel.agent?.invoke() as ZCComponent, harmony, formDetails, dataItems)
        }
        
        // Follow-up work is launched in viewModelScope rather than awaited, so isProcessing clears
        // before it finishes; currentRequestJob keeps the latest job.
        viewModel.currentRequestJob = viewModel.viewModelScope.launch { viewModel.addMessage(terminalState) }
        
    } catch (e: ZCException) {
        val errorMessage = e.message ?: viewModel.getApplication<Application>().getString(R.string.chat_agent_error_processing_request)
        
        val errorState = ChatMessage(
            System.currentTimeMillis(),
            errorMessage,
            false,
            harmony,
            null,
            null
        )
        
        viewModel.currentRequestJob = viewModel.viewModelScope.launch { viewModel.addMessage(errorState) }
    } finally {
        // Reset in finally so exceptions other than ZCException also clear the busy state.
        h.value = false
    }
}
