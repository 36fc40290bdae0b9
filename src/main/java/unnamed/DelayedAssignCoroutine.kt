/*
 * Waits TAP_TIMEOUT, routes the value through the router, then stores the same value on the target
 * node in one of two fields chosen by colorSource.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedAssignCoroutine(
    private val delayer: RequestRouter,
    private val value: Value,
    private val target: ClickableNode,
    private val colorSource: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(TAP_TIMEOUT)
        delayer.routeSuspending(value)
        // Variant 0 stores into activeValue, any other variant into pendingValue.
        if (colorSource == 0) target.activeValue = value else target.pendingValue = value
    }
}
