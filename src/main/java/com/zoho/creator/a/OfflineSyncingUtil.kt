/*
 * Saves report and form components for offline use in the local record database, removes them
 * again, and keeps a daily background sync scheduled. Reports are tracked through a saved-view
 * table and its download-complete flag, while forms are handed to the form utility. Auto-sync
 * state lives in the "Login" shared preferences as an enabled flag and a last-executed time; both
 * scheduling methods write today's 02:00 into that time. An inexact daily alarm broadcasts to the
 * auto-sync receiver, and the sync itself runs as one unique WorkManager job that needs a network
 * and a battery that is not low.
 */
package com.zoho.creator.a

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.zoho.creator.app.autosync.AutoSyncTaskScheduleBroadcastReceiver
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.utils.ZCOfflineUtil
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.OfflineHelper
import com.zoho.creator.ui.form.ZCFormUtil
import com.zoho.creator.ui.report.base.ZCReportUIUtil

import kotlinx.coroutines.runBlocking

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

object OfflineSyncingUtil {
    /**
     * Returns true only when the record DB helper exists, the component is a report, a saved-view
     * table is found for the app link name, owner and component link name, and that view's
     * download is complete. Forms always give false here.
     */
    fun isComponentStoredInOffline(
        zcApp: ZCApplication, zcComp: ZCComponent
    ): Boolean {
        val recordsDBHelper = ZOHOCreator.getRecordDBHelper()
        if (recordsDBHelper == null || !zcComp.isReportComponent) {
            return false
        }
        val savedViewTableName = recordsDBHelper.getSavedViewTableName(
            zcApp.appLinkName!!, zcApp.appOwner!!, zcComp.componentLinkName)
        return if (savedViewTableName != null) {
            recordsDBHelper.isDownloadCompletedForView(savedViewTableName, false)
        } else {
            false
        }
    }

    /**
     * Runs the suspending savers with runBlocking, so the calling thread waits until they return.
     * Component types other than report and form are ignored, and a null record DB helper throws
     * at the first line.
     */
    fun storeComponentOffline(
        context: Context,
        zcApp: ZCApplication,
        zcComp: ZCComponent,
        offlineHelper: OfflineHelper,
        isMandatory: Boolean
    ) {
        val recordsDBHelper = ZOHOCreator.getRecordDBHelper()!!
        if (zcComp.isReportComponent) {
            // Looked up through ZCOfflineUtil from the component alone, unlike
            // isComponentStoredInOffline, which asks the DB helper using the app names.
            val existingViewTable = ZCOfflineUtil.getSavedViewTableName(zcComp)
            // Checks whether the download of the saved view is still pending
            val isDownloadPending =
                (existingViewTable != null) && !recordsDBHelper.isDownloadCompletedForView(existingViewTable, false)

            // If the download is already complete, the stored component is deleted before saving again.
            if (isMandatory && !isDownloadPending) {
                deleteStoredComponent(zcApp, zcComp)
            }
            // The report and form savers suspend; this is called from worker threads, so it waits for them.
            runBlocking {
                ZCReportUIUtil.saveReportOffline(
                    context,
                    zcApp,
                    zcComp,
                    -1,
                    isDownloadPending,
                    existingViewTable,
                    false,
                    offlineHelper
                )
            }

            // if the offline sync is not completed then throw an exception.
            if (isMandatory && !isComponentStoredInOffline(zcApp, zcComp)) {
                // Only mandatory saves fail here. A non-mandatory save that leaves the view
                // incomplete returns normally.
                throw ZCException(
                    context.getString(R.string.error_occured_try_again_later),
                    5,
                    ""
                )
            }
        } else if (zcComp.type === ZCComponentType.FORM) {
            // isMandatory is passed on, so the form saver decides what a failure does; nothing is
            // checked after it returns.
            runBlocking { ZCFormUtil.saveFormOffline(context, zcApp, zcComp, offlineHelper, isMandatory) }
        }
    }

    fun deleteStoredComponent(zcApp: ZCApplication, zcComp: ZCComponent) {
        if (zcComp.isReportComponent) {
            ZCOfflineUtil.removeSavedZCView(zcComp)
        } else if (zcComp.type === ZCComponentType.FORM) {
            ZCOfflineUtil.deleteOfflineForm(zcComp)
        }
    }

    /**
     * Returns the local offline counterpart of a report or form and throws if the helper or the
     * counterpart is null. Every other type throws RuntimeException.
     */
    fun getOfflineComponentForComponent(zcComp: ZCComponent): ZCComponent {
        if (zcComp.isReportComponent) {
            val recordDBHelper = ZOHOCreator.getRecordDBHelper()!!
            return recordDBHelper.getOfflineComponentForReport(zcComp)!!
        }
        if (zcComp.type === ZCComponentType.FORM) {
            val recordDBHelper = ZOHOCreator.getRecordDBHelper()!!
            return recordDBHelper.getOfflineComponentForForm(zcComp)!!
        }
        throw RuntimeException("Unsupported component")
    }

    /**
     * Defaults to true, so auto-sync counts as enabled until enableDisableAutoSync stores false.
     */
    fun isAutoSyncEnabledByUser(context: Context): Boolean {
        val loginSharedPrefs = context
            .getSharedPreferences("Login", Context.MODE_PRIVATE)
        return loginSharedPrefs.getBoolean("IS_AUTO_SYNC_ENABLED_IN_OFFLINE_SETUP", true)
    }

    /**
     * With false, an alarm is set only when none is pending yet.
     */
    fun scheduleAutoSyncIfEnabledByUser(context: Context) {
        scheduleAutoSyncIfEnabledByUser(context, false)
    }

    /**
     * apply() updates the in-memory value at once and writes to disk in the background, so later
     * reads already see the new flag.
     */
    fun enableDisableAutoSync(context: Context, syncenabled: Boolean) {
        context.getSharedPreferences("Login", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("IS_AUTO_SYNC_ENABLED_IN_OFFLINE_SETUP", syncenabled)
            .apply()
    }

    /**
     * When the user has disabled auto-sync nothing happens, and any existing alarm is left
     * untouched.
     */
    fun scheduleAutoSyncIfEnabledByUser(context: Context, isRescheduleAutoSync: Boolean) {
        if (isAutoSyncEnabledByUser(context)) {
            if (!isAutoSyncScheduled(context) || isRescheduleAutoSync) {
                scheduleAutoSync(context)
            }
        }
    }

    /**
     * Forces the enabled flag to true first, so calling this directly turns auto-sync back on.
     */
    fun scheduleAutoSync(context: Context) {
        enableDisableAutoSync(context, true)
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 2
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // Read before the write below; reading afterwards would compare today's value with itself
        // and never catch up.
        var lastTaskExecutedTime = context
            .getSharedPreferences("Login", Context.MODE_PRIVATE)
            .getLong("LAST_AUTO_SYNC_TASK_EXECUTED_TIME", -1)
        val scheduledTime = calendar.timeInMillis

        // Saving today's schedule time as the last executed time
        context.getSharedPreferences("Login", Context.MODE_PRIVATE)
            .edit()
            .putLong("LAST_AUTO_SYNC_TASK_EXECUTED_TIME", scheduledTime)
            .apply()
        // Example: called at 14:30, 02:00 has passed, so the first alarm is tomorrow at 02:00;
        // called at 01:15, it is today. scheduledTime keeps today's value either way.
        if (System.currentTimeMillis() >= scheduledTime) {
            calendar.add(Calendar.DATE, 1)
        }
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // An alarm for an equal PendingIntent (same request code and intent) replaces the earlier
        // one, so rescheduling never stacks alarms. FLAG_UPDATE_CURRENT always returns an intent,
        // so the !! holds.
        alarmManager.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            AlarmManager.INTERVAL_DAY,
            getPendingIntentForAutoSync(context, PendingIntent.FLAG_UPDATE_CURRENT)!!
        )
        // -1 means no time was recorded, as on first setup or after removeSyncTaskInWorkManager,
        // so nothing catches up. Example: a record of yesterday's 02:00 is older than today's, so
        // a KEEP job is enqueued now.
        if (lastTaskExecutedTime != -1L && lastTaskExecutedTime < scheduledTime) {
            // The last recorded run is older than today's schedule time, so the sync task is enqueued now.
            scheduleSyncTaskToWorkManager(context, true)
        }
    }

    /**
     * Records today's 02:00 as the last executed time whatever the hour of the call. Example: a
     * call at 23:00 stores 02:00 of the same day.
     */
    fun scheduleSyncTaskToWorkManager(
        context: Context,
        isCheckToNotRescheduleIfAlreadyScheduled: Boolean = false,
        executeForOldEntries: Boolean = false
    ): Unit {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresBatteryNotLow(true)
            .build()
        val sharedPreferences = context
            .getSharedPreferences("Login", Context.MODE_PRIVATE)
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 2
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        sharedPreferences
            .edit()
            .putLong("LAST_AUTO_SYNC_TASK_EXECUTED_TIME", calendar.timeInMillis)
            .apply()
        // The flag reaches AutoSyncWorker as input data under the key EXECUTE_FOR_OLD_ENTRIES.
        val workRequest = OneTimeWorkRequest.Builder(AutoSyncWorker::class.java)
            .setInputData(Data.Builder().putBoolean("EXECUTE_FOR_OLD_ENTRIES", executeForOldEntries).build())
            .setConstraints(constraints)
            .build()
        // KEEP leaves an already enqueued task in place; REPLACE cancels it and enqueues the new one
        val workPolicy =
            if (isCheckToNotRescheduleIfAlreadyScheduled) ExistingWorkPolicy.KEEP else ExistingWorkPolicy.REPLACE
        // removeSyncTaskInWorkManager cancels by the same unique name, so only one such job is
        // kept under it.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                "Offline_Auto_Sync_Task",
                workPolicy,
                workRequest
            )
    }

    /**
     * Cancels the alarm, the pending intent, the stored time and the queued job, but leaves the
     * enabled flag, so scheduleAutoSyncIfEnabledByUser can schedule again.
     */
    fun removeSyncTaskInWorkManager(context: Context): Unit {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val pendingIntent =
            getPendingIntentForAutoSync(context, PendingIntent.FLAG_NO_CREATE)
        pendingIntent?.let {
            alarmManager.cancel(it)
            it.cancel()
        }
        context.getSharedPreferences("Login", Context.MODE_PRIVATE)
            .edit()
            .remove("LAST_AUTO_SYNC_TASK_EXECUTED_TIME")
            .apply()
        WorkManager.getInstance(context)
            .cancelUniqueWork("Offline_Auto_Sync_Task")
    }

    /**
     * Request code 1 and the receiver's action, limited to this package, make every call match the
     * same PendingIntent. The flag then decides whether it is created or updated, or only looked
     * up.
     */
    private fun getPendingIntentForAutoSync(context: Context, flag: Int): PendingIntent? {
        val workIntent = Intent(AutoSyncTaskScheduleBroadcastReceiver.getActionString(context))
        workIntent.setPackage(context.packageName)
        return PendingIntent
            .getBroadcast(context, 1, workIntent, flag)
    }

    /**
     * Scheduled is judged by whether the pending intent exists, not by asking AlarmManager.
     */
    fun isAutoSyncScheduled(context: Context): Boolean {
        return null != getPendingIntentForAutoSync(
            context,
            PendingIntent.FLAG_NO_CREATE
        )
    }

    fun getFormattedTimeForSyncedTime(
        context: Context,
        timeOnlyDateFormat: SimpleDateFormat, date: Date
    ): String {
        val syncedTime = date.time
        val calendar = Calendar.getInstance()
        // The calendar now holds today's local midnight.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // Any time from today's midnight on, including future times, is shown as today.
        return if (syncedTime - calendar.timeInMillis >= 0) {
            // Lastsynced message is format as today.
            context.getResources()
                .getString(
                    R.string.offlinesetup_sync_lastsynced_message_today,
                    timeOnlyDateFormat.format(date)
                )
        } else if (calendar.timeInMillis - syncedTime <= TimeUnit.DAYS.toMillis(1)) {
            // Lastsynced message is format as yesterday.
            context.getResources()
                .getString(
                    R.string.offlinesetup_sync_lastsynced_message_yesterday,
                    timeOnlyDateFormat.format(date)
                )
        } else {
            // Last sync message is format in N days ago.
            val syncedCalendar = Calendar.getInstance()
            syncedCalendar.setTime(date)
            syncedCalendar[Calendar.HOUR_OF_DAY] = 0
            syncedCalendar[Calendar.MINUTE] = 0
            syncedCalendar[Calendar.SECOND] = 0
            syncedCalendar[Calendar.MILLISECOND] = 0
            // Both ends are set to midnight before subtracting. Example: a sync at 23:00 two days
            // ago gives 48 h, which toDays turns into 2.
            val difference = (calendar.timeInMillis - syncedCalendar.timeInMillis)
            val numberOfDaysInDifference = TimeUnit.MILLISECONDS.toDays(difference)
            // The resource string's placeholder receives a Long, formatted with the default
            // locale.
            String.format(
                context.getString(R.string.offlinesetup_sync_lastsynced_message_ndaysago),
                numberOfDaysInDifference
            )
        }
    }
}
