/*
 * Runs one delayed action on a PanelNode, chosen by caseId. Cases 0 and 1 wait the long delay,
 * fire the long action and optional feedback, then mark and reset the primary or secondary press
 * state. Cases 2 and 3 wait the short delay and fire the delayed action. Any other value only
 * waits long and fires the long action. Each delay is read from the node's timeouts when the wait
 * starts.
 */
package unnamed

class TimeoutCoroutine(
    private val caseId: Int,
    private val node: PanelNode
) {

    suspend fun run() {
        when (caseId) {
            0 -> {
                Timing.waitFor(CurrencyContent.valueOf(node, DensityLocal.timeouts).longDelayMillis())
                node.onLongAction?.invoke()
                if (node.feedbackEnabled) {
                    (CurrencyContent.valueOf(
                        node,
                        DensityLocal.feedback
                    ) as ActionDispatcher).perform(0)
                }
                // Cases 0 and 1 differ only in which of the primary or secondary fields they set
                // and clear.
                node.primaryHandled = true
                node.primaryJob?.cancel(null)
                node.primaryJob = null
                node.primaryTarget = null
            }
            1 -> {
                Timing.waitFor(CurrencyContent.valueOf(node, DensityLocal.timeouts).longDelayMillis())
                node.onLongAction?.invoke()
                if (node.feedbackEnabled) {
                    (CurrencyContent.valueOf(
                        node,
                        DensityLocal.feedback
                    ) as ActionDispatcher).perform(0)
                }
                node.secondaryHandled = true
                node.secondaryJob?.cancel(null)
                node.secondaryJob = null
                node.secondaryTarget = null
            }
            2 -> {
                Timing.waitFor(CurrencyContent.valueOf(node, DensityLocal.timeouts).shortDelayMillis())
                // Only primaryJob is cleared here; primaryHandled and primaryTarget keep their
                // values.
                node.onDelayedAction.invoke()
                node.primaryJob = null
            }
            3 -> {
                Timing.waitFor(CurrencyContent.valueOf(node, DensityLocal.timeouts).shortDelayMillis())
                node.onDelayedAction.invoke()
                node.secondaryJob = null
            }
            else -> {
                // Any caseId outside 0 to 3, negatives included, ends up here and touches no job
                // or target field.
                Timing.waitFor(CurrencyContent.valueOf(node, DensityLocal.timeouts).longDelayMillis())
                node.onLongAction?.invoke()
            }
        }
    }
}
