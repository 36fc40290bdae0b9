/*
 * Calls the callback with the counter's value and returns UnitValue.INSTANCE.
 */
package unnamed;

public final class SwitchCallable implements NoArgFunction {
    public final int kind;
    public final UnaryFunction callback;
    public final CounterHolder payload;

    public SwitchCallable(UnaryFunction callback, CounterHolder kniCounter, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.payload = kniCounter;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The value is read on each invoke, not at construction, so later counter changes
                // are passed on.
                this.callback.invoke(this.payload.value);
                return UnitValue.INSTANCE;
            default:
                this.callback.invoke(this.payload.value);
                return UnitValue.INSTANCE;
        }
    }
}
