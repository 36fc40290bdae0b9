/*
 * Builds a no-argument action that sets a boolean state to false and then, if a callback was
 * given, invokes it with the stored form field, returning Unit.INSTANCE. Both branches of the mode
 * switch do the same thing, so mode never changes the outcome.
 */
package unnamed;

// reset and notify action
public final class ResetAndNotifyAction implements Function0 {
    public final int mode;
    public final UnaryFunction callback;
    public final FormField target;
    public final MutableState state;

    public ResetAndNotifyAction(UnaryFunction callback, FormField target, MutableState state, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.target = target;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int localMode = this.mode;
        MutableState localState = this.state;
        FormField localTarget = this.target;
        UnaryFunction unaryFunction = this.callback;
        switch (localMode) {
            case 0:
                // The state is cleared first, so a callback that reads it already sees false.
                localState.setValue(Boolean.FALSE);
                if (unaryFunction != null) {
                    unaryFunction.invoke(localTarget);
                }
                return Unit.INSTANCE;
            default:
                localState.setValue(Boolean.FALSE);
                if (unaryFunction != null) {
                    unaryFunction.invoke(localTarget);
                }
                return Unit.INSTANCE;
        }
    }
}
