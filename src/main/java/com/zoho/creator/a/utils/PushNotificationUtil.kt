/*
 * Unless the build is a bookings service, fetches the Firebase Messaging token when the device is
 * not yet registered and a Firebase app exists, then registers that token with the app server off
 * the main thread.
 */
package com.zoho.creator.a.utils

import android.content.Context
import androidx.annotation.WorkerThread
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.zoho.creator.a.MobileUtil
import com.zoho.creator.framework.utils.ZOHOCreator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor

/** Registers the device's push token with the app server. */
object PushNotificationUtil {

    fun registerNotification(context: Context) {
        if (MobileUtil.isBookingsService()) {
            return
        }
        if (!ZOHOCreator.isPushNotificationRegistered(context) && FirebaseApp.getApps(context).isNotEmpty()) {
            // The listener holds the application context, not the caller's, which may be an
            // activity that ends before the token arrives.
            val appContext = context.applicationContext
            // The listener runs on the IO dispatcher's executor, so the blocking registration
            // below stays off the main thread.
            FirebaseMessaging.getInstance().token.addOnCompleteListener(Dispatchers.IO.asExecutor()) { task ->
                if (task.isSuccessful) {
                    // A failed token fetch is dropped here without a retry.
                    registerWithAppServer(appContext, task.result)
                }
            }
        }
    }

    @WorkerThread
    private fun registerWithAppServer(context: Context, registrationId: String) {
        ZOHOCreator.registerPushNotificationSync(context, registrationId, null, null)
    }
}
