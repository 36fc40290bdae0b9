package com.zoho.apptics.feedback

/**
 * What AppticsFeedback.onFeedbackSent reports about a feedback the user sent.
 */
data class AppticsFeedbackInfo(
    val feedbackMessage: String,
    val type: AppticsFeedback.Type,
    val attachmentCount: Int
)
