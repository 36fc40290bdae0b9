/*
 * Fetches and saves notification preferences through a remote source, turning each failed response
 * into a thrown exception and each success into its returned value.
 */
package com.zoho.creator.framework.repository

import com.zoho.creator.framework.model.notification.preference.NotificationConfig
import com.zoho.creator.framework.repository.datasource.remote.NotificationPreferenceRemoteDataSource

class NotificationPreferenceRepository(private val remoteDataSource: NotificationPreferenceRemoteDataSource) {

    suspend fun getNotificationPreference(): NotificationConfig {
        val networkResponse = remoteDataSource.getNotificationPreferences()
                if(networkResponse.isFailure){
                    // Failures surface to callers as this exception, not as a result.
                    throw networkResponse.exception
                }
                return networkResponse.value
    }
    suspend fun saveNotificationPreference(notificationConfig: NotificationConfig): NotificationConfig {
        val networkResponse = remoteDataSource.saveNotificationPreference(notificationConfig)
                if(networkResponse.isFailure){
                    throw networkResponse.exception
                }
                // Returns the config from the server response, not the argument passed in.
                return networkResponse.value
    }
}
