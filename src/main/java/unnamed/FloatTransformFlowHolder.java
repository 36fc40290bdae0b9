/*
 * Holds a float mapping and three boolean states, all starting false. execute runs the request and
 * block inside a scoped suspend lambda, returning the suspension marker when it suspends and Unit
 * otherwise; isRunning reads isLoading, and transform applies scope to the float and unboxes the
 * Number it returns.
 */
package unnamed;

public final class FloatTransformFlowHolder implements FlowResult {
    public final UnaryFunction scope;
    public final ValueUpdateFunction collector;
    public final SnapLayoutInfo eventChannel;
    public final MutableState2 isLoading;
    public final MutableState2 isEnabled;
    public final MutableState2 isVisible;

    public FloatTransformFlowHolder(UnaryFunction scope) {
        this.scope = scope;
        // The collector is built with a reference to this holder.
        this.collector = new ValueUpdateFunction(this);
        this.eventChannel = new SnapLayoutInfo();
        Boolean initial = Boolean.FALSE;
        this.isLoading = StateFactory.createState(initial);
        this.isEnabled = StateFactory.createState(initial);
        this.isVisible = StateFactory.createState(initial);
    }

    @Override
    public final Object execute(DataRequest request, TwoArgFunction block, Continuation continuation) {
        Object result = AdapterFactory.runScoped(new SuspendLambdaBridge(this, request, block, null, 15), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final boolean isRunning() {
        return (Boolean) isLoading.getValue();
    }

    @Override
    public final float transform(float value) {
        return ((Number) scope.invoke(value)).floatValue();
    }
}
