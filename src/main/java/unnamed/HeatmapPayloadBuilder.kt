/*
 * Builds a HeatmapStats record from a version, a pending id and the heatmap JSON, then hands it to
 * AppticsDbFlushCoroutine on the session transport.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject

class HeatmapPayloadBuilder(
    private val session: SessionHeatmapUploader,
    private val pageIndex: Int?,
    private val payload: JSONObject
) {
    suspend fun build() {
        val pendingState = session.eventBus
        val storage = session.store
        var appVersion: Int = storage.lastSentPosition
        // -1 means there is no stored position, so the device record's flags are used; without a
        // record the build stops.
        if (appVersion == -1) {
            val deviceInfo: DeviceAppInfo? = BaseAuthHandler.loadDeviceRecord(storage)
            if (deviceInfo == null) {
                // Logger hooks; their values are not used
                AnalyticsModule.listeners
                ApiCalls.shouldShowLogs()
                return
            }
            appVersion = deviceInfo.flags
        }
        // An explicit pageIndex wins. Otherwise the stored pending id is used, or when that is -1
        // the fetched visitCount, and -1 if that is null.
        val pendingId = pageIndex ?: pendingState.pendingId.get().let { id ->
            if (id != -1) id else pendingState.fetchPendingId()?.visitCount ?: -1
        }
        val networkState = session.connectivity.currentState()
        // Connectivity states 4 and 5 force the id to -1.
        val effectiveId = if (networkState == 4 || networkState == 5) -1 else pendingId
        val stats = HeatmapStats(appVersion, effectiveId).apply {
            label = payload.toString()
            val heatmaps: JSONArray? = payload.optJSONArray("heatmaps")
            val sessionStart: Long? = heatmaps?.optJSONObject(0)?.optLong("session_start_time", 0L)
            // A missing array, or a zero start time on its first entry, falls back to the last
            // session's start time.
            this.firstSeen = if (sessionStart != null && sessionStart != 0L) sessionStart else {
                ApiCalls.getLastSessionInfo().startTime
            }
        }
        stats.toString()
        AnalyticsModule.listeners
        ApiCalls.shouldShowLogs()
        SyncUtils.runOnDispatcher(session.transport, AppticsDbFlushCoroutine(stats, null, 0))
        AnalyticsModule.listeners
        ApiCalls.shouldShowLogs()
    }
}
