/*
 * Reacts to the result of an async call: on success it flips the shared reported flag and sets the
 * feedback text to the localized "reported" message.
 */
package com.zoho.creator.ui.base.compose.common.ui.newtheme

import android.content.Context
import androidx.compose.runtime.MutableState
import com.zoho.creator.ui.base.R
import unnamed.AsyncCallback

// ==================== Callback Implementation ====================

internal class GeneralErrorCallback(
    private val reportedFlag: MutableState<Boolean>,
    private val feedbackMessage: MutableState<String>,
    private val context: Context,
) : AsyncCallback {
    /**
     * Failure leaves both states as they were, so the flag stays false and the message unchanged.
     */
    override fun onFailure() {}
    override fun onSuccess() {
        reportedFlag.value = true
        feedbackMessage.value = context.getString(R.string.feedback_message_reported)
    }
}
