/*
 * Value object pairing a fixed glow color with default padding, so every instance starts equal.
 * equals needs the exact class and compares color with Color2.sameColor and padding with areEqual;
 * hashCode adds the padding hash to the color hash times 31, and toString prints both.
 */
package unnamed;

public final class OverscrollConfig {
    public final long glowColor;
    public final FloatPaddingValues padding;

    public OverscrollConfig() {
        long color = ColorFactory.fromArgb(4284900966L);
        FloatPaddingValues paddingValues = PaddingFactory.createDefault(3, 0.0F, 0.0F);
        this.glowColor = color;
        this.padding = paddingValues;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Class cls = obj != null ? obj.getClass() : null;
        if (!OverscrollConfig.class.equals(cls)) {
            return false;
        }
        OverscrollConfig overscrollConfig = (OverscrollConfig) obj;
        return Color2.sameColor(this.glowColor, overscrollConfig.glowColor) && RuntimeChecks.areEqual(this.padding, overscrollConfig.padding);
    }

    @Override
    public final int hashCode() {
        int marker = Color2.MARKER;
        int i = Long.hashCode(this.glowColor) * 31;
        return this.padding.hashCode() + i;
    }

    @Override
    public final String toString() {
        return "OverscrollConfiguration(glowColor=" + Color2.describe(this.glowColor) + ", drawPadding=" + this.padding + ')';
    }
}
