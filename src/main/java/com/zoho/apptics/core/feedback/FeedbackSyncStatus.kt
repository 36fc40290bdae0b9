package com.zoho.apptics.core.feedback

/**
 * Outcome of an instant feedback send.
 */
sealed class FeedbackSyncStatus

class Success : FeedbackSyncStatus()

class UnknownFailure : FeedbackSyncStatus()

class FeedbackSyncFailure : FeedbackSyncStatus()
