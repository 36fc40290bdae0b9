/*
 * A flow collector bound to a ReportLayoutFactory. emit runs a SuspendLambdaBridge for the given
 * dispatchers and action through a scoped call, and returns COROUTINE_SUSPENDED if that call
 * suspends and UnitValue.INSTANCE otherwise.
 */
package unnamed;

public final class SuspendingCollector implements FlowCollector2 {
    public final ReportLayoutFactory owner;
    public final FloatAction handler;
    public final SnapLayoutInfo buffer;

    public SuspendingCollector(ReportLayoutFactory reportLayoutFactory) {
        this.owner = reportLayoutFactory;
        // Each collector creates its own handler and buffer, so instances do not share them.
        this.handler = new FloatAction(this, 1);
        this.buffer = new SnapLayoutInfo();
    }

    @Override
    public final Object emit(final Dispatchers dispatchers, final TwoArgFunction action, final ArityContinuation continuation) {
        final Object l = AdapterFactory.runScoped(new SuspendLambdaBridge(this, dispatchers, action, null, 13), continuation);
        return (l == CoroutineSingletons.COROUTINE_SUSPENDED) ? l : UnitValue.INSTANCE;
    }
}
