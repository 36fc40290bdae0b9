/*
 * Immutable value describing a header's look through seven optional parts: background, border,
 * padding, corner radius, shadow, font and alignment. The constructor keeps an argument only when
 * its bit is set in a presence mask and stores null otherwise, so absent parts compare, hash and
 * print as null. equals, hashCode and toString all walk the seven fields in the same order.
 */
package unnamed;

@bde
public final class HeaderStyle {
    public static final HeaderStyleCompanion Companion;
    public static final int FIELD_COUNT;
    public final AlignStyle align;
    public final BackgroundStyle background;
    public final BorderStyle4 border;
    public final CornerRadiusStyle cornerRadius;
    public final FontSpec font;
    public final PaddingValues2 padding;
    public final ShadowStyle shadow;
    static {
        Companion = new HeaderStyleCompanion();
        ThemeConstantsCompanion themeConstantsCompanion = ThemeConstants.Companion;
        FIELD_COUNT = 8;
    }

    // Each bit of seen marks whether the matching property was present
    public HeaderStyle(int seen, BackgroundStyle background, BorderStyle4 border, PaddingValues2 padding, CornerRadiusStyle cornerRadius, ShadowStyle shadow, FontSpec font, AlignStyle align) {
        super();
        // Bits are background 1, border 2, padding 4, cornerRadius 8, shadow 16, font 32 and align
        // 64. For example, seen = 5 keeps background and padding and nulls the other five, even
        // when non-null arguments were passed for them.
        if ((seen & 1) == 0) {
            this.background = null;
        } else {
            this.background = background;
        }
        if ((seen & 2) == 0) {
            this.border = null;
        } else {
            this.border = border;
        }
        if ((seen & 4) == 0) {
            this.padding = null;
        } else {
            this.padding = padding;
        }
        if ((seen & 8) == 0) {
            this.cornerRadius = null;
        } else {
            this.cornerRadius = cornerRadius;
        }
        if ((seen & 16) == 0) {
            this.shadow = null;
        } else {
            this.shadow = shadow;
        }
        if ((seen & 32) == 0) {
            this.font = null;
        } else {
            this.font = font;
        }
        if ((seen & 64) == 0) {
            this.align = null;
        } else {
            this.align = align;
        }
    }

    /**
     * Identical references give true, and any non-HeaderStyle argument, including null, gives
     * false. Otherwise the result is false at the first field pair that ug8.p rejects, checked in
     * constructor order, and true only when all seven pass.
     */
    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof HeaderStyle)) {
            return false;
        }
        HeaderStyle other = (HeaderStyle) that;
        if (!ug8.p(this.background, other.background)) {
            return false;
        }
        if (!ug8.p(this.border, other.border)) {
            return false;
        }
        if (!ug8.p(this.padding, other.padding)) {
            return false;
        }
        if (!ug8.p(this.cornerRadius, other.cornerRadius)) {
            return false;
        }
        if (!ug8.p(this.shadow, other.shadow)) {
            return false;
        }
        if (!ug8.p(this.font, other.font)) {
            return false;
        }
        return ug8.p(this.align, other.align);
    }

    /**
     * Folds the seven field hashes as result * 31 + hash, with 0 for a null field, so an instance
     * with every field null hashes to 0. The last step multiplies by 31 and adds the align hash
     * only when align is present, which matches adding 0 for null.
     */
    @Override
    public int hashCode() {
        final int none = 0;
        final Object background = this.background;
        int result = background == null ? none : background.hashCode();
        final Object border = this.border;
        result = (result *= 31) + (border == null ? none : border.hashCode());
        final Object padding = this.padding;
        result = (result *= 31) + (padding == null ? none : padding.hashCode());
        final Object cornerRadius = this.cornerRadius;
        result = (result *= 31) + (cornerRadius == null ? none : cornerRadius.hashCode());
        final Object shadow = this.shadow;
        result = (result *= 31) + (shadow == null ? none : shadow.hashCode());
        final Object font = this.font;
        result = (result *= 31) + (font == null ? none : font.hashCode());
        final Object align = this.align;
        result = result * 31;
        if (align == null) {
            return result;
        }
        return result + align.hashCode();
    }

    /**
     * Prints every field, nulls included, in the same order that equals and hashCode use.
     */
    @Override
    public String toString() {
        return "HeaderStyle(background=" + this.background + ", border=" + this.border + ", padding=" + this.padding + ", cornerRadius=" + this.cornerRadius + ", shadow=" + this.shadow + ", font=" + this.font + ", align=" + this.align + ")";
    }
}
