package com.zoho.apptics.core.feedback

import android.content.Context
import androidx.work.ListenableWorker

/**
 * Stores feedback with its attachments and sends it, at once or from WorkManager / the foreground
 * service; implemented by FeedbackManagerImpl.
 */
interface IZAFeedbackManager {

    fun clearFeedback(feedbackRowId: Int)

    fun appticsCoreInitializer(context: Context)

    suspend fun sendFeedbackInstantlyWithoutRetry(
        feedInfo: String,
        userId: String?,
        orgId: String?,
        guestMam: String?,
        logs: StringBuilder?,
        diagnostics: StringBuilder?,
        attachments: ArrayList<String>?
    ): FeedbackSyncStatus

    /**
     * Returns the stored feedback's row id, -1 when it could not be stored.
     */
    suspend fun addFeedback(
        feedInfo: String,
        userId: String?,
        orgId: String?,
        guestMam: String?,
        logs: StringBuilder?,
        diagnostics: StringBuilder?,
        attachments: ArrayList<String>?,
    ): Int

    suspend fun sendFeedbackViaServiceManager(feedbackId: Int): FeedbackServiceStatus

    suspend fun sendFeedbackViaWorkManager(feedbackId: Int): ListenableWorker.Result
}
