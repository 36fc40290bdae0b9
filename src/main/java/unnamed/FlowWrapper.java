/*
 * Adapts AnchoredDragState to a collector: collect runs animateTo with the action wrapped in
 * CollectorAdapter and returns either the suspension marker or UnitValue once animateTo has
 * finished.
 */
package unnamed;

public final class FlowWrapper implements FlowCollector2 {
    public final AnchoredDragState flow;
    public final FloatAction flowAdapter;

    public FlowWrapper(AnchoredDragState anchoredDragState) {
        this.flow = anchoredDragState;
        this.flowAdapter = new FloatAction(anchoredDragState, 0);
    }

    @Override
    public final Object collect(DataRequest collector, TwoArgFunction action, ArityContinuation continuation) {
        Object object = this.flow.animateTo(collector, new CollectorAdapter(this, action, null), continuation);
        return object == CoroutineState.COROUTINE_SUSPENDED ? object : UnitValue.INSTANCE;
    }

}
