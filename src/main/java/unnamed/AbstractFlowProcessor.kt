/*
 * Holds a scope, a collector and a listener for subclasses, and records whether a collection pass
 * is running; a static helper consumes every change of a gesture event.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

abstract class AbstractFlowProcessor(
    protected val scope: FlowScope,
    val flowCollector: TwoArgFunction,
    var listener: DensityConverter
) {
    private val lock = FontFamilySpec(19)
    private var isCollecting = false

    internal suspend fun collectValues(flowCollector: TwoArgFunction) {
        isCollecting = true
        coroutineScope {
            flowCollector.collect(lock)
        }
        // This runs only after coroutineScope returns, so the flag stays true while any child
        // started by collect is still running.
        isCollecting = false
    }

    companion object {
        // Consumes every change held by the event.
        @JvmStatic
        fun consumeAll(event: GestureEvent) {
            val changes = event.changes
            for (i in changes.indices) {
                changes[i].consume()
            }
        }
    }
}
