package com.zoho.creator.framework.model.notification

/** A push message as received, with the notification entry it carries when it has one. */
class ZCPushNotification(
    val title: CharSequence?,
    val content: CharSequence?,
    val rfId: String,
    val category: ZCNotificationCategory,
    @get:JvmName("notificationValue") val notification: ZCNotification?
) {
    fun getNotification(): ZCNotification? = notification
}
