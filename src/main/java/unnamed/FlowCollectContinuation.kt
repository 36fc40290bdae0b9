package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the flow built from [producer] with a collector bound to [scope]
 * and [transform].
 */
internal suspend fun collectFromProducer(
    scope: CoroutineScope,
    producer: () -> Any?,
    transform: suspend (Any?) -> Unit,
    mode: Int,
) {
    // One counter per collection, shared only with this collector.
    val counter = IntHolder(0)
    FlowFactory.fromProducer(producer).collect(ForwardingCollector(counter, scope, transform, mode))
}
