/*
 * Maps packed 2D positions between two layout coordinate spaces and onto a text layout. A position
 * is a long with the x float bits in the high 32 bits and the y float bits in the low 32.
 * startAnchor (null until assigned) and endAnchor define the two spaces. clampToRange limits a
 * position to startAnchor's bounding box as seen from endAnchor, and the transform methods convert
 * between the spaces. toIndex and isInRange pass the converted position to
 * layout.textLayoutResult.
 */
package unnamed;

public final class OffsetClamper {

    public final TextLayoutInfo layout;
    public LayoutCoordinates startAnchor;
    public LayoutCoordinates endAnchor;

    public OffsetClamper(TextLayoutInfo layout, LayoutCoordinates endAnchor) {
        this.layout = layout;
        this.startAnchor = null;
        this.endAnchor = endAnchor;
    }

    /**
     * Converts from startAnchor's space into endAnchor's; if either anchor is null or detached,
     * the position is returned unchanged.
     */
    public final long transformInverse(long loc) {
        LayoutCoordinates lc = this.startAnchor;
        if (lc != null) {
            LayoutCoordinates it = lc.isAttached() ? lc : null;
            if (it != null) {
                LayoutCoordinates it2 = this.endAnchor;
                if (it2 != null) {
                    LayoutCoordinates lc2 = it2.isAttached() ? it2 : null;
                    if (lc2 != null) {
                        loc = lc2.localPositionOf(it, loc);
                    }
                }
            }
        }
        return loc;
    }

    /**
     * Converse of transformInverse: converts from endAnchor's space into startAnchor's, with the
     * same pass-through when an anchor is missing.
     */
    public final long transformForward(long loc) {
        LayoutCoordinates lc = this.startAnchor;
        if (lc != null) {
            LayoutCoordinates it = lc.isAttached() ? lc : null;
            if (it != null) {
                LayoutCoordinates it2 = this.endAnchor;
                if (it2 != null) {
                    LayoutCoordinates lc2 = it2.isAttached() ? it2 : null;
                    if (lc2 != null) {
                        loc = it.localPositionOf(lc2, loc);
                    }
                }
            }
        }
        return loc;
    }

    public final long clampToRange(long offset) {
        LayoutCoordinates lc = this.startAnchor;
        // Falls back to FloatRect.Empty when startAnchor is null or detached, or when endAnchor is
        // null.
        FloatRect textBounds = FloatRect.Empty;
        if (lc != null) {
            FloatRect bounds;
            if (lc.isAttached()) {
                LayoutCoordinates endCoordinates = this.endAnchor;
                if (endCoordinates != null) {
                    bounds = endCoordinates.localBoundingBoxOf(lc, true);
                } else {
                    bounds = null;
                }
            } else {
                bounds = textBounds;
            }
            if (bounds != null) {
                textBounds = bounds;
            }
        }
        // Clamp each coordinate of the packed offset into the bounds
        int xBits = (int) (offset >> 32);
        float clampedX = textBounds.left;
        // NaN fails both comparisons and is kept as it is. Example: with left 0 and right 100, x
        // 130 becomes 100 and x -5 becomes 0.
        if (!(Float.intBitsToFloat(xBits) < clampedX)) {
            clampedX = textBounds.right;
            if (!(Float.intBitsToFloat(xBits) > clampedX)) {
                clampedX = Float.intBitsToFloat(xBits);
            }
        }
        int yBits = (int) (offset & 0xffffffffL);
        float clampedY = textBounds.top;
        if (!(Float.intBitsToFloat(yBits) < clampedY)) {
            clampedY = textBounds.bottom;
            if (!(Float.intBitsToFloat(yBits) > clampedY)) {
                clampedY = Float.intBitsToFloat(yBits);
            }
        }
        // The low word is masked so that the sign-extended bits of a negative y do not overwrite x
        // in the high word.
        return (long) Float.floatToRawIntBits(clampedX) << 32 | Float.floatToRawIntBits(clampedY) & 0xffffffffL;
    }

    public final int toIndex(long offset, boolean ignoreBounds) {
        long coercedOffset;
        // The offset is clamped only when the flag is true.
        if (ignoreBounds) {
            coercedOffset = clampToRange(offset);
        } else {
            coercedOffset = offset;
        }
        long it = transformForward(coercedOffset);
        return this.layout.textLayoutResult.getOffsetForPosition(it);
    }

    public final boolean isInRange(long offset) {
        long clampedOffset = transformForward(clampToRange(offset));
        float y = Float.intBitsToFloat((int) (0xffffffffL & clampedOffset));
        TextLayoutInfo layout = this.layout;
        int line = layout.textLayoutResult.getLineForVerticalPosition(y);
        int xBits = (int) (clampedOffset >> 32);
        // Compares the x component with the top and bottom of the line found for y, inclusive at
        // both ends.
        return Float.intBitsToFloat(xBits) >= layout.getLineTop(line) && Float.intBitsToFloat(xBits) <= layout.getLineBottom(line);
    }
}
