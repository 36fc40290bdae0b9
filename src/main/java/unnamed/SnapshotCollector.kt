/*
 * Builds a ValueWithIndex from the comments repository after each pending coordinator callback has
 * run against one SafeDataUpdater. The updater shares a mutex, an opened flag and a holder seeded
 * with a force-refreshed snapshot's commentsUpdate. The holder is read back once the callbacks
 * finish. Clearing velocityVector afterward means each callback runs for only one collection.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class SnapshotCollector(
    private val commentsRepository: CommentsRepository,
    private val coordinator: FeatureCoordinator,
) {
    suspend fun collect(): ValueWithIndex {
        val persistenceMutex = Mutex()
        val openedSuccessfully = BooleanHolder(0)
        val existing = ResultHolder2(0)
        existing.value = commentsRepository.readSnapshot(forceRefresh = true).commentsUpdate
        val updater = SafeDataUpdater(
            persistenceMutex = persistenceMutex,
            openedSuccessfully = openedSuccessfully,
            existing = existing,
            commentsRepository = commentsRepository
        )

        coordinator.velocityVector?.forEach {
            it(updater)
        }
        coordinator.velocityVector = null

        // The flag is set under the same mutex the updater was given, and only after every
        // callback has run.
        persistenceMutex.withLock {
            openedSuccessfully.value = true
        }

        val commentsUpdate = existing.value
        // updateCount is the update's hash code, or 0 when there is no update.
        val updateCount = commentsUpdate?.hashCode() ?: 0
        val counter = commentsRepository.subscriptionCounter()
        return ValueWithIndex(
            commentsUpdate = commentsUpdate,
            updateCount = updateCount,
            commentSubscribe = counter.getCount()
        )
    }
}
