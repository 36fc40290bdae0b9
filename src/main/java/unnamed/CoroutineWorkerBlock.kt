package unnamed

import androidx.work.CoroutineWorker
import kotlinx.coroutines.CoroutineScope

/**
 * Adapts a worker into a suspend block for a coroutine scope; the scope itself is never used, and
 * every non-zero type delegates to doWork.
 */
class CoroutineWorkerBlock(
    private val worker: CoroutineWorker,
    private val type: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (type) {
            // Type 0 has no work of its own and always fails.
            0 -> throw IllegalStateException("Not implemented")
            else -> worker.doWork()
        }
    }
}
