/*
 * A no-argument action that runs an optional callback and finishes the pending action, in an order
 * picked by caseIndex. Cases 0, 2, 3 and 4 run the callback first and then call
 * PendingAction.finish. Case 1 and every other index call finish first and then run the callback.
 * The two constructors differ only in parameter order.
 */
package unnamed;

public final class DispatchAction3 implements NoArgFunction {
    public final int caseIndex;
    public final PendingAction owner;
    /**
     * May be null, in which case only finish runs. A non-null holder that is not a SimpleCallback
     * throws ClassCastException; in cases 0, 2, 3 and 4 that happens before finish is reached.
     */
    public final DisposableCallbackHolder callBack;

    public DispatchAction3(PendingAction listener, DisposableCallbackHolder callBack, int i) {
        this.caseIndex = i;
        this.owner = listener;
        this.callBack = callBack;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        UnitValue unitValue = UnitValue.INSTANCE;
        DisposableCallbackHolder callBack = this.callBack;
        PendingAction listener = this.owner;
        switch (i) {
            case 0:
                if (callBack != null) {
                    ((SimpleCallback) callBack).call();
                }
                PendingAction.finish(listener);
                return unitValue;
            case 1:
                // Here the callback runs only after finish has returned.
                PendingAction.finish(listener);
                if (callBack != null) {
                    ((SimpleCallback) callBack).call();
                }
                return unitValue;
            case 2:
            case 4:
                if (callBack != null) {
                    ((SimpleCallback) callBack).call();
                }
                PendingAction.finish(listener);
                return unitValue;
            case 3:
                if (callBack != null) {
                    ((SimpleCallback) callBack).call();
                }
                PendingAction.finish(listener);
                return unitValue;
            default:
                PendingAction.finish(listener);
                if (callBack != null) {
                    ((SimpleCallback) callBack).call();
                }
                return unitValue;
        }
    }

    /**
     * Fills the same three fields as the first constructor; only the parameter order differs.
     */
    public DispatchAction3(DisposableCallbackHolder callBack, PendingAction listener, int i) {
        this.caseIndex = i;
        this.callBack = callBack;
        this.owner = listener;
    }
}
