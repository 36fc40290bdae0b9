/*
 * Immutable value wrapping one float multiplier; equality uses Float.compare, so NaN equals NaN
 * and 0.0f differs from -0.0f, and Float.hashCode keeps hashing consistent with that.
 */
package unnamed;

public final class BaselineShift {
    public final float multiplier;

    public BaselineShift(float f) {
        this.multiplier = f;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof BaselineShift) && Float.compare(this.multiplier, ((BaselineShift) obj).multiplier) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.multiplier);
    }

    @Override
    public final String toString() {
        return ToastUtil.concat("BaselineShift(multiplier=", this.multiplier, ")");
    }
}
