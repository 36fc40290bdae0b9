/*
 * Wraps System.currentTimeMillis as a zero-argument function object whose invoke returns the
 * current time boxed as a Long.
 */
package unnamed;

/**
 * Function reference to {@link System#currentTimeMillis()}.
 */
public final class CurrentTimeFunction extends FunctionReference2 implements NullaryFunction {
    /**
     * Shared instance; each invoke reads the clock again rather than reusing an earlier value.
     */
    public static final CurrentTimeFunction CURRENT_TIME_MILLIS = new CurrentTimeFunction(0, 0, System.class, "currentTimeMillis", "currentTimeMillis()J");

    @Override
    public final Object invoke() {
        Long l1;
        l1 = Long.valueOf(System.currentTimeMillis());
        return l1;
    }

    public CurrentTimeFunction(int arity, int flags, Class owner, String name, String signature) {
        super(arity, flags, owner, name, signature);
    }
}
