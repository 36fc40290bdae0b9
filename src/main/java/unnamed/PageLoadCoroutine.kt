/*
 * Checks ModuleRegistry initialization, then requests reviews for lastDate and currentChunk.
 * loadReviews is used when isMainThread is true and fetchReviews otherwise, each with a
 * SyncRequestCoroutine built from the same arguments except its last, 0 or 1.
 */
package unnamed

import org.json.JSONArray

private suspend fun loadPage(
    isMainThread: Boolean,
    deps: CrashTrackerDeps,
    lastDate: Int,
    currentChunk: Int,
    params: SyncKind,
    items: ArrayList<Any?>,
    payload: JSONArray,
    timestamp: Int
): SyncResult {
    return if (isMainThread) {
        ModuleRegistry.verifyInitialized()
        deps.client.loadReviews(
            lastDate,
            currentChunk,
            SyncRequestCoroutine(deps, params, items, payload, timestamp, null, 0)
        )
    } else {
        ModuleRegistry.verifyInitialized()
        deps.client.fetchReviews(
            lastDate,
            currentChunk,
            SyncRequestCoroutine(deps, params, items, payload, timestamp, null, 1)
        )
    }
}
