package com.zoho.desk.asap.common.utils

import android.content.Context

/**
 * A module's handler of the portal's push notifications; each registered handler gets every
 * notification's data.
 */
interface ZDPortalPushNotificationInterface {

    fun handleNotification(context: Context, data: Map<*, *>?, notificationId: Int)
}
