/*
 * Immutable value for a quarter-circle arc: a bounding rect, a start angle in degrees and a
 * precomputed length. The sweep is fixed at 90 degrees, and equality, hashing and the text form
 * all use that constant, so two arcs can differ only by rect, start angle or length.
 */
package unnamed;

public final class Arc implements HasLength {
    public final AnimationValue rect;
    public final float startAngleDeg;
    public final float length;

    public Arc(AnimationValue rect, float startAngleDeg, float length) {
        this.rect = rect;
        this.startAngleDeg = startAngleDeg;
        this.length = length;
    }

    @Override
    public final float getLength() {
        return this.length;
    }

    public final int hashCode() {
        // Rect hash times 31, then the start angle, then the constant 90-degree sweep are passed
        // in turn through hashMixFloat with multiplier 31, and the length's Float.hashCode is
        // added last.
        int hash = ViewAndMathUtils.hashMixFloat(ViewAndMathUtils.hashMixFloat(this.rect.hashCode() * 31, this.startAngleDeg, 31), 90.0f, 31);
        return Float.hashCode(this.length) + hash;
    }

    public final String toString() {
        StringBuilder m = new StringBuilder("Arc(rect=");
        m.append(this.rect);
        m.append(", startAngleDeg=");
        m.append(this.startAngleDeg);
        m.append(", sweepAngleDeg=90.0, length=");
        return ObjectUtils.appendFloatAndString(this.length, ")", m);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Arc) {
                Arc arc = (Arc) obj;
                // Float.compare is used instead of ==, so NaN equals NaN and 0.0 differs from
                // -0.0, which keeps equals consistent with Float.hashCode.
                if (this.rect.equals(arc.rect) && Float.compare(this.startAngleDeg, arc.startAngleDeg) == 0
                        && Float.compare(90.0f, 90.0f) == 0 && Float.compare(this.length, arc.length) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
