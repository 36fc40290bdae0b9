/*
 * Three-argument suspend lambda tied to an AnchoredDragState. invoke takes a scope, a number and a
 * continuation, and builds a fresh instance that stores the scope and the number as a float. It
 * runs that instance's invokeSuspend at once, which launches a FloatValueCoroutine for the state
 * and value in that scope.
 */
package unnamed;

public final class FloatSuspendLambda2 extends ArityContinuation implements TriArgCallback {
    public CoroutineScope2 scope;
    public float value;
    public final AnchoredDragState state;

    public FloatSuspendLambda2(AnchoredDragState anchoredDragState, Continuation continuation) {
        // Declares an arity of 3 to match the three arguments of invoke.
        super(3, continuation);
        this.state = anchoredDragState;
    }

    @Override // unnamed.TriArgCallback
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        CoroutineScope2 coroutineScope = (CoroutineScope2) obj;
        float floatValue = ((Number) obj2).floatValue();
        Continuation continuation = (Continuation) obj3;
        // A new instance is filled for each call, so the receiver's own scope and value fields
        // stay unchanged.
        FloatSuspendLambda2 floatSuspendLambda2 = new FloatSuspendLambda2(this.state, continuation);
        floatSuspendLambda2.scope = coroutineScope;
        floatSuspendLambda2.value = floatValue;
        UnitValue unitValue = UnitValue.INSTANCE;
        // The body runs synchronously here, and invoke returns UnitValue whatever the launch does.
        floatSuspendLambda2.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Throws if the passed result carries a failure, before any launch.
        FormUtils.throwIfFailed(obj);
        CoroutineScope2 coroutineScope = this.scope;
        float value = this.value;
        // Launches in the stored scope with two null arguments and a final 3. The coroutine gets
        // the state, the float and variant 0.
        CoroutineLauncher.launch(coroutineScope, null, null, new FloatValueCoroutine(this.state, value, null, 0), 3);
        return UnitValue.INSTANCE;
    }
}
