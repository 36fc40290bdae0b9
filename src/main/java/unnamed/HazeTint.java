/*
 * Immutable tint description: a packed long color, an int blend mode code and an optional
 * BorderBrush. DEFAULT pairs Color2.DEFAULT_TINT with blend mode 3. equals compares color through
 * Color2.colorEquals, then blend mode, then brush through MediaUtils2.areEqual, and hashCode mixes
 * those same three values.
 */
package unnamed;

public final class HazeTint {
    public static final HazeTint DEFAULT;
    public static final int DEFAULT_BLEND_MODE;
    public final long color;
    public final int blendMode;
    public final BorderBrush brush;

    static {
        // Blend mode 3 is passed directly here; it is the same value DEFAULT_BLEND_MODE receives,
        // which the one-argument constructor uses.
        HazeTint hazeTint = new HazeTint(Color2.DEFAULT_TINT, 3, null);
        DEFAULT = hazeTint;
        DEFAULT_BLEND_MODE = 3;
    }

    public HazeTint(long color, int blendMode, BorderBrush brush) {
        this.color = color;
        this.blendMode = blendMode;
        this.brush = brush;
    }

    public HazeTint(long j) {
        this(j, DEFAULT_BLEND_MODE, null);
    }

    public final boolean isSpecified() {
        // Specified when the color differs from the raw value 16 or a brush is set; a brush alone
        // is enough.
        return this.color != 16 || this.brush != null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HazeTint)) {
            return false;
        }
        HazeTint hazeTint = (HazeTint) other;
        if (!Color2.colorEquals(this.color, hazeTint.color)) {
            return false;
        }
        return this.blendMode == hazeTint.blendMode && MediaUtils2.areEqual(this.brush, hazeTint.brush);
    }

    @Override
    public final int hashCode() {
        long j = this.color;
        int i = Color2.hashBase;
        // Long.hashCode of the color times 31 is combined with the blend mode, then the brush
        // hash, or 0 without a brush, is added.
        int iA = ListUtil.combineHash(this.blendMode, Long.hashCode(j) * 31, 31);
        BorderBrush borderBrush = this.brush;
        return iA + (borderBrush == null ? 0 : borderBrush.hashCode());
    }

    @Override
    public final String toString() {
        return StringBuilders.of("HazeTint(color=", Color2.toColorString(this.color), ", blendMode=",
                DiffCallbackBase.blendModeToString(this.blendMode), ", brush=").append(this.brush).append(")")
                .toString();
    }
}
