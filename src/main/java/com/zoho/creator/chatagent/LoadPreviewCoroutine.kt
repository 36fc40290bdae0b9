/*
 * Fetches a data preview for a chat request on the IO dispatcher and writes the outcome into the
 * DataPreviewState's observable values. On success it stores the fields and records and marks
 * requestState.id as loaded. On a ZCException it also marks that id as loaded and sets
 * errorMessage. isLoading is cleared in every case, including the early return taken when no
 * ZCComponent is available.
 */
package com.zoho.creator.chatagent

import android.app.Application
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.ZCComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AiChatBaseViewModel
import unnamed.DataPreviewState
import unnamed.PreviewQuery
import unnamed.PreviewRequest

suspend fun loadPreview(
    previewHandler: DataPreviewState,
    requestState: PreviewRequest,
    viewModel: AiChatBaseViewModel,
    dataName: String
) {
    val loadedPreviewId = previewHandler.loadedPreviewId
    val isLoading = previewHandler.isLoading
    
    try {
        val source = previewHandler.source
        // A missing source sends an empty table name and record id instead of skipping the fetch.
        val tableName = source?.tableName ?: ""
        val recordID = source?.recordId ?: ""
        val request = PreviewQuery(requestState.id, tableName)
        
        val component = viewModel.agent?.invoke() as? ZCComponent ?: return
        val result = withContext(Dispatchers.IO) {
            fetchChatPreview(component, dataName, recordID, request)
        }
        
        val previewFields = result.previewFields
        val previewRecords = result.previewRecords
        
        // A non-success result, or one lacking fields or records, leaves loadedPreviewId unchanged
        // and sets no error.
        if (result.isSuccess && previewFields != null && previewRecords != null) {
            previewHandler.setPreviewData(previewFields, previewRecords)
            loadedPreviewId.value = requestState.id
        }
        
    } catch (e: ZCException) {
        loadedPreviewId.value = requestState.id
        
        val msg = e.message ?: viewModel.getApplication<Application>().getString(R.string.chat_agent_error_processing_request)
        val errorMessage = previewHandler.errorMessage
        errorMessage.value = msg
    } finally {
        isLoading.value = false
    }
}
