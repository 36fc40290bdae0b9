package com.zoho.apptics.core.remotelogging

/**
 * Sends the logs of the logger module; implemented by RemoteLogsManagerImpl.
 */
interface RemoteLogsManager {
    var isEnabled: Boolean
    suspend fun syncLogs()
}
