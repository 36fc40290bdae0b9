/*
 * Wrapper for a packed long color. Equality goes through Color2.areEqual, and the text form reads
 * as a ripple configuration with no focus or alpha.
 */
package unnamed;

public final class RippleColor {
    public final long color;

    public RippleColor(long color) {
        this.color = color;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof RippleColor) && Color2.areEqual(this.color, ((RippleColor) obj).color);
    }

    @Override
    public final int hashCode() {
        int hashSeed = Color2.hashSeed;
        // 961 is 31 squared; e.g. a color hashing to 2 gives 1922.
        return Long.hashCode(this.color) * 961;
    }

    @Override
    public final String toString() {
        return TextUtil.concat("RippleConfiguration(color=", Color2.format(this.color), ", focus=null, rippleAlpha=null)");
    }
}
