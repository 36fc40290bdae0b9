/*
 * Suspends until a flow built from the observed state yields its result, then reports progress one
 * delayed step at a time and finally calls onDone if it is set.
 */
package unnamed

class TimedProgressLoop(
    private val textHolder: TextHolder,
    private val delayMillis: Long,
    private val onDone: (() -> Unit)?,
    private val source: ObservedState,
    private val progressReporter: ProgressState
) {

    suspend fun run() {
        val flow = FlowConvert.toFlow(StateFactory(source, 13))
        val action = FlowAction(2, null, 13)
        FlowAwait.await(flow, action)
        // Reports progress from 0 up to the text length, one step per delay
        progressReporter.update(0)
        val total = textHolder.text.length
        // Empty text reports only 0. For example, length 3 reports 0, 1, 2 and 3, with one delay
        // before each of the last three.
        if (total >= 1) {
            var current = 1
            while (true) {
                AnimationSpecFactory.delay(delayMillis)
                progressReporter.update(current)
                if (current == total) break
                current += 1
            }
        }
        onDone?.invoke()
    }
}
