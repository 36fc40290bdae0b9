package com.zoho.apptics.pns

/**
 * The push-notification part of the periodic sync: registers the notification id and sends the
 * notification stats.
 */
interface ZANotificationIdReceiver {
    suspend fun syncStats()

    fun registerWithServer()
}
