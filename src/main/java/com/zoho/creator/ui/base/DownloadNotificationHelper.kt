/*
 * Posts a download-complete notification on the channel with the id "1008". Tapping the
 * notification opens the file or the system downloads list. On Android O and later,
 * createNotificationChannel has to run before a notification is posted, because the builder
 * targets that channel id.
 */
package com.zoho.creator.ui.base

import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import androidx.core.app.NotificationCompat

class DownloadNotificationHelper {

    companion object {

        @JvmStatic
        fun createNotificationChannel(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // The channel is created only when absent, so an existing channel keeps its first
                // name and importance.
                if(notificationManager.getNotificationChannel(
                    "1008") == null) {
                    val channelName = context.resources.getString(R.string.ui_label_downloads)
                    notificationManager.createNotificationChannel(NotificationChannel("1008", channelName, NotificationManager.IMPORTANCE_DEFAULT))
                }
            }
        }

        @JvmStatic
        fun showDownloadCompleteNotification(context: Context, fileUri: Uri?, fileName: String?, mimeType: String) {

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            var openFileIntentForNotification: Intent

            // With a URI, the tap opens the file by its MIME type with read permission granted.
            // Without a URI, the tap opens the system downloads list.
            if(fileUri != null) {
                openFileIntentForNotification = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(fileUri, mimeType);
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION;
                }
            } else {
                openFileIntentForNotification = Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            }

            // FLAG_IMMUTABLE keeps the intent from being changed by the receiver.
            // FLAG_UPDATE_CURRENT reuses a matching PendingIntent with request code 0 and updates
            // it.
            val pendingIntent: PendingIntent = PendingIntent.getActivity(context, 0, openFileIntentForNotification, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            var builder: NotificationCompat.Builder = NotificationCompat.Builder(context, "1008")
            var notification: Notification

            // The cast throws if getImplementation does not return a UIProjectHelper.
            var projectHelper = ZCBaseDelegate.getImplementation(UIProjectHelper::class.java) as UIProjectHelper

            builder.setSmallIcon(projectHelper.getDefaultThemeId())
            builder.setContentTitle(fileName)
            builder.setContentText(context.resources.getString(R.string.ui_label_download_completed))
            // Auto-cancel dismisses the notification when it is tapped.
            builder.setAutoCancel(true)
            builder.setContentIntent(pendingIntent);
            notification = builder.build();

            // The id is the current time in milliseconds truncated to Int, so each call normally
            // posts a separate notification. Two calls in the same millisecond would replace each
            // other.
            notificationManager.notify(System.currentTimeMillis().toInt(), notification)

        }

    }

}
