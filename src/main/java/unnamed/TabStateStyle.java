/*
 * Serializable style for one tab item state, made of seven optional parts: corner radius, border,
 * padding, background, gap text and two fonts. The constructor takes a presence bitmask and keeps
 * each argument only when its bit is set, storing null otherwise. equals, hashCode and toString
 * all cover the same seven fields, so two styles match only when every part matches.
 */
package unnamed;

@SerializedAnnotation
public final class TabStateStyle {
    public static final TabItemStateStyleCompanion Companion = new TabItemStateStyleCompanion();
    public final CornerRadiusStyle cornerRadius;
    public final BorderStyle4 border;
    public final PaddingValues2 padding;
    public final BackgroundStyle background;
    public final String gap;
    public final FontSpec iconFont;
    public final FontSpec font;

    static {
        ThemeConstantsCompanion themeConstantsCompanion = ThemeConstants.Companion;
    }

    /**
     * Bit k of i, counting from 0, guards the k-th style argument in parameter order. For example,
     * i = 5 sets bits 0 and 2, keeping cornerRadius and padding and leaving the other five null; i
     * = 127 keeps all seven.
     */
    public TabStateStyle(int i, CornerRadiusStyle cornerRadiusStyle, BorderStyle4 borderStyle, PaddingValues2 paddingValues, BackgroundStyle backgroundStyle, String str, FontSpec fontSpec, FontSpec fontSpec2) {
        if ((i & 1) == 0) {
            this.cornerRadius = null;
        } else {
            this.cornerRadius = cornerRadiusStyle;
        }
        if ((i & 2) == 0) {
            this.border = null;
        } else {
            this.border = borderStyle;
        }
        if ((i & 4) == 0) {
            this.padding = null;
        } else {
            this.padding = paddingValues;
        }
        if ((i & 8) == 0) {
            this.background = null;
        } else {
            this.background = backgroundStyle;
        }
        if ((i & 16) == 0) {
            this.gap = null;
        } else {
            this.gap = str;
        }
        if ((i & 32) == 0) {
            this.iconFont = null;
        } else {
            this.iconFont = fontSpec;
        }
        if ((i & 64) == 0) {
            this.font = null;
        } else {
            this.font = fontSpec2;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabStateStyle)) {
            return false;
        }
        TabStateStyle other = (TabStateStyle) obj;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!ValueUtils.areEqual(this.cornerRadius, other.cornerRadius) || !ValueUtils.areEqual(this.border, other.border) || !ValueUtils.areEqual(this.padding, other.padding) || !ValueUtils.areEqual(this.background, other.background) || !ValueUtils.areEqual(this.gap, other.gap) || !ValueUtils.areEqual(this.iconFont, other.iconFont) || !ValueUtils.areEqual(this.font, other.font)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        CornerRadiusStyle cornerRadiusStyle = this.cornerRadius;
        int i = 0;
        // A null field adds 0. The running total is multiplied by 31 before the next field is
        // added, so field order changes the result.
        int hashCode = (cornerRadiusStyle == null ? 0 : cornerRadiusStyle.hashCode()) * 31;
        BorderStyle4 borderStyle = this.border;
        int hashCode2 = (hashCode + (borderStyle == null ? 0 : borderStyle.hashCode())) * 31;
        PaddingValues2 paddingValues = this.padding;
        int hashCode3 = (hashCode2 + (paddingValues == null ? 0 : paddingValues.hashCode())) * 31;
        BackgroundStyle backgroundStyle = this.background;
        int hashCode4 = (hashCode3 + (backgroundStyle == null ? 0 : backgroundStyle.hashCode())) * 31;
        String str = this.gap;
        int hashCode5 = (hashCode4 + (str == null ? 0 : str.hashCode())) * 31;
        FontSpec fontSpec = this.iconFont;
        int hashCode6 = (hashCode5 + (fontSpec == null ? 0 : fontSpec.hashCode())) * 31;
        FontSpec fontSpec2 = this.font;
        if (fontSpec2 != null) {
            i = fontSpec2.hashCode();
        }
        return hashCode6 + i;
    }

    @Override
    public final String toString() {
        // The printed name is TabItemStateStyle, not the class name.
        return "TabItemStateStyle(cornerRadius=" + this.cornerRadius + ", border=" + this.border + ", padding=" + this.padding + ", background=" + this.background + ", gap=" + this.gap + ", iconFont=" + this.iconFont + ", font=" + this.font + ")";
    }
}
