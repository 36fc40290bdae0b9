/*
 * Immutable axis-aligned rectangle held as four float edges. Points and sizes come back packed
 * into one long, with x's raw bits in the high half and y's in the low half, and contains and
 * translateBy unpack offsets the same way. intersect and translate build new instances rather than
 * changing this one. Equality goes through Float.compare per edge, so NaN edges equal each other
 * while 0.0f and -0.0f differ.
 */
package unnamed;

public final class AnimationValue {
    public final float bottom;
    public final float left;
    public final float right;
    public final float top;

    /**
     * All four edges are 0, so left >= right and isEmpty reports true.
     */
    public static final AnimationValue ZERO = new AnimationValue(0.0f, 0.0f, 0.0f, 0.0f);

    public AnimationValue(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    // Packed as x in the high 32 bits and y in the low 32 bits.
    public final long bottomRight() {
        // The mask keeps the sign extension of a negative y's bits from spilling into the x half;
        // raw bits carry NaN payloads through unchanged.
        return ((long) Float.floatToRawIntBits(this.bottom) & 4294967295L) | ((long) Float.floatToRawIntBits(this.right) << 32);
    }

    /**
     * Neither axis is clamped, so an inverted rectangle yields negative components; left 10, right
     * 30, top 5, bottom 25 packs width 20 and height 20.
     */
    public final long size() {
        float width = this.right - this.left;
        float height = this.bottom - this.top;
        return ((long) Float.floatToRawIntBits(width) << 32) | ((long) Float.floatToRawIntBits(height) & 4294967295L);
    }

    public final long topLeft() {
        float x = this.left;
        float y = this.top;
        return ((long) Float.floatToRawIntBits(x) << 32) | ((long) Float.floatToRawIntBits(y) & 4294967295L);
    }

    public final long center() {
        float right = this.right;
        float left = this.left;
        // Each axis goes through FloatMath.divideDifferenceAdd with its far edge, near edge, 2 and
        // near edge.
        float x = FloatMath.divideDifferenceAdd(right, left, 2.0f, left);
        float bottom = this.bottom;
        float top = this.top;
        float y = FloatMath.divideDifferenceAdd(bottom, top, 2.0f, top);
        return ((long) Float.floatToRawIntBits(x) << 32) | ((long) Float.floatToRawIntBits(y) & 4294967295L);
    }

    public final AnimationValue intersect(AnimationValue animationValue) {
        // Takes the larger near edges and the smaller far edges without clamping, so disjoint
        // inputs give an inverted rectangle that isEmpty reports; (0,0,10,10) with (5,5,20,20)
        // gives (5,5,10,10).
        return new AnimationValue(Math.max(this.left, animationValue.left), Math.max(this.top, animationValue.top), Math.min(this.right, animationValue.right), Math.min(this.bottom, animationValue.bottom));
    }

    public final boolean isEmpty() {
        // Zero-width or inverted rectangles count as empty; a NaN edge makes both comparisons
        // false, so such a rectangle is not empty.
        return this.left >= this.right || this.top >= this.bottom;
    }

    public final boolean contains(long offset) {
        float x = Float.intBitsToFloat((int) (offset >> 32));
        float y = Float.intBitsToFloat((int) (offset & 4294967295L));
        // Half-open test: left and top are inside, right and bottom are not, so (10,5) is outside
        // (0,0,10,10).
        return x >= this.left && x < this.right && y >= this.top && y < this.bottom;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnimationValue)) {
            return false;
        }
        AnimationValue animationValue = (AnimationValue) obj;
        return Float.compare(this.left, animationValue.left) == 0 && Float.compare(this.top, animationValue.top) == 0 && Float.compare(this.right, animationValue.right) == 0 && Float.compare(this.bottom, animationValue.bottom) == 0;
    }

    public final boolean overlaps(AnimationValue animationValue) {
        // Strict comparisons mean rectangles that only share an edge, like (0,0,10,10) and
        // (10,0,20,10), do not overlap.
        return this.left < animationValue.right && animationValue.left < this.right && this.top < animationValue.bottom && animationValue.top < this.bottom;
    }

    public final int hashCode() {
        return Float.hashCode(this.bottom) + HashCodes.mixFloat(HashCodes.mixFloat(Float.hashCode(this.left) * 31, this.top, 31), this.right, 31);
    }

    public final AnimationValue translate(float dx, float dy) {
        return new AnimationValue(this.left + dx, this.top + dy, this.right + dx, this.bottom + dy);
    }

    public final AnimationValue translateBy(long offset) {
        // The same x is added to both horizontal edges and the same y to both vertical edges, so
        // width and height are kept.
        return new AnimationValue(Float.intBitsToFloat((int) (offset >> 32)) + this.left, Float.intBitsToFloat((int) (offset & 4294967295L)) + this.top, Float.intBitsToFloat((int) (offset >> 32)) + this.right, Float.intBitsToFloat((int) (4294967295L & offset)) + this.bottom);
    }

    public final String toString() {
        return "Rect.fromLTRB(" + NumberFormats.formatFloat(this.left) + ", " + NumberFormats.formatFloat(this.top) + ", " + NumberFormats.formatFloat(this.right) + ", " + NumberFormats.formatFloat(this.bottom) + ')';
    }
}
