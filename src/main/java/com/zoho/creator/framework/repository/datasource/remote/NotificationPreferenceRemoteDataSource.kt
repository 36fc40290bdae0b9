/*
 * Declares reading and saving notification preferences. In
 * NotificationPreferenceRemoteDataSourceImpl, a save returns the config parsed from the server's
 * reply, not the one passed in.
 */
package com.zoho.creator.framework.repository.datasource.remote

import com.zoho.creator.framework.model.notification.preference.NotificationConfig
import com.zoho.creator.framework.utils.NetworkResponse

/** The server calls for the user's notification preferences. */
interface NotificationPreferenceRemoteDataSource {
    suspend fun getNotificationPreferences(): NetworkResponse<NotificationConfig>

    suspend fun saveNotificationPreference(notificationConfig: NotificationConfig): NetworkResponse<NotificationConfig>
}
