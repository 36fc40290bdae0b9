/*
 * Owns a coroutine scope on the holder's compute dispatcher with a Job3 wrapping the holder's job,
 * and on construction launches holder.tryNextSuspendSeed with the seed and this object.
 * awaitTracked keeps a CaptureRequestListener in a copy-on-write list for the length of one timed
 * wait. close cancels the scope, including that launched work.
 */
package unnamed

import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

internal class TrackedDelayScope(
    holder: ActionCallback2,
    seed: String
) : AutoCloseable {
    private val scope = AdapterFactory.createScope(
        ImageUtils.plusContext(
            holder.dispatchers.computeDispatcher,
            Job3(holder.job)
        )
    )
    private val trackedJobs =
        CopyOnWriteArrayList<CaptureRequestListener>()

    init {
        scope.launch {
            holder.tryNextSuspendSeed(seed, this@TrackedDelayScope)
        }
    }

    suspend fun awaitTracked(
        timeoutMillis: Long
    ): Boolean {
        val tracked = CaptureRequestListener()
        trackedJobs.add(tracked)

        val result = try {
            withTimeoutMillis(
                timeoutMillis,
                DelayedActionCoroutine(tracked, null, 0)
            )
        } finally {
            // The entry is removed whether the wait returns normally, is cancelled or throws.
            trackedJobs.remove(tracked)
        }
        // The wait reports true only when withTimeoutMillis produced a non-null value.
        return result != null
    }

    override fun close() {
        scope.cancel()
    }
}
