/*
 * Runs an Android service that stores app components for offline use, one at a time, under a
 * foreground notification. A start intent either queues one component, or, with EXECUTE_PENDING,
 * reloads the queued rows from the records database as re-sync jobs. startOrAddToQueue writes the
 * request to the offline setup table and runs it on a worker thread if nothing is running;
 * otherwise it parks the job in pendingJobList. The worker posts setJobFinished back to the main
 * looper, which notifies callbacks, starts the next pending job, shows a finish notification and
 * stops the service once both job sets are empty. Bound clients use LocalOfflineBinder to cancel
 * jobs, list jobs and register weakly held callbacks.
 */
package com.zoho.creator.a

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log

import androidx.core.app.NotificationCompat

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.interfaces.ZCRecordsDBHelper
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.OfflineHelper
import com.zoho.creator.ui.base.OfflineServiceClientCallback
import com.zoho.creator.ui.base.ZCBaseUtil

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OfflineComponentSyncingService : Service() {
    /**
     * Runs on the main thread, so initializeFromDB changes the job sets on the same thread as
     * setJobFinished; onDestroy cancels it, which drops a database load still in flight.
     */
    private val mainCoroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * API handed to bound clients through LocalOfflineBinder.service, backed by
     * BinderInterfaceImpl.
     */
    interface BindingInterface {
        fun stopJob(appOwnerName: String, appLinkName: String, compLinkName: String)
        fun registerCallback(callback: OfflineServiceClientCallback)
        fun unregisterCallback(callback: OfflineServiceClientCallback)
        fun getAllJobs(): List<ZCComponent>
    }

    /**
     * True once startForeground has been called for the current run; stopIfRequired clears it, so
     * the next start command enters the foreground again.
     */
    private var isForegroundCalled: Boolean = false
    /**
     * The worker thread in startOrAddToQueue posts completion through this handler, so
     * setJobFinished always runs on the main thread.
     */
    internal val mainHandler = Handler(Looper.getMainLooper())

    private inner class BinderInterfaceImpl : BindingInterface {
        // Only raises the job's cancel flag, which the running sync reads through
        // offlineCallback.isCancelled; a pending job stays queued and reports itself cancelled
        // from the moment it starts. Unknown names are ignored.
        override fun stopJob(appOwnerName: String, appLinkName: String, compLinkName: String) {
            val jobInfo = getJob(appOwnerName, appLinkName, compLinkName)
            if (jobInfo != null) {
                jobInfo.isCancelled = true
            }
        }

        // Held weakly so that a client that is collected without unregistering is not kept alive;
        // the notify methods drop cleared references as they iterate.
        override fun registerCallback(callback: OfflineServiceClientCallback) {
            mClientCallbacks.add(WeakReference(callback))
        }

        override fun unregisterCallback(callback: OfflineServiceClientCallback) {
            // Matches on the referent, so a callback registered twice loses only one of its
            // entries per call.
            val weakRefCallback = mClientCallbacks.find { it.get() == callback }
            if (weakRefCallback != null) {
                mClientCallbacks.remove(weakRefCallback)
            }
        }

        // Returns a new list, pending jobs first and then the in-process job, so callers cannot
        // change the service's sets.
        override fun getAllJobs(): List<ZCComponent> {
            return mutableListOf<ZCComponent>().apply {
                pendingJobList.forEach {
                    add(it.zcComp)
                }
                inProcessJob.forEach {
                    add(it.zcComp)
                }
            }
        }
    }

    /**
     * Returned from onBind; an in-process client casts the IBinder to this class and reads
     * service.
     */
    inner class LocalOfflineBinder : Binder() {
        val service: BindingInterface
            get() = uiHelperInstance
    }

    private val uiHelperInstance = BinderInterfaceImpl()
    private val binder = LocalOfflineBinder()
    internal val recordsDBHelper = ZOHOCreator.getRecordDBHelper()
    /**
     * Tag of the job whose notification is the foreground one; empty means the foreground
     * notification is still the generic one posted for EXECUTE_PENDING.
     */
    private var bindedNotificationJobTag: String = ""

    /**
     * One request to store a component. It is not a data class, so the job sets compare instances
     * by reference, and duplicate requests are caught by getJob's name comparison instead.
     */
    internal class JobInfo(val zcApp: ZCApplication, val zcComp: ZCComponent) {
        var isReSync: Boolean = false
        var isCancelled: Boolean = false
            set(value) {
                // One-way latch: once true, later assignments are ignored, so setting false after
                // true leaves it true.
                if (!field) {
                    field = value
                }
            }
        val notificationTag: String = zcApp.appOwner+"@sep@"+zcApp.appLinkName+"@sep@"+zcComp.componentLinkName
        /**
         * Set only through offlineCallback.setErrorOccurred or by the worker's catch block calling
         * it; null means the job has no recorded error.
         */
        var mException : Exception? = null
            private set
        val isErrorOccurred: Boolean
            get() = mException != null

        /**
         * Chooses the sub-label set in getSubLabelText.
         */
        val notificationType: Int
            get() {
                return if (isReSync) 3 else 2
            }
        /**
         * Handed to OfflineSyncingUtil.storeComponentOffline; only isCancelled and
         * setErrorOccurred carry state back into this job.
         */
        val offlineCallback = object : OfflineHelper {
            override fun isCancelled(tableName: String): Boolean {
                return this@JobInfo.isCancelled
            }

            override fun initialDownloadStarted(tableName: String, estimatedRecordCount: Int, isResume: Boolean) {
                // no implementation required
            }

            override fun setErrorOccurred(uniqueID: String?, e: Exception?) {
                mException = e
            }

            override fun setFinished(tableName: String, isCancelled: Boolean) {
                // no implementation required
            }

            override fun setProgress(tableName: String, fraction: Long, needFullReport: Boolean) {
                // no implementation required
            }

        }

    }

    private val mClientCallbacks = mutableSetOf<WeakReference<OfflineServiceClientCallback>>()

    /**
     * Holds at most one job, because startOrAddToQueue only adds here when the set is empty.
     */
    private val inProcessJob = mutableSetOf<JobInfo>()
    /**
     * mutableSetOf keeps insertion order, so first() in setJobFinished takes the oldest waiting
     * job and the queue runs first in, first out.
     */
    private val pendingJobList = mutableSetOf<JobInfo>()
    private lateinit var notificationManager: NotificationManager

    /**
     * Linear scan of both sets comparing owner, app link name and component link name with ==, so
     * null arguments match only null fields.
     */
    private fun getJob(appOwner: String?, appLinkName: String?, compLinkName: String?): JobInfo? {
        pendingJobList.forEach {
            if (it.zcApp.appOwner == appOwner && it.zcApp.appLinkName == appLinkName && it.zcComp.componentLinkName == compLinkName) {
                return it
            }
        }
        inProcessJob.forEach {
            if (it.zcApp.appOwner == appOwner && it.zcApp.appLinkName == appLinkName && it.zcComp.componentLinkName == compLinkName) {
                return it
            }
        }
        return null
    }
    override fun onCreate() {
        super.onCreate()
        // Must be set here, before showFinishNotification can use it, since the field is lateinit.
        notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        OfflineComponentSyncingServiceApplicationBindingHelper.bindToOfflineService()
    }

    override fun onDestroy() {
        // Cancels the coroutine scope before the service finishes tearing down, so no queued DB
        // load resumes on a dead service.
        mainCoroutineScope.cancel()
        super.onDestroy()
        OfflineComponentSyncingServiceApplicationBindingHelper.unBindFromOfflineServices()
    }

    /**
     * EXECUTE_PENDING takes priority over the component extras. A duplicate or incomplete request
     * falls through to stopIfRequired, which only stops the service if no job exists.
     * START_NOT_STICKY means the system does not restart the service itself; rows left in the
     * offline setup table are read back on the next EXECUTE_PENDING start.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val executePending = intent.getBooleanExtra("EXECUTE_PENDING", false);
        val zcApp = intent.getParcelableExtra<ZCApplication>("ZC_APPLICATION")
        val zcComp = intent.getParcelableExtra<ZCComponent>("ZC_COMPONENT")
        val isReSync = intent.getBooleanExtra("IS_RE_SYNC", false);
        if(executePending) {
            if (!isForegroundCalled) {
                // Posts the generic notification, with an indeterminate progress bar, because the
                // jobs are not known until the database load completes; startOrAddToQueue later
                // replaces it with the first job's notification.
                startForeground(600, getNotification(applicationContext))
                isForegroundCalled = true
            }
            initializeFromDB()
        } else if (zcApp != null && zcComp != null) {
            // The !! operators throw if the parcelled application has no owner or link name.
            if (getJob(zcApp.appOwner!!, zcApp.appLinkName!!, zcComp.componentLinkName) == null) {
                val offlineJob = JobInfo(zcApp, zcComp).apply {
                    this.isReSync = isReSync
                }
                if (!isForegroundCalled) {
                    // The first job's own notification becomes the foreground one, and its tag is
                    // recorded so startOrAddToQueue does not replace it.
                    startForeground(600, getNotification(applicationContext,offlineJob,false))
                    isForegroundCalled = true
                    bindedNotificationJobTag = offlineJob.notificationTag
                }
                // Both flags are true: the request is written to the offline setup table and
                // marked as user requested.
                startOrAddToQueue(offlineJob,true,true)
            } else {
                stopIfRequired()
            }
        } else {
            stopIfRequired()
        }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        return binder;
    }

    companion object {

        /**
         * Builds the generic notification used when no specific job is known yet.
         */
        private fun getNotification(context: Context): Notification {
            return getNotification(context, null, false)
        }

        private fun getNotification(
            context: Context,
            jobInfo: JobInfo?,
            isFinished: Boolean
        ): Notification {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val clickIntent =
                DashboardOptionsActivity.getIntentForOffline(context).apply {
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
            val builder: NotificationCompat.Builder
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating the channel on every call is harmless, because re-creating an existing
                // channel id does not add a second channel; below Android O the channel id passed
                // to the builder is ignored.
                val notificationChannel = NotificationChannel("1003",
                    context.resources.getString(
                        R.string.generalinfo_notification_channel_formofflinerecordsync
                    ), NotificationManager.IMPORTANCE_DEFAULT)
                notificationManager.createNotificationChannel(notificationChannel);
                builder = NotificationCompat.Builder(context, "1003")
            } else {
                builder = NotificationCompat.Builder(context, "1003")
            }
            val pendingIntent =
                PendingIntent.getActivity(context, 1, clickIntent, PendingIntent.FLAG_IMMUTABLE)
            // Re-sync jobs and the generic notification use the sync-started ticker, while a first
            // download uses the downloading ticker.
            if (jobInfo == null || jobInfo.isReSync) {
                builder.setTicker(context.resources.getString(R.string.offline_message_syncingstarted));
            } else {
                builder.setTicker(context.resources.getString(R.string.photo_preview_message_downloading));
            }
            // A finished notice can be dismissed by tapping it; a running one is ongoing and
            // alerts only once, so it can be re-posted without sounding again.
            if (isFinished) {
                builder.setTicker(null)
                builder.setAutoCancel(true)
                builder.setOngoing(false);
            } else {
                builder.setOnlyAlertOnce(true)
                builder.setAutoCancel(false)
                builder.setOngoing(true);
            }
            // With a job, the title is the component name and the text comes from getSubLabelText;
            // without one, an indeterminate progress bar stands in for the text.
            if (jobInfo != null) {
                builder.setContentTitle(jobInfo.zcComp.componentName)
                builder.setContentText(
                    getSubLabelText(
                        context,
                        jobInfo.notificationType,
                        jobInfo.zcComp,
                        isFinished
                    )
                )
            } else {
                builder.setContentTitle(context.resources.getString(R.string.offlinesetup_download_message_downloading))
                builder.setProgress(100,0,true)
            }
            builder.setSmallIcon(R.drawable.ic_creator_notification)
            builder.setContentIntent(pendingIntent)
            builder.build()
            return builder.build()
        }

        // notificationType 2 is a first download, 3 is a re-sync
        private fun getSubLabelText(context: Context, notificationType: Int, zcComp: ZCComponent, isFinished: Boolean): String? {
            when(notificationType) {
                 2 -> {
                    return if (isFinished) {
                        when {
                            zcComp.isReportComponent-> {
                                context.getString(R.string.offlinesetup_download_notification_available_report)
                            }
                            zcComp.type == ZCComponentType.FORM -> {
                                context.getString(R.string.offlinesetup_download_notification_available_form)
                            }
                            else -> null
                        }
                    } else {
                        when {
                            zcComp.isReportComponent -> {
                                context.getString(R.string.offlinesetup_download_notification_report)
                            }
                            zcComp.type == ZCComponentType.FORM -> {
                                context.getString(R.string.offlinesetup_download_notification_form)
                            }
                            else -> null
                        }
                    }
                }
                3 -> {
                    return if (isFinished) {
                        when {
                            zcComp.isReportComponent -> {
                                context.getString(R.string.offlinesetup_sync_notification_uptodate_report)
                            }
                            zcComp.type == ZCComponentType.FORM -> {
                                context.getString(R.string.offlinesetup_sync_notification_uptodate_form)
                            }
                            else -> null
                        }
                    } else {
                        when {
                            zcComp.isReportComponent -> {
                                context.getString(R.string.offlinesetup_sync_notification_syncing_report)
                            }
                            zcComp.type == ZCComponentType.FORM -> {
                                context.getString(R.string.offlinesetup_sync_notification_syncing_form)
                            }
                            else -> null
                        }
                    }
                }
                else -> {
                    return null
                }

            }

        }
    }

    /**
     * Loads the queued jobs, with requestSourceFilter 1, on the IO dispatcher and then returns to
     * the main thread to enqueue them.
     */
    private fun initializeFromDB() {
        mainCoroutineScope.launch {
            val jobInfoList = withContext(Dispatchers.IO) {
                val queryConstraints = ZCRecordsDBHelper.OfflineSetupQueryConstraints().apply {
                    requestSourceFilter = 1
                }
                recordsDBHelper?.getJobInfoListForOfflineSyncing(queryConstraints)
            }

            // Each row comes back as an app carrying the components to re-sync.
            (jobInfoList as Collection<ZCApplication>?)?.forEach {zcApp ->
                zcApp.offlineComponentList?.forEach {zcComp ->
                    startOrAddToQueue(JobInfo(zcApp,zcComp).apply {
                        // Rows from the table are re-syncs, and isUpdateTable is false because
                        // they are already in the table.
                        isReSync = true
                    },false, false)
                }
            }
            // Clients are told the load finished only after every row is queued; stopIfRequired
            // then ends the service if the table held nothing.
            notifyInitializedFromDB()
            stopIfRequired()
        }
    }

    /**
     * Stops only when nothing is running or waiting; clearing the flag makes a later start command
     * call startForeground again.
     */
    internal fun stopIfRequired() {
        if(inProcessJob.isEmpty() && pendingJobList.isEmpty()) {
            stopSelf()
            isForegroundCalled = false
        }
    }

    /**
     * Persists the job if asked, then runs it if no job is in process, or else queues it. For
     * example, with one job running, a second call adds to pendingJobList and returns.
     */
    internal fun startOrAddToQueue(offlineJob: JobInfo, isUpdateTable: Boolean, isUserRequest: Boolean) {
        // The table stores the re-sync flag as 1 or 0.
        val isReSync = if (offlineJob.isReSync) 1 else 0;
        if(isUpdateTable) {
            recordsDBHelper?.addToOfflineSetupTable(offlineJob.zcApp, offlineJob.zcComp, isReSync,isUserRequest)
        }
        // only one job runs at a time, the rest wait in the pending list
        if(inProcessJob.size < 1) {
            inProcessJob.add(offlineJob)
            // Replaces the generic EXECUTE_PENDING notification with this job's, once.
            if (isForegroundCalled && bindedNotificationJobTag.isEmpty()) {
                startForeground(
                    600,
                    getNotification(applicationContext, offlineJob, false)
                )
                bindedNotificationJobTag = offlineJob.notificationTag;
            }
            // The worker touches only this job and the database helper; the job sets are changed
            // on the main thread after the post below.
            Thread {
                try {
                    // With no network it throws a ZCException of type 1; because no error was
                    // recorded before, the catch goes to its else branch, sets the row to status 3
                    // and records the exception.
                    if (!ZCBaseUtil.isNetworkAvailable(applicationContext)) {
                        throw ZCException(
                            applicationContext.getString(R.string.applicationlist_nonetworkconnection_error), 1)
                    }
                    OfflineSyncingUtil.storeComponentOffline(applicationContext, offlineJob.zcApp, offlineJob.zcComp,offlineJob.offlineCallback, offlineJob.isReSync)
                    // The row is removed only when the sync reported no error; a reported error
                    // that did not throw leaves the row in the table.
                    if(!offlineJob.isErrorOccurred) {
                        recordsDBHelper?.removeFromOfflineSetupTable(offlineJob.zcApp, offlineJob.zcComp)
                    }
                    // The lock is the service instance, so two workers cannot check and schedule
                    // auto-sync at the same time.
                    synchronized(this@OfflineComponentSyncingService) {
                        if (recordsDBHelper?.isOfflineComponentsAvailable(false) == true) {
                            OfflineSyncingUtil.scheduleAutoSyncIfEnabledByUser(applicationContext)
                        }
                    }
                } catch (e: Exception) {
                    Log.e("Offline Sync Service", e.message ?: "")
                    // When the sync had already reported an error for a form: on a re-sync, a
                    // ZCException of type 5001 removes the row and any other exception sets status
                    // 3; on a first download the row is removed. Every other failure sets status 3
                    // and records the thrown exception, replacing any earlier one.
                    if(offlineJob.isErrorOccurred && offlineJob.zcComp.type == ZCComponentType.FORM) {
                        if(offlineJob.isReSync) {
                            val excep = offlineJob.mException
                            if(excep != null) {
                                if(excep is com.zoho.creator.framework.exception.ZCException && excep.type == 5001) {
                                    recordsDBHelper?.removeFromOfflineSetupTable(offlineJob.zcApp, offlineJob.zcComp)
                                } else {
                                    recordsDBHelper?.changeStatusOfOfflineSetupTable(offlineJob.zcApp, offlineJob.zcComp, 3)
                                }
                            }
                        } else {
                            recordsDBHelper?.removeFromOfflineSetupTable(offlineJob.zcApp,offlineJob.zcComp);
                        }

                    } else {
                        recordsDBHelper?.changeStatusOfOfflineSetupTable(offlineJob.zcApp, offlineJob.zcComp, 3)
                        offlineJob.offlineCallback.setErrorOccurred(null,e)
                    }
                }
                // Posting to the main looper keeps all changes to the job sets, and all callback
                // notices, on the main thread.
                mainHandler.post {
                    setJobFinished(offlineJob)
                }
            }.start()
        } else {
            pendingJobList.add(offlineJob)
        }

    }

    /**
     * A cancelled job whose component is stored offline anyway counts as completed. A cancelled
     * job that is not stored notifies cancellation and is treated as an error, so no finish notice
     * is shown.
     */
    internal fun setJobFinished(jobInfo: JobInfo) {
        inProcessJob.remove(jobInfo)
        var isErrorOccurred = false
        if(!jobInfo.isCancelled || OfflineSyncingUtil.isComponentStoredInOffline(jobInfo.zcApp, jobInfo.zcComp)) {
            isErrorOccurred = jobInfo.isErrorOccurred
            notifyJobCompleted(jobInfo)
        } else {
            notifyJobCancelled(jobInfo)
            isErrorOccurred = true
        }
        if(pendingJobList.isNotEmpty()) {
            // The next job starts before it leaves pendingJobList; since inProcessJob is now
            // empty, startOrAddToQueue runs it rather than queueing it again. The finish notice
            // comes after, so showFinishNotification sees the new job and moves the foreground
            // notification to it.
            val pendingJob = pendingJobList.first()
            startOrAddToQueue(pendingJob,false, false)
            pendingJobList.remove(pendingJob)
            showFinishNotification(jobInfo, isErrorOccurred)
        } else {
            showFinishNotification(jobInfo, isErrorOccurred)
            stopIfRequired()
        }
    }

    private fun showFinishNotification(
        jobInfo: JobInfo,
        isErrorOccurred: Boolean
    ) {
        // If another job is running, the old foreground notification is detached, left on screen
        // but no longer tied to the service, and the running job's notification becomes the
        // foreground one.
        val runningJob = inProcessJob.firstOrNull()
        if (runningJob != null) {
            isForegroundCalled = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stopForeground(Service.STOP_FOREGROUND_DETACH)
            } else {
                stopForeground(false);
            }
            startForeground(
                600,
                getNotification(
                    applicationContext,
                    runningJob,
                    false
                )
            )
            isForegroundCalled = true;
        }
        // Successful jobs get a finished notice keyed by their tag and id 600, which differs from
        // the foreground key, so each job's notice stays separate. With no running job it is
        // posted to the handler, so it appears after setJobFinished has run stopIfRequired.
        if (!isErrorOccurred) {
            if (runningJob == null) {
                mainHandler.post {
                    notificationManager.notify(
                        jobInfo.notificationTag,
                        600,
                        getNotification(
                            applicationContext,
                            jobInfo,
                            true
                        )
                    )
                }
            } else {
                notificationManager.notify(
                    jobInfo.notificationTag,
                    600,
                    getNotification(
                        applicationContext,
                        jobInfo,
                        true
                    )
                )
            }
        }
    }

    private fun notifyJobCancelled(pendingJob: JobInfo) {
        // An explicit iterator lets cleared weak references be removed during the loop, and each
        // callback's exception is logged so the remaining clients are still notified.
        val iterator = mClientCallbacks.iterator();
        while (iterator.hasNext()) {
            val callback = iterator.next().get();
            if(callback != null) {
                try {
                    callback.onJobCancelled(pendingJob.zcApp, pendingJob.zcComp)
                } catch (e: Exception) {
                    Log.e("Offline Sync Service",e.message ?: "")
                }
            } else {
                iterator.remove()
            }
        }
    }

    /**
     * Called once the queued rows from the database have all been enqueued.
     */
    internal fun notifyInitializedFromDB() {
        val iterator = mClientCallbacks.iterator();
        while (iterator.hasNext()) {
            val callback = iterator.next().get();
            if(callback != null) {
                try {
                    callback.onInitializedFromDB()
                } catch (e: Exception) {
                    Log.e("Offline Sync Service",e.message ?: "")
                }
            } else {
                iterator.remove()
            }
        }
    }

    private fun notifyJobCompleted(pendingJob: JobInfo) {
        val iterator = mClientCallbacks.iterator();
        while (iterator.hasNext()) {
            val callback = iterator.next().get();
            if(callback != null) {
                try {
                    // Passes the job's recorded exception, which is null when no error was
                    // recorded.
                    callback.onJobFinished(pendingJob.zcApp, pendingJob.zcComp, pendingJob.mException)
                } catch (e: Exception) {
                    Log.e("Offline Sync Service",e.message ?: "")
                }
            } else {
                iterator.remove()
            }
        }
    }


}
