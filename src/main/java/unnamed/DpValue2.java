package unnamed;

public final class DpValue2 extends DBUtil {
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
        // Uses float ==, so NaN never equals itself here while Float.hashCode still matches, and
        // 0.0 equals -0.0 even though their hashes differ.
        float other = ((DpValue2) obj).dpSize;
        return this.dpSize == other;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.dpSize);
    }
}
