/*
 * Value type for a fraction. It is compared and hashed by the float alone, so two instances with
 * the same fraction are interchangeable as map keys.
 */
package unnamed;

public final class PercentValue extends DragHelperFactory {
    public final float fraction;

    public PercentValue(float percent) {
        super(15);
        this.fraction = percent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PercentValue)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        return Float.compare(this.fraction, ((PercentValue) obj).fraction) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.fraction);
    }

    @Override
    public final String toString() {
        float f = this.fraction;
        StringBuilder sb = new StringBuilder("Percent(fraction=");
        sb.append(f);
        sb.append(")");
        return sb.toString();
    }
}
