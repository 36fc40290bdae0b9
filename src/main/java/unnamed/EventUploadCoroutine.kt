/*
 * Applies the outcome of an upload to the stored events it was given. A successful upload deletes
 * the rows through the session or network DAO, chosen by kind. Any other outcome marks them as
 * failed. An UNKNOWN_HOST outcome also hands the events to the repository on its dispatcher.
 */
package unnamed

import com.zoho.apptics.core.AppticsDB
import kotlinx.coroutines.withContext

/**
 * Applies the outcome of an upload to the stored [events]; [kind] selects the session (0)
 * or network (1) table.
 */
class EventUploadCoroutine(
    private val settings: SyncResult,
    private val events: ArrayList<*>,
    private val repository: CrashTrackerDeps,
    private val kind: Int,
) : suspend (AppticsDB) -> Unit {

    override suspend fun invoke(db: AppticsDB) {
        if (kind == 0) {
            if (settings.isSuccess) {
                db.getSessionDao().deleteAll(events)
                isDebugEnabled()
                return
            }
            // A session upload with a NETWORK_PAUSED outcome returns here, so its rows are neither
            // deleted nor marked failed; the network branch has no such check.
            if (settings.status == SyncStatus.NETWORK_PAUSED) {
                return
            }
            db.getSessionDao().markUploadFailed(events)
            if (settings.status == SyncStatus.UNKNOWN_HOST) {
                // invoke suspends until onUnknownHost finishes on the repository's dispatcher.
                withContext(repository.dispatcher) {
                    repository.onUnknownHost(events)
                }
            }
            isDebugEnabled()
        } else {
            // Every kind other than 0 takes this branch, not only 1.
            if (settings.isSuccess) {
                db.getNetworkDao().deleteAll(events)
                isDebugEnabled()
                return
            }
            db.getNetworkDao().markUploadFailed(events)
            isDebugEnabled()
            if (settings.status == SyncStatus.UNKNOWN_HOST) {
                withContext(repository.dispatcher) {
                    repository.onUnknownHost(events)
                }
            }
        }
    }
}
