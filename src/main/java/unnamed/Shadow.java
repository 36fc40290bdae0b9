/*
 * Immutable shadow value made of a color, an offset and a blur radius; equals, hashCode and
 * toString are all built from those three fields.
 */
package unnamed;

public final class Shadow {
    /**
     * Zero blur and zero offset, with the color taken from shiftColorToHigh.
     */
    public static final Shadow DEFAULT = new Shadow(0.0f, ColorUtils.shiftColorToHigh(4278190080L), 0L);
    public final long color;
    public final long offset;
    public final float blurRadius;

    public Shadow(float blurRadius, long color, long offset) {
        this.color = color;
        this.offset = offset;
        this.blurRadius = blurRadius;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof Shadow)) {
                return false;
            }
            Shadow other = (Shadow) object;
            // Color and offset use their own equality helpers, while blur uses !=. Two NaN radii
            // therefore never compare equal unless both sides are the same object.
            if (!Color2.areEqual(this.color, other.color) || !ColorScheme.areEqual(this.offset, other.offset) || this.blurRadius != other.blurRadius) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = Color2.initFlag;
        int hashCode = Long.hashCode(this.color);
        long offsetValue = this.offset;
        // The color hash times 31 is merged with the offset, and the blur hash is then added.
        int hashCode2 = ToastUtil.combineHash(hashCode * 31, 31, offsetValue);
        return Float.hashCode(this.blurRadius) + hashCode2;
    }

    @Override
    public final String toString() {
        StringBuilder m = ObjectUtils.buildStringQuint("Shadow(color=", Color2.format(this.color), ", offset=", ColorScheme.format(this.offset), ", blurRadius=");
        return ObjectUtils.appendFloatAndString(this.blurRadius, ")", m);
    }
}
