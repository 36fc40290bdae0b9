package com.zoho.creator.framework.model.notification

import com.zoho.creator.framework.model.ZCEnvironment

/** One entry of the user's notification list. [notificationTime] is in milliseconds, -1 when unknown. */
class ZCNotification(
    val title: CharSequence?,
    val subtitle: CharSequence?,
    val rfId: String,
    val category: ZCNotificationCategory,
    val notificationTime: Long,
    val actionType: Int,
    var isRead: Boolean,
    val environment: ZCEnvironment,
    val notifiedById: Long?
) {
    /** The names the notification screens read these by. */
    val timeStamp: Long get() = notificationTime
    val message: CharSequence? get() = subtitle
    val notifiedBy: Long? get() = notifiedById
}
