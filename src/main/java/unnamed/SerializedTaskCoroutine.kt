/*
 * Runs either the API sync (variant 0) or the session sync (any other variant), at most one run
 * per lock at a time. A run is skipped when its feature flag is off or its lock is already held.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SerializedTaskCoroutine(
    val syncer: CrashSyncer,
    val variant: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val state = if (variant == 0) syncer.apiSyncLock else syncer.sessionSyncLock
        val isApiSync = variant == 0
        val modules = AnalyticsModule.modules
        // Flag 13 gates the API sync and flag 14 gates the session sync.
        val isEnabled = FeatureFlags.isFeatureEnabled(if (isApiSync) 13 else 14)
        if (!isEnabled) {
            FeatureFlags.onTaskSkipped()
            return
        }
        // Another run of the same sync is already in progress.
        if (state.isLocked()) {
            FeatureFlags.onTaskSkipped()
            return
        }
        state.produce()
        try {
            if (isApiSync) {
                syncer.syncApi()
            } else {
                syncer.syncSession()
            }
        } finally {
            // Releasing in finally frees the lock even when the sync throws, so later runs are not
            // skipped forever.
            state.consume(null)
        }
    }

}
