package unnamed

import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Retry predicate for the unfinished-work check: logs the failure, waits and asks for another attempt.
 */
class UnfinishedWorkChecker {

    /**
     * Logs [error], waits for a delay that grows with [timeoutFactor] (capped at
     * [UnfinishedWorkConfig.TIMEOUT_MS]) and returns true so the check is retried.
     *
     * @param collector The collector of the retried flow.
     * @param error The failure of the previous attempt.
     * @param timeoutFactor The attempt number, used to scale the delay.
     */
    suspend fun create(
        collector: FlowCollector<*>,
        error: Throwable,
        timeoutFactor: Long
    ): Boolean {
        Logger.get().e(UnfinishedWorkConfig.TAG, "Cannot check for unfinished work", error)

        // The delay grows by 30 s per attempt until it reaches the cap; for example, attempt 2
        // waits 60000 ms unless TIMEOUT_MS is lower. A zero factor retries with no wait.
        val delayTime = min(timeoutFactor * 30000L, UnfinishedWorkConfig.TIMEOUT_MS)

        delay(delayTime)

        // Every failure is retried, so the flow never completes exceptionally through this
        // predicate.
        return true // -> retry
    }
}
