/*
 * Wraps a MutableStateFlow and a launched job, and passes collect and getValue straight to the
 * delegate.
 */
package unnamed;

public final class StateFlowWrapper implements CommentsState, Flow, BufferedFlow {
    private final CancellableJob job;
    public final CommentsState delegate;

    public StateFlowWrapper(MutableStateFlow scope, LaunchedJob launchJob) {
        this.delegate = scope;
        this.job = launchJob;
    }

    @Override
    public final Object collect(CoroutineScope3 coroutineScope3, Continuation continuation) {
        return delegate.collect(coroutineScope3, continuation);
    }

    @Override
    public final Flow buffer(CallerContext context, int limit, BufferOverflow onBufferOverflow) {
        // Buffering leaves the wrapper unchanged only for capacity 0, 1 or -2 combined with
        // DROP_OLDEST; every other combination goes through FlowFactory.buffered.
        if (!(limit >= 0 && limit < 2) && limit != -2) {
            return FlowFactory.buffered(this, context, limit, onBufferOverflow);
        }
        if (onBufferOverflow != BufferOverflow.DROP_OLDEST) {
            return FlowFactory.buffered(this, context, limit, onBufferOverflow);
        }
        return this;
    }

    @Override
    public final Object getValue() {
        return delegate.getValue();
    }
}
