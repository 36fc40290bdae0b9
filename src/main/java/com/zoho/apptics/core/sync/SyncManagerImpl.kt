/*
 * Runs one sync pass on the IO dispatcher. It pushes each kind of stored data in a fixed order:
 * module updates, engagements, crashes and non-fatals, remote logs, notification registration and
 * stats, then device tracking state. Each step runs even if an earlier one left data behind. The
 * boolean result reports whether pending data is cleared. It is false while engagement data
 * remains; otherwise it is true only when no exception data remains.
 */
package com.zoho.apptics.core.sync

import android.content.SharedPreferences
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.exceptions.ExceptionManager
import com.zoho.apptics.core.moduleupdates.AppticsModuleUpdates
import com.zoho.apptics.core.remotelogging.RemoteLogsManager
import com.zoho.apptics.pns.ZANotificationIdReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncManagerImpl(
    private val preferences: SharedPreferences,
    private val deviceTrackingState: AppticsDeviceTrackingState,
    private val exceptionManager: ExceptionManager,
    private val engagementManager: EngagementManager,
    private val logsManager: RemoteLogsManager,
    private val appticsModuleUpdates: AppticsModuleUpdates,
    private val notificationRegistrar: ZANotificationIdReceiver
) : SyncManager {

    override suspend fun doSync(): Boolean {
        return withContext(Dispatchers.IO) {
            var isCrashSynced = false
            //Check is connected to network
            if (!AppticsModule.isConnected) {
                // When offline, none of the sync calls run.
                return@withContext false
            }

            appticsModuleUpdates.fetchAndDispatchUpdates()

            //Step 2: Sync engagements
            engagementManager.syncEngagements()

            // Sync all crash logs
            exceptionManager.syncCrash()
            exceptionManager.syncNonFatal()

            // Sync App logs
            logsManager.syncLogs()

            // Register with the server and sync notification stats
            notificationRegistrar.registerWithServer()
            notificationRegistrar.syncStats()

            // Sync device state
            deviceTrackingState.syncDeviceTrackingState()

            // Checked after every sync step. Leftover engagement data forces false whatever the
            // crash state is.
            if (engagementManager.isEngagementDataAvailable()) {
                return@withContext false
            }

            // Here isCrashSynced becomes true only when both engagement and exception data are
            // empty after the pass.
            if (!exceptionManager.isExceptionDataAvailable())
                isCrashSynced = true
            return@withContext isCrashSynced
        }
    }
}
