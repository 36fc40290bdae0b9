/*
 * Sends buffered session JSON objects as heatmap payloads and keeps per-session sync records,
 * moving work between the appScope dispatcher and a main dispatcher. sendPendingHeatmaps groups
 * the shared pendingSessions list by its "sessionstatus" field and hands one payload per group to
 * HeatmapPayloadBuilder. sendMutex makes sends run one at a time. A connectivity listener starts a
 * flush whenever the network comes up. requestWithFallback wraps a retried client call so that an
 * offline device or a thrown error ends as a failed SyncResult.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicLong

class SessionHeatmapUploader(
    val context: Context,
    val appScope: CoroutineDispatcher,
    val sdkClient: ExceptionApi,
    val eventLogStore: SessionStore,
    val connectivityTracker: NetworkClient,
    val networkState: DeviceInfo,
    val prefs: SharedPreferences,
    val storageConfig: SyncConfig
) {

    val dispatcher = DispatcherIO.Main

    val pendingSessions = mutableListOf<JSONObject>()

    val flushThreshold = 10000

    var pendingFlushes = 0

    val sendMutex = Mutex()

    val maxRetries = 3
    val retryDelaysMs = 3


    val lastSyncId = AtomicLong(0)

    val flushMutex = Mutex()

    /**
     * Each report of a connected network starts a new IO coroutine that runs a locked flush.
     */
    init {
        // Flush on network connected
        connectivityTracker.listeners.add { isConnected ->
            if (isConnected) {
                CoroutineScope(Dispatchers.IO).launch {
                    flushPendingSessions()
                }
            }
        }
    }


    /**
     * Loads the record for syncId on appScope and returns null when there is none.
     */
    suspend fun recordSession(syncId: Int): HeatmapStats? {
        val recorddd = withContext(appScope){
            PrepareSyncBlock(SyncStatus.SYNC_STATUS_PENDING, syncId)
        }
        if (recorddd!=null) {

            lastSyncId.set(recorddd.totalDuration)

            // A depth of 0 marks the first visit, so it becomes 1 and lastSeen is stamped.
            // Otherwise the depth grows by one, for example 4 to 5.
            if (recorddd.maxDepth==0) {

                recorddd.maxDepth=1
                recorddd.lastSeen=System.currentTimeMillis()
            } else recorddd.maxDepth= recorddd.maxDepth+1 // update


            // The updated record is written back with pending status before it is returned.
            withContext(appScope){
                AppticsDbFlushCoroutine(recorddd, syncStatus =  SyncStatus.SYNC_STATUS_PENDING)
            }
            recorddd.maxDepth
            Analytics.printLog()

            return recorddd
        } else {
            Analytics.printLog()
            return null
        }
    }


    suspend fun sendWithLock(syncId: Int) {

        sendMutex.withLock {  sendPendingHeatmaps(syncId)  }

    }

    suspend fun requestWithFallback(
        syncStatus: Int,
        attempts:  Int, delayMs: Int, filePath: String): SyncResult {

        if (CoroutineUtils.isOnline(context)) {
            // Any error thrown by the call becomes null here and is then turned into a failed
            // result below.
            val result = try {
                sdkClient.fetchReviews(attempts, delayMs) {
                    EventUploadCoroutine2(filePath, this@SessionHeatmapUploader, syncStatus)
                }
            } catch (e: Throwable) {
                null
            }

            val safeResult = result
                ?: SyncResult(null).apply {
                    success = false
                    markFailed(FailureType.UNKNOWN_FAILURE)
                }

            // Only the online path passes the result to SuspendBlockLambda. The offline branch
            // returns without it.
            withContext(appScope){
                SuspendBlockLambda(
                    safeResult,
                    syncStatus, this@SessionHeatmapUploader
                )
            }

            return safeResult
        } else {
            // No internet: report an unknown failure
            Analytics.printLog()

            return SyncResult(null).apply {
                success = false
                markFailed(FailureType.UNKNOWN_FAILURE)
            }
        }


    }


    /**
     * Reads and clears the shared list, so callers should go through sendWithLock or
     * flushPendingSessions to keep sends from overlapping.
     */
    suspend fun sendPendingHeatmaps(syncId: Int?) {
        if (!networkState.isConnected()) {
            Analytics.printLog()
            // When the device is offline, buffered sessions are dropped, not kept for later.
            pendingSessions.clear()
            pendingFlushes = 0
            return
        }

        // A missing status counts as 1, and the key is removed from each object itself. Sessions
        // with statuses 2, none and 2 give two groups, 2 holding two sessions and 1 holding one.
        val groupedSessions = pendingSessions.groupBy { session ->
            val statusToSend = session.optInt("sessionstatus", 1)
            session.remove("sessionstatus") // remove before sending
            statusToSend
        }

        val pl= groupedSessions.map { (status, sessions) ->
            JSONObject().put(
                "heatmaps",
                JSONArray().apply { sessions.forEach { put(it) } })
                .put("sessionstatus", status)
        }

        // Payloads are built one after another on the main dispatcher.
        pl.forEach { payload ->

            withContext(dispatcher){
                HeatmapPayloadBuilder(
                    this@SessionHeatmapUploader, syncId ,payload

                )
            }
        }

        // The buffer is cleared only after every payload has been handed off.
        pendingSessions.clear()
        pendingFlushes = 0
    }

    suspend fun flushPendingSessions() {


        sendMutex.withLock { sendPendingHeatmaps(null) }

    }

}
