/*
 * Defers a call that passes a fixed string to a one-argument callback. invoke() makes that call
 * and returns the shared unit value.
 */
package unnamed;

public final class DeferredCallback2 implements Function0 {
    /**
     * mode is only stored, and invoke() behaves the same for every value. A null callback fails
     * only when invoke() runs.
     */
    public DeferredCallback2(int mode, String s, UnaryFunction responseCallback) {
        this.kind = mode;
        this.callback = responseCallback;
        this.argument = s;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        String argument = this.argument;
        UnaryFunction callback = this.callback;

        // Both variants forward the argument in the same way
        switch (kind) {
            case 0: {
                callback.invoke(argument);
                break;
            }
            default: {
                callback.invoke(argument);
                break;
            }
        }
        return unit;
    }

    public final int kind;

    public final UnaryFunction callback;

    public final String argument;
}
