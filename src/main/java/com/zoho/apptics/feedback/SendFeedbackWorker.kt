package com.zoho.apptics.feedback

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters


internal class SendFeedbackWorker(
    context: Context,
    private val workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    init {
        // When the worker starts in a fresh process, core may not have a context yet. The worker's
        // context is only set if none exists, so it never overwrites one.
        AppticsFeedback.feedbackManager().appticsCoreInitializer(context)
    }

    override suspend fun doWork(): Result {
        // This falls back to -1 when the key is absent; the manager then fails the work.
        val rowId = workerParams.inputData.getInt(AppticsFeedback.FEEDBACK_ROW_ID, -1)
        return AppticsFeedback.feedbackManager().sendFeedbackViaWorkManager(rowId)
    }
}
