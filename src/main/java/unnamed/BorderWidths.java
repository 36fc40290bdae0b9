/*
 * Immutable set of four float border widths with value equality, where Float.compare makes NaN
 * equal to itself and tells 0.0f from -0.0f.
 */
package unnamed;

public final class BorderWidths {
    public final float top;
    public final float left;
    public final float bottom;
    public final float right;

    public BorderWidths(float top, float left, float bottom, float right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BorderWidths)) {
            return false;
        }
        BorderWidths borderWidths = (BorderWidths) other;
        if (Float.compare(this.top, borderWidths.top) != 0) {
            return false;
        }
        if (Float.compare(this.left, borderWidths.left) != 0) {
            return false;
        }
        if (Float.compare(this.bottom, borderWidths.bottom) != 0) {
            return false;
        }
        return Float.compare(this.right, borderWidths.right) == 0;
    }

    public final int hashCode() {
        // Folds top, left and bottom through ViewAndMathUtils.hashMixFloat with multiplier 31,
        // then adds the hash of right, so all four sides feed the hash.
        return Float.hashCode(this.right)
                + ViewAndMathUtils.hashMixFloat(ViewAndMathUtils.hashMixFloat(Float.hashCode(this.top) * 31, this.left, 31), this.bottom, 31);
    }

    public final String toString() {
        // The opening text comes from ErrorMessages.buildFloatPairString with top and left; bottom
        // and right are appended here, and the label reads BorderWidthsDp.
        return ErrorMessages.buildFloatPairString("BorderWidthsDp(top=", this.top, ", left=", this.left, ", bottom=")
                + this.bottom + ", right=" + this.right + ")";
    }
}
