/*
 * Runs a foreground service that sends one stored feedback entry and reports the outcome through
 * notifications. onCreate promotes the service to the foreground with a progress notification.
 * onStartCommand launches an IO coroutine that asks the feedback manager to send the row named by
 * AppticsFeedback.feedbackRowId, maps the result onto the private Status and stops the service.
 * onDestroy then reads the shared status field: success posts a success message and resets the row
 * id to -1, while retry or failure posts a notification whose Retry action and dismissal both
 * broadcast to FeedbackReceiver. All three notifications share one channel id and one notification
 * id, so each one replaces the one before it.
 */
package com.zoho.apptics.feedback

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.zoho.apptics.core.feedback.IZAFeedbackManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SendFeedbackForegroundService : Service() {

    /**
     * Outcome of a send; INTITAL is the state before any result, and onDestroy posts no
     * notification for it.
     */
    private enum class Status { INTITAL, SUCCESS, RETRY, FAILURE }


    /**
     * Resolved on first use, which is the first call to sendFeedBack.
     */
    private val feedbackManager: IZAFeedbackManager by lazy {
        AppticsFeedback.feedbackManager()
    }
    private val channelId = "apptics_feedback_channel"
    private var status: Status = Status.INTITAL
    /**
     * The foreground notification and both result notifications use this id, so a result
     * notification takes the place of the progress one.
     */
    private var notificationId = 1
    /**
     * Distinct request codes keep the retry and delete PendingIntents separate, since both target
     * FeedbackReceiver.
     */
    private val RETRY_CODE = 503
    private val DELETE_CODE = 204

    override fun onCreate() {
        super.onCreate()
        // The service goes to the foreground at once, showing the indeterminate progress
        // notification while the send runs.
        startForeground(notificationId, createNotification())

    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {


        // The send runs off the main thread; once it returns any of the three outcomes, stopSelf
        // leads to onDestroy, which reads status to pick the final notification.
        CoroutineScope(Dispatchers.IO).launch {
            status = sendFeedBack()
            if (status == Status.SUCCESS || status == Status.RETRY || status == Status.FAILURE) stopSelf()
        }


        // START_STICKY asks the system to recreate the service if it is killed; this value is
        // returned before the send finishes.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // INTITAL here means the service stopped before a result arrived, so the else branch posts
        // nothing and only resets the status.
        when (status) {
            Status.SUCCESS -> {
                successNotification()
                AppticsFeedback.feedbackRowId = -1
            }
            Status.FAILURE -> {
                retryNotification()
            }
            Status.RETRY -> {
                retryNotification()
            }
            else -> {
                status = Status.INTITAL
            }
        }
    }

    private suspend fun sendFeedBack(): Status {

        // The manager's result is matched by constant name, so any name other than SUCCESS or
        // RETRY becomes FAILURE.
        return when (feedbackManager.sendFeedbackViaServiceManager(AppticsFeedback.feedbackRowId).name) {
            "SUCCESS" -> Status.SUCCESS
            "RETRY" -> Status.RETRY
            else -> Status.FAILURE
        }


    }

    private fun createNotification(): Notification {


        // Create the notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val channelName =
                getString(R.string.apptics_feedback_navbar_title_feedback)
            val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_LOW
            )


            notificationManager.createNotificationChannel(channel)
        }

        // Build the notification
        val notificationBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            // On API 26 and later the builder needs the channel id; older builders take no
            // channel.
            Notification.Builder(this, channelId)
        else
            Notification.Builder(this)

        // setProgress(100, 1, true) shows an indeterminate bar, and setOngoing(true) keeps the
        // notification from being swiped away during the send.
        return notificationBuilder.setContentTitle(
            getString(R.string.apptics_feedback_navbar_title_feedback)
        )
            .setContentText(getString(R.string.apptics_feedback_progress))
            .setProgress(100, 1, true)
            .setSmallIcon(AppticsFeedback.feedbackIcon)
            .setPriority(Notification.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setOngoing(true)
            .build()

    }

    private fun successNotification() {

        // Create the notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channelName = getString(R.string.apptics_feedback_navbar_title_feedback)
            val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_LOW
            )

            notificationManager.createNotificationChannel(channel)
        }

        // Build the notification
        val notificationBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            Notification.Builder(this, channelId)
        else
            Notification.Builder(this)

        // setProgress(0, 0, false) removes the bar, and setOngoing(false) lets the user dismiss
        // the success message.
        notificationBuilder.setContentTitle(
            getString(R.string.apptics_feedback_navbar_title_feedback)
        )
            .setContentText(getString(R.string.apptics_feedback_success))
            .setProgress(0, 0, false)
            .setSmallIcon(AppticsFeedback.feedbackIcon)
            .setPriority(Notification.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setOngoing(false)
            .build()

        // Show the notification
        val notificationManagerCompat: NotificationManagerCompat =
            NotificationManagerCompat.from(this)

        notificationManagerCompat.notify(notificationId, notificationBuilder.build())
    }

    private fun retryNotification() {


        // Both PendingIntents are broadcasts to FeedbackReceiver, told apart by the action strings
        // "RETRY" and "DELETE"; the delete intent fires when the user dismisses the notification.
        val retryIntent = Intent(this, FeedbackReceiver::class.java)
        retryIntent.action = "RETRY"
        val retryPendingIntent = PendingIntent.getBroadcast(
            this,
            RETRY_CODE,
            retryIntent,
            PendingIntent.FLAG_MUTABLE
        )

        val deleteIntent = Intent(this, FeedbackReceiver::class.java)
        deleteIntent.action = "DELETE"
        val deletePendingIntent = PendingIntent.getBroadcast(
            this,
            DELETE_CODE,
            deleteIntent,
            PendingIntent.FLAG_MUTABLE
        )

        // Posts on channelId without creating the channel here; on API 26 and later it exists
        // because createNotification ran in onCreate.
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(AppticsFeedback.feedbackIcon)
            .setContentTitle(getString(R.string.apptics_feedback_failure))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setDeleteIntent(deletePendingIntent)
            .addAction(
                0,
                getString(R.string.apptics_feedback_retry),
                retryPendingIntent
            )

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

}
