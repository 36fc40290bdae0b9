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

        val result = withTimeoutMillis(
            timeoutMillis,
            DelayedActionCoroutine(tracked, null, 0)
        )

        // The entry is removed only after the wait returns normally; a cancelled or throwing wait
        // leaves it in the list.
        trackedJobs.remove(tracked)
        // A null result from the timed wait means the timeout elapsed before the tracked item
        // completed.
        return result != null
    }

    override fun close() {
        // Cancels every coroutine launched here, including the seed task started in init.
        scope.cancel()
    }
}
