/*
 * Replays a JSON array snapshot into an engagement cache under its mutex, and sends a pending
 * request through a connected client or else queues it. Snapshot errors are swallowed after
 * optional debug logging, while a sent request reports its outcome back to the controller.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import java.util.Objects

internal class RecoverSnapshotJob {
    // Replays a serialized engagement snapshot while holding the cache's mutex; failures are only logged.
    suspend fun recoverSnapshot(engagementCache: EngagementCache, snapshot: String) {
        engagementCache.mutex.withLock {
            runCatching {
                val jsonArray = JSONArray(snapshot)
                // Items go in array order; a non-object element throws inside runCatching, so
                // items before it stay sent and the rest are skipped.
                var i = 0
                val length = jsonArray.length()
                while (i < length) {
                    engagementCache.sendEngagement(jsonArray.getJSONObject(i), null)
                    i++
                }
            }.exceptionOrNull()?.let { error ->
                if (isDebugLoggingEnabled()) {
                    Log.e("Apptics Debug", "EngagementManager recover in-memory snapshot", error)
                }
            }
        }
    }


    suspend fun dispatchRequest(
        requestController: RequestController,
        items: ArrayList<Any?>,
        requestId: Int,
        responseMode: Int,
        cameraController: CameraController
    ) {
        val request = PendingRequest(items, requestId, responseMode, cameraController)
        val wsClient = requestController.listener

        // Without a connected client the request is queued for later.
        if (wsClient == null || !wsClient.isConnected()) {
            requestController.cache.withLock {
                requestController.queue.add(request)
            }
            if (isLogTagEnabled("CXCP")) {
                Objects.toString(request)
            }
            return
        }

        val deferred = RequestController.dispatchRequest(requestController, request, wsClient)
        // This fires on success, failure or cancellation, with a null cause on success.
        deferred.invokeOnCompletion { cause ->
            requestController.onDispatchCompleted(deferred, request, wsClient, cause)
        }
    }
}
