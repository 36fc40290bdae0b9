/*
 * Runs offline syncing in the background under WorkManager. On the first attempt it fills the
 * offline setup table. It then loads each pending app with its components, stores every component
 * offline and either removes its row or sets its status, depending on how the store call ended. An
 * ongoing notification is shown while there is work and cancelled in the finally block. The worker
 * asks for a retry while the same constraints still find pending rows, and reports success
 * otherwise.
 */
package com.zoho.creator.a

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.interfaces.ZCRecordsDBHelper
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.OfflineHelper

class AutoSyncWorker(private val context: Context, private val workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    /**
     * Its callbacks do nothing, and isCancelled returns false, so this helper never asks the
     * storing code to stop.
     */
    private val offlineHelper = DefaultOfflineHelper()
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    companion object {
        /**
         * Builds an ongoing notification with an indeterminate progress bar on channel "1003". On
         * Android O and later the channel is registered before the builder uses it.
         */
        fun getNotification(context: Context): Notification {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val pushIntent = DashboardOptionsActivity.getIntentForOffline(context)
            val notification: Notification
            val notificationBuilder: NotificationCompat.Builder
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel = NotificationChannel(
                    "1003",
                    context.resources.getString(R.string.generalinfo_notification_channel_formofflinerecordsync),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationManager.createNotificationChannel(notificationChannel)
                notificationBuilder = NotificationCompat.Builder(context, "1003")
            } else {
                notificationBuilder = NotificationCompat.Builder(context, "1003")
            }
            // Request code 2 with an immutable flag; tapping the notification opens the intent
            // returned by DashboardOptionsActivity.getIntentForOffline.
            val pendingIntent = PendingIntent.getActivity(context, 2, pushIntent, PendingIntent.FLAG_IMMUTABLE)

            notificationBuilder.setAutoCancel(false)
            notificationBuilder.setTicker(context.resources.getString(R.string.offline_message_syncingstarted))
            notificationBuilder.setContentTitle(context.resources.getString(R.string.offlinesetup_sync_message))
            // With indeterminate set to true, the bar animates, and the max of 100 and progress of
            // 0 are not shown as a value.
            notificationBuilder.setProgress(100, 0, true)
            notificationBuilder.setSmallIcon(R.drawable.ic_creator_notification)
            notificationBuilder.setContentIntent(pendingIntent)
            // Ongoing and not auto-cancelled, so it stays until doWork cancels notification id
            // 500.
            notificationBuilder.setOngoing(true)
            notificationBuilder.build()
            notification = notificationBuilder.build()
            return notification
        }
    }

    override suspend fun doWork(): ListenableWorker.Result {

        // If no record DB helper is available yet, the worker is retried instead of failing.
        val recordDBHelper = ZOHOCreator.getRecordDBHelper()
                ?: return ListenableWorker.Result.retry()

        // runAttemptCount is 0 only on the first run, so retries keep the rows left by earlier
        // attempts.
        if (workerParams.runAttemptCount == 0) {
            //Only for the first attempt initialize the offline setup table. After that retrying the same jobs.
            if(workerParams.inputData.getBoolean("EXECUTE_FOR_OLD_ENTRIES", false)) {
                // For old entries the table is filled only when offline components exist.
                // Otherwise the table is left as it is.
                if (recordDBHelper.isOfflineComponentsAvailable(true))
                    recordDBHelper.initializeOfflineSetupTableForSync(true)
            } else {
                recordDBHelper.initializeOfflineSetupTableForSync(false)
            }
        }

        val constraints = ZCRecordsDBHelper.OfflineSetupQueryConstraints()
        // The same constraints object is reused by the pending check at the end, so the loop and
        // the retry decision read the same filter.
        constraints.setupTypeFilter = 2
        try {
            // Each row comes back as an app carrying its components to sync.
            val jobInfoList = recordDBHelper.getJobInfoListForOfflineSyncing(constraints) as Collection<ZCApplication>
            if (jobInfoList.isNotEmpty()) {
                // Id 500 is the same one cancelled in finally, so the notification cannot outlive
                // this run.
                notificationManager.notify(500, getNotification(context))

                for (jobInfo in jobInfoList) {
                    // Apps without a component list are skipped.
                    val componentList = jobInfo.offlineComponentList ?: continue

                    for (component in componentList) {

                        try {
                            // The last argument is true only when the component's offlineSetupType
                            // is 1. The row is removed only after storing succeeds.
                            OfflineSyncingUtil.storeComponentOffline(context, jobInfo, component, offlineHelper, component.offlineSetupType == 1)
                            recordDBHelper.removeFromOfflineSetupTable(jobInfo, component)
                        } catch (exception: Exception) {
                            Log.e("Auto Sync Worker", exception.message ?: "")
                            // Forms that fail with ZCException type 5003 keep their row with
                            // status 3. Other form failures drop the row. Non-form failures keep
                            // the row with status 3.
                            if (component.type == ZCComponentType.FORM) {
                                if (exception is ZCException && exception.type == 5003) {
                                    recordDBHelper.changeStatusOfOfflineSetupTable(jobInfo, component, 3)
                                } else {
                                    recordDBHelper.removeFromOfflineSetupTable(jobInfo, component)
                                }
                            } else {
                                recordDBHelper.changeStatusOfOfflineSetupTable(jobInfo, component, 3)
                            }
                            continue
                        }

                    }

                }

            }
        } catch (exception: Exception) {
            // Errors from loading the job list are logged and not rethrown, so the result still
            // comes from the pending check below.
            Log.e("Auto Sync Worker", exception.message ?: "")
        } finally {
            notificationManager.cancel(500)
        }


        // Returning retry sends the job back to WorkManager. The next attempt skips table
        // initialization and goes straight to the rows still pending.
        return if (recordDBHelper.isOfflineSetupIsPendingForAnyComponent(constraints)){
            ListenableWorker.Result.retry()
        }else{
            ListenableWorker.Result.success()
        }
    }

    /**Default implementation of OfflineHelper*/
    private class DefaultOfflineHelper : OfflineHelper{
        /**
         * Each callback is empty, so the worker gets no progress, finish or error reports from
         * storing.
         */
        override fun initialDownloadStarted(tableName: String, count: Int, isFormLevel: Boolean) {
        }

        override fun setFinished(tableName: String, isFormLevel: Boolean) {
        }

        override fun setErrorOccurred(link_name: String?, error: Exception?) {
        }

        override fun setProgress(tableName: String, progress: Long, isFormLevel: Boolean) {
        }

        override fun isCancelled(tableName: String): Boolean {
            return false
        }
    }
}
