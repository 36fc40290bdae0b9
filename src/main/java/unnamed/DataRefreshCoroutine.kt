/*
 * Chooses how to refresh an app's content based on the API version and offline cache state. It
 * also runs a block through a local database inside a given coroutine context. Both methods
 * suspend until the chosen path finishes.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Refresh coordinator */
class DataRefreshCoroutine{
    suspend fun refresh(
        appDetails: AppDetails,
        launcher: ContextLauncherHolder,
        label: String,
        forceRefresh: Boolean,
        allowCache: Boolean
    ): ContentSource {
        // Older API versions always take the simple flow and honour forceRefresh.
        return if (CreatorApiClient.apiVersion < AppVersion.V2_4_0) {
            ContextLauncherHolder.runSuspendFlow2(launcher, appDetails, forceRefresh, allowCache)
        } else {
            appDetails.attachInfo(CreatorApiClient.sectionListProvider.fetchFromCache(appDetails, true))
            // A null record store counts as having the record, because only an explicit false
            // blocks this branch.
            if (forceRefresh || (appDetails.hasOfflineCache && ((launcher.tertiary as OfflineRecordStore?)?.hasRecord(appDetails) != false))) {
                // recordSubmit runs on the Default dispatcher, off the caller's thread.
                withContext(Dispatchers.Default) {
                    ContextLauncherHolder.recordSubmit(launcher, appDetails, label, allowCache)
                }
            } else {
                // Here forceRefresh is known to be false, so it is passed as a literal.
                ContextLauncherHolder.runSuspendFlow2(launcher, appDetails, false, allowCache)
            }
        }
    }

    suspend fun runPipeline(
        pipeline: Pipeline,
        database: LocalDatabase,
        block: suspend () -> Any,
        forceRefresh: Boolean,
        allowCache: Boolean
    ): Any? {
        // The pipeline must be a CoroutineContext, which switches the dispatcher or elements just
        // for perform.
        return withContext(pipeline) {
            database.perform(forceRefresh, allowCache, block)
        }
    }
}
