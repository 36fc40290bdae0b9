package com.zoho.apptics.core.feedback

/**
 * Outcome of a feedback send from the foreground service: RETRY keeps the stored feedback for the
 * service's retry action.
 */
enum class FeedbackServiceStatus {
    SUCCESS,
    FAILURE,
    RETRY
}
