package unnamed

/**
 * Copies everything from [source] into both sinks, chunk by chunk, until the source is drained
 * or both sinks are closed. Both sinks are flushed and closed at the end.
 */
internal fun copySourceToSinks(
    source: ByteSource,
    sinkA: Scope2,
    sinkB: DuplexChannel,
): suspend TaskScope.() -> Unit = {
    try {
        // The loop keeps going while at least one sink is open, so a closed sink does not stop
        // copying into the other.
        while (!source.isExhausted() && (!sinkA.isClosed() || !sinkB.isClosed())) {
            source.readChunk(4096L).use { packet ->
                try {
                    sinkA.write(packet.peek())
                    sinkB.write(packet.peek())
                } catch (cause: Throwable) {
                    // A write failure cancels the source and closes both sinks with the same
                    // cause, so neither side waits on a copy that has stopped.
                    source.cancel(cause)
                    sinkA.closeSink(cause)
                    sinkB.closeSink(cause)
                }
            }
        }
        // A source that ended with an error is rethrown here, so the sinks are closed with that
        // cause and not treated as a normal end.
        source.errorOrNull()?.let { throw it }
    } catch (cause: Throwable) {
        sinkA.closeSink(cause)
        sinkB.closeSink(cause)
    } finally {
        // This runs on success and on failure alike, so both sinks are always flushed and closed.
        sinkA.flushAndClose()
        sinkB.flushAndClose()
    }
}
