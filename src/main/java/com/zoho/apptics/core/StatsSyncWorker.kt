/*
 * Runs a WorkManager background job that performs one Apptics sync on the IO dispatcher. It
 * reports success, or asks WorkManager to retry when the sync returns false.
 */
package com.zoho.apptics.core

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zoho.apptics.core.di.AppticsCoreGraph

class StatsSyncWorker(val context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // The job may start before the app has set up the graph, so the worker supplies its own
        // context first.
        if(!AppticsCoreGraph.isInitialized()) {
            AppticsCoreGraph.setAppContext(context)
        }

        val value = AppticsCoreGraph.syncManager

        val success = withContext(Dispatchers.IO) {
            value.doSync()
        }

        // A retry tells WorkManager to run this job again later under its backoff policy.
        return if(success) Result.success() else Result.retry()
    }
}
