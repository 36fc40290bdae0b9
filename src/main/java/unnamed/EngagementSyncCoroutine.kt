/*
 * Runs one engagement sync pass under syncMutex: a cleanup task with a one-week cutoff, then a
 * loop sending records through fetchSessionStatus, the first from SuspendTaskRunner3 and each next
 * one from SessionSplitTrigger. Preferences keep the last sync time and a throttling flag.
 */
package unnamed

import java.util.Calendar
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal suspend fun EngagementManager.runEngagementSync(onlyLastSession: Boolean) {
    // A call made while another pass holds the lock returns at once rather than waiting.
    if (syncMutex.isLocked) {
        AnalyticsTracker.listeners
        ApiCalls.shouldShowLogs()
        return
    }
    syncMutex.withLock {
        // Cutoff one week back, handed to the pre-sync task
        val cutoff = Calendar.getInstance()
        cutoff.add(Calendar.DAY_OF_MONTH, -7)
        withContext(dispatcher, EngagementCleanupTask(cutoff, this))
        var engagementData = withContext(dispatcher, SuspendTaskRunner3())
        var retryCount = 0
        // Stops when no record is left or after retryLimit requests, so a retryLimit of 0 sends
        // none.
        while (engagementData != null && retryCount < retryLimit) {
            AnalyticsTracker.listeners
            ApiCalls.shouldShowLogs()
            val syncResult = fetchSessionStatus(
                sessionCount = engagementData.sessionCount,
                deviceId = engagementData.deviceRowId,
                userId = engagementData.userRowId,
                lastEventTimestamp = engagementData.lastEvent
            )
            // Only UNKNOWN_HOST leaves the last sync time unchanged; throttled replies still stamp
            // it.
            if (syncResult.status != SyncStatus.UNKNOWN_HOST) {
                prefs.edit().putLong("lastEngagementSyncedTime", System.currentTimeMillis()).apply()
            }
            // Throttling sets the block flag and ends the pass; any other status clears it below.
            if (syncResult.status == SyncStatus.URL_THROTTLING_ERROR) {
                prefs.edit().putBoolean("isEngagementSyncBlocked", true).apply()
                return
            }
            prefs.edit().putBoolean("isEngagementSyncBlocked", false).apply()
            // Counts every answered request, not only failures; onlyLastSession stops after the
            // first.
            retryCount++
            if (onlyLastSession) {
                return
            }
            engagementData = withContext(dispatcher, SessionSplitTrigger(engagementData))
        }
        return
    }
}
