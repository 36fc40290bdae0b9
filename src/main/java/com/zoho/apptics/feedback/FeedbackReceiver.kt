/*
 * Handles broadcast intents by their action string. "RETRY" starts SendFeedbackForegroundService
 * again, and "DELETE" clears the feedback row stored in AppticsFeedback.feedbackRowId through the
 * feedback manager. Any other action, including a null one, does nothing.
 */
package com.zoho.apptics.feedback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.zoho.apptics.DebugLogger

class FeedbackReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (action == "RETRY") {
            DebugLogger.debug("AppticsFeedback - Retry sending Feedback from Foreground Service.")
            val i = Intent(context, SendFeedbackForegroundService::class.java)
            // From Android O onward, a service that will call startForeground must be started with
            // startForegroundService; older versions use plain startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(i)
                DebugLogger.debug("AppticsFeedback - Feedback sending foreground service has started.")
            } else {
                context.startService(i)
                DebugLogger.debug("AppticsFeedback - Feedback sending service has started.")
            }
        } else if (action == "DELETE") {
            DebugLogger.debug("AppticsFeedback - Delete feedback from Foreground Service.")
            AppticsFeedback.feedbackManager().clearFeedback(AppticsFeedback.feedbackRowId)
        }
    }
}
