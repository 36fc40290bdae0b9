/*
 * Loads stored entries on the given dispatcher, updates their attempt counters and timestamps,
 * writes them back, and returns the first one. Nothing is returned when the load yields no rows.
 */
package unnamed

import android.content.Context

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicLong

class SuggestionCacheManager(val store: ReviewRepository, val dispatcher: AppticsDbProvider, val fetcher: ReviewFetcher, val syncer: DeviceInfoReporter, val policy: EventTracker, val config: ConnectivityChecker, val context: Context) {
    val mutex = SuspendingLock()
    val lastTimestamp = AtomicLong(0)

    suspend fun refreshEntries(hints: ArrayList<Any>): AnrStats? {
        val entries = runSuspendBlock(dispatcher, FetchCrashes(hints, null, 0)) as List<AnrStats>?

        if (entries.isNullOrEmpty()) {
            hints.toString()

            val linkedHashSet = AnalyticsTracker.listeners

            ApiCalls.shouldShowLogs()
            return null
        }

        val currentTime = System.currentTimeMillis()
        val firstEntryTime = entries.first().lastTimestamp
        // The shared timestamp is taken from the first entry before any counter changes.
        lastTimestamp.set(firstEntryTime)

        // First attempt records its time; later ones only bump the count
        entries.forEach { entry ->
            if (entry.count == 0) {
                entry.count = 1
                // For example, an entry with count 0 becomes count 1 stamped now, while an entry
                // with count 3 becomes 4 and keeps its old time.
                entry.timestamp = currentTime
            } else {
                entry.count = entry.count + 1
            }
        }

        // Updated entries are written back before the first one is returned.
        runSuspendBlock(dispatcher, DeviceInfoQueryCoroutine(entries, null, 0))

        return entries.first()
    }
}
