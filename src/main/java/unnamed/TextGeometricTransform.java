/*
 * An immutable value describing a horizontal scale and skew for text, with equality, hashing and
 * toString all based on both fields.
 */
package unnamed;

public final class TextGeometricTransform {
    /**
     * The identity transformation
     */
    public static final TextGeometricTransform IDENTITY = new TextGeometricTransform(1, 0);

    /**
     * The horizontal scale factor
     */
    public final float scaleX;

    /**
     * The horizontal skew factor
     */
    public final float skewX;

    /**
     * @param scaleX the horizontal scale factor
     * @param skewX  the horizontal skew factor
     */
    public TextGeometricTransform(float scaleX, float skewX) {
        this.scaleX = scaleX;
        this.skewX = skewX;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TextGeometricTransform)) return false;
        TextGeometricTransform that = (TextGeometricTransform) o;
        // Compares with primitive ==, so a NaN field makes two separate instances unequal.
        return this.scaleX == that.scaleX
                && this.skewX == that.skewX;
    }

    @Override
    public int hashCode() {
        // Mixes both fields with the factor 31 in int arithmetic; for IDENTITY, 31 × 1065353216
        // overflows and gives -1333788672, and the skew adds 0.
        int result = Float.hashCode(scaleX);
        result = 31 * result + Float.hashCode(skewX);
        return result;
    }

    @Override
    public String toString() {
        // For IDENTITY this yields "TextGeometricTransform(scaleX=1.0, skewX=0.0)".
        return "TextGeometricTransform(scaleX="
                + scaleX
                + ", skewX="
                + skewX
                + ')';
    }
}
