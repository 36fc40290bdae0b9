/*
 * Runs each flow in its own coroutine and collects their indexed values through one channel. Each
 * slot keeps the latest value of its task. Values are taken in rounds: a round drains the channel
 * without suspending and stops when it is empty or when a task repeats. After every round that
 * ends with all slots filled, callback gets the combined array, either the live array or a copy in
 * the array from resultsSupplier.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun CoroutineScope.parallelFetch(
    tasks: Array<Flow<*>>,
    resultsSupplier: () -> Array<Any?>?,
    callback: suspend FlowCollector<Any?>.(Array<Any?>) -> Unit,
    collector: FlowCollector<Any?>,
) {
    val size = tasks.size
    if (size == 0) return

    // The sentinel marks slots with no value yet. remaining counts them down, so callback stays
    // silent until every task has emitted at least once.
    val sentinel = Any()
    var results: Array<Any?> = Array(size) { sentinel }
    val channel = Channel<IndexedValue<Any?>>(size)
    val received = AtomicInteger(size)

    for (i in 0 until size) {
        CoroutineLauncher.launch(this, null, null, SuspendBlockLambda(tasks, i, received, channel, null), 3)
    }

    // A round ends as soon as the same task delivers a second value within it.
    val trackers = ByteArray(size)
    var iteration: Byte = 1
    var remaining = size
    var item = channel.receiveCatching().getOrNull()
    while (item != null) {
        var next: IndexedValue<Any?>? = item
        while (next != null) {
            val idx = next.index
            val previous = results[idx]
            results[idx] = next.value
            if (previous === sentinel) {
                remaining--
            }
            // A repeated index ends the round after its newer value is stored. For example, if
            // task 0 emits twice, the second value replaces the first and the callback sees only
            // that one.
            if (trackers[idx] == iteration) break
            trackers[idx] = iteration
            next = channel.tryReceive().getOrNull()
        }
        if (remaining == 0) {
            val snapshot = resultsSupplier()
            if (snapshot == null) {
                // Without a supplied array, callback gets results itself, which later rounds keep
                // overwriting.
                callback.invoke(collector, results)
            } else {
                results.copyInto(snapshot)
                callback.invoke(collector, snapshot)
            }
        }
        iteration = (iteration + 1).toByte()
        // The loop ends once receiveCatching yields no value, which happens after the channel is
        // closed.
        item = channel.receiveCatching().getOrNull()
    }
}
