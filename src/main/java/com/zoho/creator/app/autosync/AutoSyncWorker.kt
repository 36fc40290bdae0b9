/*
 * Runs one WorkManager pass over the apps from CreatorApiClient.autoSyncStore, calling
 * OfflineAutoSyncScheduler.validateOfflineSupport on each listener component while notification
 * 500 is shown. Only the first attempt of a work request resets the stored entries beforehand. A
 * component whose call throws is either marked failed or removed from the store. The result is
 * retry while hasPendingEntries still reports work for the same filter, and success otherwise.
 */
package com.zoho.creator.app.autosync

import android.app.NotificationManager
import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.ApiException
import unnamed.AutoSyncNotificationBuilder
import unnamed.Component
import unnamed.ComponentType
import unnamed.CreatorApiClient
import unnamed.OfflineAutoSyncScheduler
import unnamed.OfflineUnsupportedException
import unnamed.OutputType
import unnamed.SetupFilter

class AutoSyncWorker(context : Context, workerParameters : WorkerParameters) : CoroutineWorker(context,workerParameters) {

    private val context: Context

    private val workerParameters: WorkerParameters

    private val syncHelper: OutputType

    private val notificationManager : NotificationManager

    init {
        this.context = context
        this.workerParameters = workerParameters
        this.syncHelper = OutputType(11, false)
        notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override suspend fun doWork(): Result {
        val creatorApiClient = CreatorApiClient.autoSyncStore
        // With no store yet, WorkManager is asked to run this request again later instead of
        // failing it.
        if (creatorApiClient == null){
            return Result.retry()
        }
        // Later attempts of the same request skip the reset, so entries an earlier attempt left
        // pending are kept for the retry.
        val isFirstScheduledWorker = workerParameters.runAttemptCount == 0;
        if(isFirstScheduledWorker){
            // A missing key or a non-Boolean value counts as false.
            val executeForOldEntries = workerParameters.inputData.keyValueMap["EXECUTE_FOR_OLD_ENTRIES"] as? Boolean ?: false
            if(executeForOldEntries){
                if(creatorApiClient.hasOldEntries(true)){
                    creatorApiClient.resetEntries(true)
                }
            }else{
                creatorApiClient.resetEntries(false)
            }
        }
        val setupFilter = SetupFilter(10);
        setupFilter.mode = 2
        try {
            val apps = creatorApiClient.getApps(setupFilter)
            var components: List<Component>?
            if (apps.isNotEmpty()) {
                val notification = AutoSyncNotificationBuilder.build(context);
                // The finally block cancels this same id, so the notification is removed however
                // the pass ends.
                notificationManager.notify(500, notification);
                for (app in apps) {
                    components = app.listeners
                    if (components != null) {
                        for (component in components) {
                            try {
                                OfflineAutoSyncScheduler.validateOfflineSupport(context, app, component, syncHelper, component.syncMode == 1, 1)
                            } catch (e: Exception) {
                                Log.e("Auto Sync Worker", e.message ?: "");
                                // Failures are handled per component, so the loop goes on to the
                                // next one. An OfflineUnsupportedException marks any component
                                // failed. For a FORM, an ApiException with code 5003 removes it
                                // and anything else marks it failed. Every other type is removed.
                                if(e is OfflineUnsupportedException){
                                    creatorApiClient.markComponentFailed(app, component)
                                }else if(component.type == ComponentType.FORM){
                                    if(e is ApiException && e.errorCode == 5003){
                                        creatorApiClient.removeComponent(app,component)
                                    }else{
                                        creatorApiClient.markComponentFailed(app, component)
                                    }
                                }else{
                                    creatorApiClient.removeComponent(app, component)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Reached when getApps, the notification calls or a store call inside a per-component
            // handler throws; the pass ends here, but the pending check below still decides the
            // result.
            Log.e("Auto Sync Worker", e.message ?: "");
        } finally {
            notificationManager.cancel(500);
        }

        return if (creatorApiClient.hasPendingEntries(setupFilter)){
            Result.retry();
        } else{
            Result.success();
        } 
    }
}
