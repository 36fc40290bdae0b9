/*
 * Wraps a stored boolean and a one-argument callback as a no-argument function. Invoking it passes
 * the negation of the stored value to the callback and returns UnitValue.INSTANCE. The kind field
 * selects a switch branch, but every branch, including the default, runs the same steps, so
 * neither the result nor the callback argument depends on kind.
 */
package unnamed;

public final class NegatedBooleanAction implements NullaryFunction {

    /**
     * Fixed at construction, so every invoke sends the same negated value; a stored true yields
     * false on each call.
     */
    public final boolean value;

    public final UnaryFunction callback;

    public final int kind;

    public NegatedBooleanAction(UnaryFunction callback, boolean value, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 7 and every other value behave identically.
        switch (kind) {
            case 0:
                {
                    boolean inverted = !value;
                    // The callback's own return value is discarded; UnitValue.INSTANCE is returned
                    // regardless.
                    callback.invoke(Boolean.valueOf(inverted));
                    return UnitValue.INSTANCE;
                }
            case 1:
                {
                    boolean inverted = !value;
                    callback.invoke(Boolean.valueOf(inverted));
                    return UnitValue.INSTANCE;
                }
            case 2:
                {
                    boolean inverted = !value;
                    callback.invoke(Boolean.valueOf(inverted));
                    return UnitValue.INSTANCE;
                }
            case 3:
                {
                    boolean inverted = !value;
                    callback.invoke(Boolean.valueOf(inverted));
                    return UnitValue.INSTANCE;
                }
            case 4:
                {
                    boolean inverted = !value;
                    callback.invoke(Boolean.valueOf(inverted));
                    return UnitValue.INSTANCE;
                }
            case 5:
                {
                    boolean inverted = !value;
                    callback.invoke(Boolean.valueOf(inverted));
                    return UnitValue.INSTANCE;
                }
            case 6:
                {
                    boolean inverted = !value;
                    callback.invoke(Boolean.valueOf(inverted));
                    return UnitValue.INSTANCE;
                }
            case 7:
                {
                    boolean inverted = !value;
                    callback.invoke(Boolean.valueOf(inverted));
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    boolean inverted = !value;
                    callback.invoke(Boolean.valueOf(inverted));
                    return UnitValue.INSTANCE;
                }
        }
    }
}
