/*
 * Immutable pair of a stroke width and a solid brush, with value equality that compares the width
 * through DpUtil.isEqual and the brush through its equals.
 */
package unnamed;

public final class BorderStroke {
    public final float width;
    public final SolidBrush brush;

    public BorderStroke(float f, SolidBrush solidBrush) {
        this.width = f;
        this.brush = solidBrush;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof BorderStroke) {
            BorderStroke borderStroke = (BorderStroke) obj;
            return DpUtil.isEqual(this.width, borderStroke.width) && this.brush.equals(borderStroke.brush);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the width's hash, weighted by 31, with the brush's hash.
        return this.brush.hashCode() + Float.hashCode(this.width) * 31;
    }

    @Override
    public final String toString() {
        return "BorderStroke(width=" + DpUtil.formatDp(this.width) + ", brush=" + this.brush + ")";
    }
}
