/*
 * Immutable set of ten colors packed in longs, with a selector over two booleans and value-based
 * equality. equals compares each of the ten fields with Color2.isEqual, and hashCode folds the
 * same ten fields. When a field is added, both methods must change together.
 */
package unnamed;

public final class ThemeColors2 {
    public final long primaryColor;
    public final long primaryPressedColor;
    public final long secondaryColor;
    public final long secondaryPressedColor;
    public final long tertiaryColor;
    public final long tertiaryPressedColor;
    public final long surfaceColor;
    public final long surfacePressedColor;
    public final long outlineColor;
    public final long overlayColor;

    public ThemeColors2(long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8, long j9, long j10) {
        this.primaryColor = j;
        this.primaryPressedColor = j2;
        this.secondaryColor = j3;
        this.secondaryPressedColor = j4;
        this.tertiaryColor = j5;
        this.tertiaryPressedColor = j6;
        this.surfaceColor = j7;
        this.surfacePressedColor = j8;
        this.outlineColor = j9;
        this.overlayColor = j10;
    }

    /**
     * Picks one of four colors: (true, true) gives primaryPressedColor, (true, false)
     * secondaryPressedColor, (false, true) surfaceColor and (false, false) outlineColor.
     * primaryColor, secondaryColor, both tertiary colors, surfacePressedColor and overlayColor are
     * never returned here.
     */
    public final long selectColor(boolean isPrimary, boolean z2) {
        return isPrimary ? z2 ? this.primaryPressedColor : this.secondaryPressedColor : z2 ? this.surfaceColor : this.outlineColor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || !(other instanceof ThemeColors2)) {
            return false;
        }
        ThemeColors2 themeColors2 = (ThemeColors2) other;
        return Color2.isEqual(this.primaryColor, themeColors2.primaryColor) && Color2.isEqual(this.primaryPressedColor, themeColors2.primaryPressedColor) && Color2.isEqual(this.secondaryColor, themeColors2.secondaryColor) && Color2.isEqual(this.secondaryPressedColor, themeColors2.secondaryPressedColor) && Color2.isEqual(this.tertiaryColor, themeColors2.tertiaryColor) && Color2.isEqual(this.tertiaryPressedColor, themeColors2.tertiaryPressedColor) && Color2.isEqual(this.surfaceColor, themeColors2.surfaceColor) && Color2.isEqual(this.surfacePressedColor, themeColors2.surfacePressedColor) && Color2.isEqual(this.outlineColor, themeColors2.outlineColor) && Color2.isEqual(this.overlayColor, themeColors2.overlayColor);
    }

    @Override
    public final int hashCode() {
        int i = Color2.HASH_SEED;
        // Starts from primaryColor's hash times 31 and folds the next eight colors in declaration
        // order through ToastUtil.hashMix with 31. overlayColor's hash is added last.
        return Long.hashCode(this.overlayColor) + ToastUtil.hashMix(ToastUtil.hashMix(ToastUtil.hashMix(ToastUtil.hashMix(ToastUtil.hashMix(ToastUtil.hashMix(ToastUtil.hashMix(ToastUtil.hashMix(Long.hashCode(this.primaryColor) * 31, 31, this.primaryPressedColor), 31, this.secondaryColor), 31, this.secondaryPressedColor), 31, this.tertiaryColor), 31, this.tertiaryPressedColor), 31, this.surfaceColor), 31, this.surfacePressedColor), 31, this.outlineColor);
    }
}
