/*
 * Routes SubmitRequest items into one EventChannel created with 16, 1 and a drop-oldest overflow
 * policy, and exposes that channel as the target Flow.
 */
package unnamed;

public final class SharedFlowHolder implements RequestRouter {
    public final EventChannel flow;
    
    @Override
    public final Object routeSuspending(SubmitRequest item, Continuation cont) {
        // Returns COROUTINE_SUSPENDED when emit suspended, so the caller suspends too; any other
        // result is replaced by Unit.
        final Object result = this.flow.emit(item, cont);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
    }
    
    @Override
    public final Flow getTarget() {
        return this.flow;
    }
    
    /**
     * Does not suspend, and returns whatever offer reports.
     */
    @Override
    public final boolean accepts(SubmitRequest item) {
        return this.flow.offer(item);
    }
    
    public SharedFlowHolder() {
        this.flow = FlowFactory.create(16, 1, BufferOverflowPolicy.DROP_OLDEST);
    }
}
