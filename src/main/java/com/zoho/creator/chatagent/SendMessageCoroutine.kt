/*
 * Sends a form message request on the IO dispatcher and passes the resulting ChatMessage to
 * startFlow for that form message. An ApiException becomes an error ChatMessage, using a fallback
 * string when it has no message, and goes to startFlow the same way, so the form's flow continues
 * after a failure.
 */
package com.zoho.creator.chatagent

import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ApiException
import unnamed.BackgroundTaskCoroutine2
import unnamed.ChatMessage
import unnamed.FormMessage
import unnamed.ScopedViewModel

suspend fun sendMessageRequest(
    message: FormMessage,
    viewModel: ScopedViewModel,
    harmony: String,
    role: String,
    formDetails: String
) {
    try {
        // BackgroundTaskCoroutine2 runs as the suspend block on the IO dispatcher, and its result
        // is cast to ChatMessage.
        val terminalState = withContext(
            Dispatchers.IO,
            BackgroundTaskCoroutine2(message, viewModel, null, formDetails, harmony, role)
        ) as ChatMessage
        
        viewModel.startFlow(message, terminalState)
        
    } catch (e: ApiException) {
        val errorMessage = e.message ?: viewModel.getApplication<Application>().getString(R.string.chat_agent_error_processing_request)
        
        // The false flag separates this error reply from a normal one; it belongs to the
        // conversation (harmony), as in the fragment.
        val errorState = ChatMessage(
            System.currentTimeMillis(),
            errorMessage,
            false,
            harmony,
            null,
            null
        )
        
        viewModel.startFlow(message, errorState)
    }
}
