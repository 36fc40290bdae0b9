/*
 * Marks a node's tracked state as triggered after 40 ms, then calls the node's timeout callback
 * once the full timeout has passed.
 */
package unnamed

import kotlinx.coroutines.delay

class DelayedCallbackCoroutine(
    private val node: PanelNode,
    private val key: Long,
) {
    suspend fun run() {
        val count = (CurrencyContent.readLocal(node, DensityLocal.timeoutSettings) as Animatable4).timeoutMillis()
        val delayMs = 40L
        delay(delayMs)
        val state = node.trackedStates.lookup(key)
        if (state != null) {
            state.triggered = true
        }
        // Waits only the remainder, so a 500 ms timeout leaves 460 ms here.
        delay(count - delayMs)
        node.onTimeout.invoke()
    }
}
