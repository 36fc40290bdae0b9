/*
 * Float transform that returns 0 for NaN without changing any state. Any other input goes through
 * deltaHandler, and the result sets the positive and negative delta flags before it is returned.
 */
package unnamed;

public final class ValueUpdateFunction implements FloatTransform {
    public final DeltaState state;

    public ValueUpdateFunction(DeltaState deltaState) {
        this.state = deltaState;
    }

    @Override
    public final float transform(float f) {
        DeltaState deltaState;
        if (Float.isNaN(f)) {
            return 0.0f;
        }
        deltaState = this.state;
        float floatValue = ((Number) deltaState.deltaHandler.invoke(Float.valueOf(f))).floatValue();
        // A result of exactly 0 sets both flags to false.
        deltaState.hasPositiveDelta.setValue(Boolean.valueOf(floatValue > 0.0f));
        deltaState.hasNegativeDelta.setValue(Boolean.valueOf(floatValue < 0.0f));
        return floatValue;
    }
}
