/*
 * Waits 100 ms when at least one load is pending, then calls getOrCreateObservationScope on the
 * helper and fires the optional callback's trigger.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

suspend fun runDelayedCallback(
    coroutineScope: ReportListFragmentHelper,
    after: DisposableCallbackHolder?,
    currentLoadCount: MutableState<Int>
) {
    // Nothing to do while no load is pending
    if (currentLoadCount.value <= 0) return
    delay(100.milliseconds)
    coroutineScope.getOrCreateObservationScope()
    after?.trigger()
}
