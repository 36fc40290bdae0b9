package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Suspending block over a [SessionController]; [mode] selects the action.
 *
 * - 0: runs [SessionController.execute] and returns Unit
 * - 1: waits five seconds, then posts a [ControlEvent] to the controller
 * - otherwise: returns the result of [SessionController.execute]
 */
class DelayedActionCoroutine(
    private val controller: SessionController,
    private val mode: Int
) {

    suspend operator fun invoke(scope: CoroutineScope): Any? {
        return when (mode) {
            0 -> {
                controller.execute()
                Unit
            }
            1 -> {
                // The event is posted only after a five-second suspension, and cancelling the
                // scope during the delay skips it.
                delay(5000L)
                DebugLog.tag("CXCP")
                controller.post(ControlEvent(16))
                Unit
            }
            else -> controller.execute()
        }
    }
}
