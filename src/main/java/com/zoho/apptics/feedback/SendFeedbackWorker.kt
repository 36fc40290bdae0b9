package com.zoho.apptics.feedback

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import unnamed.AppticsCore
import unnamed.FeedbackRepository
import unnamed.FeedbackRepositoryImpl

internal class SendFeedbackWorker(
    context: Context,
    private val workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    init {
        // The cast runs at construction, so a repository of another type fails here rather than in
        // doWork.
        FeedbackHelper.module.feedbackRepository as FeedbackRepositoryImpl
        // When the worker starts in a fresh process, core may not have a context yet. The worker's
        // context is only set if none exists, so it never overwrites one.
        if (!AppticsCore.isContextInitialized()) {
            AppticsCore.context = context
        }
    }

    private val repository: FeedbackRepository by lazy { FeedbackHelper.module.feedbackRepository }

    override suspend fun doWork(): Result {
        // This falls back to -1 when the key is absent. syncFeedback receives that value
        // unchanged.
        val rowId = workerParams.inputData.getInt(FeedbackHelper.feedbackRowIdKey, -1)
        return (repository as FeedbackRepositoryImpl).syncFeedback(rowId)
    }
}
