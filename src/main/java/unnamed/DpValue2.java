/*
 * Value object wrapping one float size; its equality and hashing both follow Float's comparison
 * rules on that value.
 */
package unnamed;

public final class DpValue2 extends DBUtil {
    /**
     * The field is final, so an instance's equality and hash never change after construction.
     */
    public final float dpSize;

    public DpValue2(float dpSize) {
        this.dpSize = dpSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DpValue2)) {
            return false;
        }
        // Uses Float.compare, so NaN equals itself and 0.0 differs from -0.0, matching
        // Float.hashCode.
        float other = ((DpValue2) obj).dpSize;
        return Float.compare(this.dpSize, other) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.dpSize);
    }
}
