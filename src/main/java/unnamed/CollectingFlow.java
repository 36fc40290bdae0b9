/*
 * Flow that collects its upstream through an UpstreamCollector, giving each collect call its own
 * Counter whose element starts as NullSurrogate.NULL; returns COROUTINE_SUSPENDED when upstream
 * suspends, otherwise Unit.
 */
package unnamed;

public final class CollectingFlow implements Flow {
    public final Flow upstream;

    public CollectingFlow(Flow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Counter ref = new Counter(0);
        ref.element = NullSurrogate.NULL;
        Object objA = this.upstream.collect(
                new UpstreamCollector(this, ref, flowCollector), continuation);
        return objA == CoroutineSingletons.COROUTINE_SUSPENDED ? objA : Unit.INSTANCE;
    }
}
