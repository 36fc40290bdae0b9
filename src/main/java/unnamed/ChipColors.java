/*
 * Holds ten colors for a chip, stored as long values, and turns a checked or light flag plus an
 * enabled flag into composer state. Each remember method picks one of four fields from its two
 * flags, wraps the choice in a ColorValue and creates the state inside a replace group that it
 * opens and closes itself. Equality and hashing cover all ten fields, so two instances built from
 * the same colors compare equal and hash alike.
 */
package unnamed;

public final class ChipColors {
    /**
     * Colors are kept as raw long values rather than objects, so compare them through
     * ColorValue.colorEquals as equals does, not by reference.
     */
    public final long checkedColor;
    public final long uncheckedColor;
    public final long lightEnabledColor;
    public final long lightDisabledColor;
    public final long darkEnabledColor;
    public final long darkDisabledColor;
    public final long checkedEnabledColor;
    public final long checkedDisabledColor;
    public final long uncheckedEnabledColor;
    public final long uncheckedDisabledColor;

    public ChipColors(long checkedColor, long uncheckedColor, long lightEnabledColor, long lightDisabledColor,
            long darkEnabledColor, long darkDisabledColor, long checkedEnabledColor, long checkedDisabledColor,
            long uncheckedEnabledColor, long uncheckedDisabledColor) {
        this.checkedColor = checkedColor;
        this.uncheckedColor = uncheckedColor;
        this.lightEnabledColor = lightEnabledColor;
        this.lightDisabledColor = lightDisabledColor;
        this.darkEnabledColor = darkEnabledColor;
        this.darkDisabledColor = darkDisabledColor;
        this.checkedEnabledColor = checkedEnabledColor;
        this.checkedDisabledColor = checkedDisabledColor;
        this.uncheckedEnabledColor = uncheckedEnabledColor;
        this.uncheckedDisabledColor = uncheckedDisabledColor;
    }

    /**
     * The color is chosen by checked first, then by enabled. For example, checked=false with
     * enabled=true gives uncheckedEnabledColor, and checked=true with enabled=false gives
     * checkedDisabledColor. The group start and end stay paired around createState; removing
     * either one leaves the composer's groups unbalanced.
     */
    public final MutableState rememberCheckedColor(boolean checked, boolean enabled, Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(-1491563694);
        long color;
        if (checked) {
            if (enabled) {
                color = this.checkedEnabledColor;
            } else {
                color = this.checkedDisabledColor;
            }
        } else if (enabled) {
            color = this.uncheckedEnabledColor;
        } else {
            color = this.uncheckedDisabledColor;
        }
        MutableState state = StateFactory.createState(new ColorValue(color), composerImpl);
        composerImpl.endReplaceGroup(false);
        return state;
    }

    /**
     * Follows the same pattern as rememberCheckedColor, with light in place of checked, so
     * light=false with enabled=false gives darkDisabledColor. It uses a different fixed group key
     * than rememberCheckedColor.
     */
    public final MutableState rememberContentColor(boolean light, boolean enabled, Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(1575395620);
        long color;
        if (light) {
            if (enabled) {
                color = this.lightEnabledColor;
            } else {
                color = this.lightDisabledColor;
            }
        } else if (enabled) {
            color = this.darkEnabledColor;
        } else {
            color = this.darkDisabledColor;
        }
        MutableState state = StateFactory.createState(new ColorValue(color), composerImpl);
        composerImpl.endReplaceGroup(false);
        return state;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires exactly the same class, then every one of the ten colors must match through
        // ColorValue.colorEquals; the first mismatch returns false.
        if (obj == null || ChipColors.class != obj.getClass()) {
            return false;
        }
        ChipColors chipColors = (ChipColors) obj;
        if (!ColorValue.colorEquals(this.checkedColor, chipColors.checkedColor) || !ColorValue.colorEquals(this.uncheckedColor, chipColors.uncheckedColor) || !ColorValue.colorEquals(this.lightEnabledColor, chipColors.lightEnabledColor) || !ColorValue.colorEquals(this.lightDisabledColor, chipColors.lightDisabledColor) || !ColorValue.colorEquals(this.darkEnabledColor, chipColors.darkEnabledColor) || !ColorValue.colorEquals(this.darkDisabledColor, chipColors.darkDisabledColor) || !ColorValue.colorEquals(this.checkedEnabledColor, chipColors.checkedEnabledColor) || !ColorValue.colorEquals(this.checkedDisabledColor, chipColors.checkedDisabledColor) || !ColorValue.colorEquals(this.uncheckedEnabledColor, chipColors.uncheckedEnabledColor) || !ColorValue.colorEquals(this.uncheckedDisabledColor, chipColors.uncheckedDisabledColor)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int seed = ColorValue.hashSeed;
        // Folds the colors in declaration order. It starts from the first color's hash times 31,
        // then each combineHash call takes the running value, the multiplier 31 and the next
        // color, and the tenth color's hash is added at the end. Keep this order and field set in
        // step with equals.
        int result = AnalyticsTracker.combineHash(AnalyticsTracker.combineHash(AnalyticsTracker.combineHash(AnalyticsTracker.combineHash(AnalyticsTracker.combineHash(AnalyticsTracker.combineHash(AnalyticsTracker.combineHash(AnalyticsTracker.combineHash(Long.hashCode(this.checkedColor) * 31, 31, this.uncheckedColor), 31, this.lightEnabledColor), 31, this.lightDisabledColor), 31, this.darkEnabledColor), 31, this.darkDisabledColor), 31, this.checkedEnabledColor), 31, this.checkedDisabledColor), 31, this.uncheckedEnabledColor);
        return Long.hashCode(this.uncheckedDisabledColor) + result;
    }
}
