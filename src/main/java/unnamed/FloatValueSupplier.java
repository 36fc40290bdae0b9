/*
 * Supplies the current value of a SnapFlingState as a float through Function0. Every kind reads
 * state.getValue() and unboxes it as a Number, so all three branches give the same result.
 */
package unnamed;

public final class FloatValueSupplier implements Function0 {
    public final int kind;
    public final SnapFlingState state;

    public FloatValueSupplier(SnapFlingState snapFlingState, int kind) {
        this.kind = kind;
        this.state = snapFlingState;
    }

    /**
     * Throws ClassCastException if the state's value is not a Number; the float is boxed on
     * return.
     */
    @Override
    public final Object invoke() {
        int kind = this.kind;
        SnapFlingState state = this.state;
        float floatValue;
        switch (kind) {
            case 0:
                floatValue = ((Number) state.getValue()).floatValue();
                break;
            case 1:
                floatValue = ((Number) state.getValue()).floatValue();
                break;
            default:
                floatValue = ((Number) state.getValue()).floatValue();
                break;
        }
        return floatValue;
    }
}
