/*
 * Immutable holder for thirteen colours stored as long values, with value equality and hashing
 * over all thirteen, plus a static helper that picks an effects spec from a TriState during
 * composition. equals and hashCode visit the fields in the same order, with thirteenthColor taken
 * right after secondColor. equals compares each pair through Color2.equalsImpl rather than
 * comparing the raw longs. The helper reads no instance state.
 */
package unnamed;

public final class ColorPalette3 {
    public final long firstColor;
    public final long secondColor;
    public final long thirdColor;
    public final long fourthColor;
    public final long fifthColor;
    public final long sixthColor;
    public final long seventhColor;
    public final long eighthColor;
    public final long ninthColor;
    public final long tenthColor;
    public final long eleventhColor;
    public final long twelfthColor;
    public final long thirteenthColor;

    public ColorPalette3(long firstColor, long secondColor, long thirdColor, long fourthColor, long fifthColor, long sixthColor, long seventhColor, long eighthColor, long ninthColor, long tenthColor, long eleventhColor, long twelfthColor, long thirteenthColor) {
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.thirdColor = thirdColor;
        this.fourthColor = fourthColor;
        this.fifthColor = fifthColor;
        this.sixthColor = sixthColor;
        this.seventhColor = seventhColor;
        this.eighthColor = eighthColor;
        this.ninthColor = ninthColor;
        this.tenthColor = tenthColor;
        this.eleventhColor = eleventhColor;
        this.twelfthColor = twelfthColor;
        this.thirteenthColor = thirteenthColor;
    }

    /**
     * Only TriState.Off selects the fast effects token; any other value, null included, falls
     * through to the default token. Each branch opens its own replace group with a different key
     * before resolving and closes it right after, so the composer records the two branches as
     * separate groups.
     */
    public static Flow2 resolveEffects(TriState triState, Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (triState == TriState.Off) {
            composerImpl.startReplaceGroup(1539238463);
            Flow2 fastEffects = FlowConvert.resolveSpec(EffectsToken.FastEffects, composerImpl);
            composerImpl.endGroup(false);
            return fastEffects;
        }
        composerImpl.startReplaceGroup(1539331773);
        Flow2 defaultEffects = FlowConvert.resolveSpec(EffectsToken.DefaultEffects, composerImpl);
        composerImpl.endGroup(false);
        return defaultEffects;
    }

    /**
     * Two palettes are equal only when both are exactly ColorPalette3 and all thirteen colours
     * match pairwise under Color2.equalsImpl. The chain stops at the first mismatch.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        ColorPalette3 colorPalette3 = (ColorPalette3) obj;
        return Color2.equalsImpl(this.firstColor, colorPalette3.firstColor) && Color2.equalsImpl(this.secondColor, colorPalette3.secondColor) && Color2.equalsImpl(this.thirteenthColor, colorPalette3.thirteenthColor) && Color2.equalsImpl(this.thirdColor, colorPalette3.thirdColor) && Color2.equalsImpl(this.fourthColor, colorPalette3.fourthColor) && Color2.equalsImpl(this.fifthColor, colorPalette3.fifthColor) && Color2.equalsImpl(this.sixthColor, colorPalette3.sixthColor) && Color2.equalsImpl(this.seventhColor, colorPalette3.seventhColor) && Color2.equalsImpl(this.eighthColor, colorPalette3.eighthColor) && Color2.equalsImpl(this.ninthColor, colorPalette3.ninthColor) && Color2.equalsImpl(this.tenthColor, colorPalette3.tenthColor) && Color2.equalsImpl(this.eleventhColor, colorPalette3.eleventhColor) && Color2.equalsImpl(this.twelfthColor, colorPalette3.twelfthColor);
    }

    /**
     * Seeds with Long.hashCode(firstColor) * 31, then folds in eleven more colours through nested
     * ToastUtil.mixHash calls with multiplier 31, innermost first: second, thirteenth, then third
     * up to eleventh. Long.hashCode(twelfthColor) is added last, outside the nesting.
     */
    public final int hashCode() {
        int i = Color2.hashSeed;
        return Long.hashCode(this.twelfthColor) + ToastUtil.mixHash(ToastUtil.mixHash(ToastUtil.mixHash(ToastUtil.mixHash(ToastUtil.mixHash(ToastUtil.mixHash(ToastUtil.mixHash(ToastUtil.mixHash(ToastUtil.mixHash(ToastUtil.mixHash(ToastUtil.mixHash(Long.hashCode(this.firstColor) * 31, 31, this.secondColor), 31, this.thirteenthColor), 31, this.thirdColor), 31, this.fourthColor), 31, this.fifthColor), 31, this.sixthColor), 31, this.seventhColor), 31, this.eighthColor), 31, this.ninthColor), 31, this.tenthColor), 31, this.eleventhColor);
    }
}
