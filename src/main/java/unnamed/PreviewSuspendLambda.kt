package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Registers an observer on [liveData] and suspends until that observer resumes the coroutine.
 * On cancellation a handler for the same observer is run.
 */
internal class PreviewSuspendLambda(
    private val liveData: ObservableValue,
    private val caseIndex: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        // Each variant pairs an observer variant with its own cancellation handler variant.
        val (observerIndex, handlerIndex) = when (caseIndex) {
            0 -> 0 to 0
            1 -> 1 to 1
            else -> 2 to 7
        }
        // The observer is added before the cancellation handler is registered, so the handler
        // always has an observer to act on.
        return suspendCancellableCoroutine<Any?> { continuation ->
            val isReadyObserver = ReadyObserver(continuation, liveData, observerIndex)
            liveData.addObserver(isReadyObserver)
            continuation.invokeOnCancellation(ObserverCancelHandler(handlerIndex, liveData, isReadyObserver))
        }
    }
}
