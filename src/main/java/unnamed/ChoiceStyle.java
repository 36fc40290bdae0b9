/*
 * Immutable style value for a choice element with six optional parts: accent color, border,
 * padding, corner radius, background and font. The constructor takes a presence bitmask and keeps
 * a part only when its bit is set, leaving the others null. equals, hashCode and toString cover
 * the same six fields in the same order, so they stay consistent with one another.
 */
package unnamed;

@SerializedAnnotation
public final class ChoiceStyle {
    public static final SerializerHolder6 Companion = new SerializerHolder6();
    public final String accentColor;
    public final BorderStyle4 border;
    public final PaddingValues2 padding;
    public final CornerRadiusStyle cornerRadius;
    public final BackgroundStyle background;
    public final FontSpec font;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChoiceStyle)) {
            return false;
        }
        ChoiceStyle choiceStyle = (ChoiceStyle) obj;
        if (!MediaUtils2.areEqual(this.accentColor, choiceStyle.accentColor)) {
            return false;
        }
        if (!MediaUtils2.areEqual(this.border, choiceStyle.border)) {
            return false;
        }
        if (!MediaUtils2.areEqual(this.padding, choiceStyle.padding)) {
            return false;
        }
        if (!MediaUtils2.areEqual(this.cornerRadius, choiceStyle.cornerRadius)) {
            return false;
        }
        if (!MediaUtils2.areEqual(this.background, choiceStyle.background)) {
            return false;
        }
        if (!MediaUtils2.areEqual(this.font, choiceStyle.font)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        String str = this.accentColor;
        int i2 = 0;
        if (str == null) {
            i = 0;
        } else {
            i = str.hashCode();
        }
        BorderStyle4 borderStyle4 = this.border;
        int i3 = i * 31;
        if (borderStyle4 != null) {
            i3 += borderStyle4.hashCode();
        }
        int i4 = i3 * 31;
        PaddingValues2 paddingTokens = this.padding;
        int i5 = i4;
        if (paddingTokens != null) {
            i5 += paddingTokens.hashCode();
        }
        int i6 = i5 * 31;
        CornerRadiusStyle cornerRadius = this.cornerRadius;
        int i7 = i6;
        if (cornerRadius != null) {
            i7 += cornerRadius.hashCode();
        }
        int i8 = i7 * 31;
        BackgroundStyle background = this.background;
        int i9 = i8;
        if (background != null) {
            i9 += background.hashCode();
        }
        int i10 = i9 * 31;
        FontSpec typography = this.font;
        if (typography != null) {
            i2 = typography.hashCode();
        }
        return i10 + i2;
    }

    @Override
    public final String toString() {
        return "ChoiceStyle(accentColor=" + this.accentColor + ", border=" + this.border + ", padding=" + this.padding + ", cornerRadius=" + this.cornerRadius + ", background=" + this.background + ", font=" + this.font + ")";
    }

    static {
        ThemeConstantsCompanion companion = ThemeConstants.Companion;
    }

    /**
     * Bit 1 keeps accentColor, 2 border, 4 padding, 8 cornerRadius, 16 background and 32 font. A
     * cleared bit nulls its field whatever argument was passed, so i = 5 keeps only accentColor
     * and padding.
     */
    public ChoiceStyle(int i, String str, BorderStyle4 borderStyle4, PaddingValues2 paddingTokens, CornerRadiusStyle cornerRadius, BackgroundStyle background, FontSpec typography) {
        if ((i & 1) == 0) {
            this.accentColor = null;
        } else {
            this.accentColor = str;
        }
        if ((i & 2) == 0) {
            this.border = null;
        } else {
            this.border = borderStyle4;
        }
        if ((i & 4) == 0) {
            this.padding = null;
        } else {
            this.padding = paddingTokens;
        }
        if ((i & 8) == 0) {
            this.cornerRadius = null;
        } else {
            this.cornerRadius = cornerRadius;
        }
        if ((i & 16) == 0) {
            this.background = null;
        } else {
            this.background = background;
        }
        if ((i & 32) == 0) {
            this.font = null;
        } else {
            this.font = typography;
        }
    }
}
