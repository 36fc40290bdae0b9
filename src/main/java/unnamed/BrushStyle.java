/*
 * Foreground style backed by a ShaderBrushValue and an alpha. getColor reports Color2.UNSPECIFIED
 * for every instance, getBrush returns the stored brush, and equality and hashing use both fields.
 */
package unnamed;

public final class BrushStyle implements ForegroundStyle {
    public final ShaderBrushValue brushValue;
    public final float alpha;

    public BrushStyle(ShaderBrushValue brush, float f) {
        this.brushValue = brush;
        this.alpha = f;
    }

    @Override
    public final long getColor() {
        int i = Color2.initMarker;
        // A brush style carries no solid color, so each instance returns the unspecified marker.
        return Color2.UNSPECIFIED;
    }

    @Override
    public final AbstractDrawOp getBrush() {
        return this.brushValue;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BrushStyle)) {
            return false;
        }
        BrushStyle brushStyle = (BrushStyle) obj;
        if (MediaUtils2.areEqual(this.brushValue, brushStyle.brushValue)) {
            // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
            // matches the Float.hashCode used in hashCode.
            return Float.compare(this.alpha, brushStyle.alpha) == 0;
        }
        return false;
    }

    @Override
    public final float getAlpha() {
        return this.alpha;
    }

    public final int hashCode() {
        int hashCode = this.brushValue.hashCode() * 31;
        return Float.hashCode(this.alpha) + hashCode;
    }

    public final String toString() {
        return "BrushStyle(value=" + this.brushValue + ", alpha=" + this.alpha + ")";
    }
}
