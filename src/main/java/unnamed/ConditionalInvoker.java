/*
 * Acts as a one-argument callback that forwards a boolean to another callback, but only while a
 * FlowConfig is not yet done. The mode fixed at construction picks the value: mode 0 sends TRUE
 * and any other mode sends FALSE.
 */
package unnamed;

public final class ConditionalInvoker implements UnaryFunction {
    public final int mode;
    public final FlowConfig job;
    public final UnaryFunction callback;

    public ConditionalInvoker(FlowConfig job, UnaryFunction callback, int mode) {
        this.mode = mode;
        this.job = job;
        this.callback = callback;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object argument) {
        int currentMode = this.mode;
        UnitValue unitValue = UnitValue.INSTANCE;
        UnaryFunction unaryFunction = this.callback;
        FlowConfig flowConfig = this.job;
        // The argument is cast to Throwable, so a non-null argument of any other type fails with
        // ClassCastException before either branch runs.
        Throwable cause = (Throwable) argument;
        switch (currentMode) {
            case 0:
                // Once the job reports done, the callback receives nothing, and the unit value is
                // still returned.
                if (!flowConfig.isDone()) {
                    unaryFunction.invoke(Boolean.TRUE);
                }
                return unitValue;
            default:
                if (!flowConfig.isDone()) {
                    unaryFunction.invoke(Boolean.FALSE);
                }
                return unitValue;
        }
    }
}
