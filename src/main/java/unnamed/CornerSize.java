/*
 * Fixed corner size in pixels: getSize ignores both its long argument and the density converter
 * and returns the stored float. Equality uses Float.compare, so NaN equals NaN and 0.0 differs
 * from -0.0, matching Float.hashCode.
 */
package unnamed;

public final class CornerSize implements FloatValueSource {
    public final float size;

    public CornerSize(float size) {
        this.size = size;
    }

    @Override
    public float getSize(long j, DensityConverter density) {
        return this.size;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CornerSize)) {
            return false;
        }
        return Float.compare(this.size, ((CornerSize) other).size) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.size);
    }

    @Override
    public String toString() {
        return ToastUtil.format("CornerSize(size = ", this.size, ".px)");
    }
}
