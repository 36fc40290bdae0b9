/*
 * Stream wrapper: emit hands each collection straight to the delegate with the same scope and
 * continuation, while buffer asks FlowFactory.fuse to build a buffered stream around this wrapper.
 */
package unnamed;

public final class ForwardingFlow implements EmptyMarker2, ValueStream, BufferableStream {
    public final FlowDelegate delegate;
    private final ChainSeed job;

    public ForwardingFlow(FlowDelegate flowDelegate, PendingAction2 pendingAction2) {
        this.delegate = flowDelegate;
        this.job = pendingAction2;
    }

    @Override
    public final Object emit(CoroutineScope3 coroutineScope3, ContinuationHandle continuation) {
        return this.delegate.emit(coroutineScope3, continuation);
    }

    @Override
    public final ValueStream buffer(Pipeline pipeline, int i, OverflowPolicy overflow) {
        return FlowFactory.fuse(this, pipeline, i, overflow);
    }
}
