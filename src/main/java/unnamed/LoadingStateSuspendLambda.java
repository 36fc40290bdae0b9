/*
 * Suspend lambda that resets two pieces of loading state when a retry count is positive. invoke
 * builds a fresh copy through create and runs its body at once with the unit value. The body
 * rethrows a failed result and then, only if retryCount is above zero, puts a new Event in
 * stateFlow and an empty list in visibilityState. The two kinds run identical code.
 */
package unnamed;

public final class LoadingStateSuspendLambda extends ArityContinuation implements TwoArgFunction {

    /**
     * Branch selector. create copies 0 as 0 and maps every other value to 1, so copies only ever
     * hold 0 or 1.
     */
    public final int switchingField;
    public final MutableValue stateFlow;
    public final MutableValue visibilityState;
    public final int retryCount;

    public LoadingStateSuspendLambda(int i, MutableValue mutableState, MutableValue mutableState2, Continuation continuation, int i2) {
        super(2, continuation);
        this.switchingField = i2;
        this.retryCount = i;
        this.stateFlow = mutableState;
        this.visibilityState = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call returns a new instance for the given continuation, carrying the same count and
        // states. The scope argument is not stored.
        switch (this.switchingField) {
            case 0:
                MutableValue mutableState = this.visibilityState;
                return new LoadingStateSuspendLambda(this.retryCount, this.stateFlow, mutableState, continuation, 0);
            default:
                MutableValue mutableState2 = this.visibilityState;
                return new LoadingStateSuspendLambda(this.retryCount, this.stateFlow, mutableState2, continuation, 1);
        }
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object p1, Object p2) {
        int i = this.switchingField;
        Object obj = UnitValue.INSTANCE;
        CoroutineScope2 coroutineScope = (CoroutineScope2) p1;
        Continuation continuation = (Continuation) p2;
        switch (i) {
            case 0:
                // Runs the new copy's body directly instead of going through a dispatcher, then
                // returns the unit value whatever the body did.
                LoadingStateSuspendLambda coroutineSingletons = (LoadingStateSuspendLambda) create(coroutineScope, continuation);
                obj = UnitValue.INSTANCE;
                coroutineSingletons.invokeSuspend(obj);
                return obj;
            default:
                LoadingStateSuspendLambda coroutineSingletons2 = (LoadingStateSuspendLambda) create(coroutineScope, continuation);
                obj = UnitValue.INSTANCE;
                coroutineSingletons2.invokeSuspend(obj);
                return obj;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.switchingField;
        Object obj2 = UnitValue.INSTANCE;
        EmptyItems list = EmptyItems.INSTANCE;
        MutableValue mutableState = this.visibilityState;
        MutableValue mutableState2 = this.stateFlow;
        int i2 = this.retryCount;
        switch (i) {
            case 0:
                // A failure result passed in as obj is rethrown here, before any state is touched.
                FormUtils.throwIfFailed(obj);
                // With retryCount 0 or negative nothing changes. With 2, the event is replaced and
                // the list is emptied.
                if (i2 <= 0) {
                    return obj2;
                }
                // The event goes into stateFlow before visibilityState is cleared, so an observer
                // of both sees the new event first.
                mutableState2.setValue(new Event(null, 0L, 7));
                mutableState.setValue(list);
                return obj2;
            default:
                FormUtils.throwIfFailed(obj);
                if (i2 <= 0) {
                    return obj2;
                }
                mutableState2.setValue(new Event(null, 0L, 7));
                mutableState.setValue(list);
                return obj2;
        }
    }
}
