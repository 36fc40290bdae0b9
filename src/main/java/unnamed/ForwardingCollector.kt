/*
 * Sends each emitted value to owner's collector, substituting NullMarker.VALUE for null unless
 * mode is 0.
 */
package unnamed

class ForwardingCollector(private val owner: FlowCollector4, private val mode: Int) : CoroutineScope3 {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> owner.collector.send(value)
            else -> owner.collector.send(value ?: NullMarker.VALUE)
        }
    }
}
