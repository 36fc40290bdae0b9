/*
 * Collects an upstream flow through ChannelFlow, but skips the channel when it can. With capacity
 * -3, collect works out the context the upstream should run in. If that context matches the
 * caller's, collect calls collectImpl directly. If only the element under InterceptorKey.KEY
 * matches, it runs the upstream undispatched in the new context. Otherwise it falls back to the
 * channel-based ChannelFlow path, where emitValue feeds collectImpl.
 */
package unnamed;

public abstract class AbstractCollectorFlow extends ChannelFlow {
    /**
     * Upstream flow; toString prints it before the ChannelFlow description.
     */
    public final Flow flow;

    public AbstractCollectorFlow(Flow flow, Pipeline pipeline, int i, BufferOverflow bufferOverflow) {
        super(pipeline, i, bufferOverflow);
        this.flow = flow;
    }

    @Override
    public final Object collect(CoroutineScope3 collector, Continuation continuation) {
        // -3 marks an optional channel: collect directly when the context allows it
        if (this.capacity == -3) {
            Pipeline callerContext = continuation.getContext();
            Boolean initial = Boolean.FALSE;
            ContextFolder folder = new ContextFolder(5);
            Pipeline ownContext = this.context;
            Pipeline newContext;
            // The fold result decides how the contexts combine: false adds the own context to the
            // caller's with plus, true uses ContextHelper.merge with false as its last argument.
            if (!(Boolean) ownContext.fold(folder, initial)) {
                newContext = callerContext.plus(ownContext);
            } else {
                newContext = ContextHelper.merge(callerContext, ownContext, false);
            }
            // Same context as the caller, so no channel or switch is needed and collectImpl runs
            // on the caller's coroutine.
            if (MediaUtils2.areEqual(newContext, callerContext)) {
                Object result = collectImpl(collector, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return UnitValue.INSTANCE;
            }
            InterceptorKey key = InterceptorKey.KEY;
            if (MediaUtils2.areEqual(newContext.get(key), callerContext.get(key))) {
                Pipeline collectorContext = continuation.getContext();
                // A CollectorWrapper or NoOpCollector is passed as it is; any other collector is
                // wrapped in ContextSwitchingCollector with the caller's context.
                CoroutineScope3 target = !(collector instanceof CollectorWrapper) && !(collector instanceof NoOpCollector) ? new ContextSwitchingCollector(collector, collectorContext) : collector;
                CollectBlock block = new CollectBlock(this, null, 5);
                Object result = ContextRunner.runUndispatched(newContext, target, ThreadContextUtil.elementsOf(newContext), block, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return UnitValue.INSTANCE;
            }
        }
        // Reached for any other capacity, or when the interceptor elements differ.
        Object result = super.collect(collector, continuation);
        // Each path passes COROUTINE_SUSPENDED through unchanged and turns any other result into
        // UnitValue.INSTANCE.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Subclasses push upstream values into the given collector; collect and emitValue both call
     * it.
     */
    public abstract Object collectImpl(CoroutineScope3 coroutineScope3, Continuation continuation);

    @Override
    public final Object emitValue(FlowCollector4 flowCollector4, Continuation continuation) {
        Object collectImpl = collectImpl(new CollectorWrapper(flowCollector4), continuation);
        return collectImpl == CoroutineSingletons.COROUTINE_SUSPENDED ? collectImpl : UnitValue.INSTANCE;
    }

    @Override
    public final String toString() {
        // For an upstream printing as A, this yields "A -> " followed by the ChannelFlow text.
        return this.flow + " -> " + super.toString();
    }
}
