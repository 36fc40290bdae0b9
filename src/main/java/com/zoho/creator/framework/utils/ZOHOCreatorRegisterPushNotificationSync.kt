package com.zoho.creator.framework.utils

import android.content.Context
import kotlinx.coroutines.runBlocking

/**
 * @param context [Context] Object
 * @param deviceToken Push notification service provider Token
 * @param releasePackageName Android Release Package name which is same on Push notification console
 */
public fun ZOHOCreator.registerPushNotificationSync(
    context: Context,
    deviceToken: String,
    releasePackageName: String,
    sharedBy: String
) = runBlocking {
    // runBlocking blocks the calling thread until registration completes, so this should not be
    // called on the main thread.
    ZOHOCreator.registerPushNotification(context, deviceToken, releasePackageName, sharedBy)
}
