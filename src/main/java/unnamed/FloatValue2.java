/*
 * Holds one immutable float as a DimensionConstraint.
 */
package unnamed;

public final class FloatValue2 extends DimensionConstraint {
    public final float value;

    public FloatValue2(float f) {
        this.value = f;
    }
}
