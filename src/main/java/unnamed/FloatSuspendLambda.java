/*
 * Three-argument suspend lambda that forwards a float, read from its second argument, to the
 * function currently held in a MutableState.
 */
package unnamed;

public final class FloatSuspendLambda extends ArityContinuation implements TriArgCallback {
    public float progress;
    public final MutableState flowState;

    public FloatSuspendLambda(MutableState mutableState, Continuation continuation) {
        super(3, continuation);
        this.flowState = mutableState;
    }

    /**
     * Each call builds a fresh instance whose continuation is the third argument, then runs its
     * body at once. The first argument is ignored and Unit is returned.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        float floatValue = ((Number) obj2).floatValue();
        FloatSuspendLambda floatSuspendLambda = new FloatSuspendLambda(this.flowState, (Continuation) obj3);
        floatSuspendLambda.progress = floatValue;
        UnitValue unit = UnitValue.INSTANCE;
        floatSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // The incoming result passes through throwIfFailed before the state is read, so the
        // function is fetched at call time, not at construction.
        FormUtils.throwIfFailed(obj);
        float f = this.progress;
        ((Function1) this.flowState.getValue()).invoke(new Float(f));
        return UnitValue.INSTANCE;
    }
}
