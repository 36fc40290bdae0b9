/*
 * Holds every argument of one MiscUtils.HighlightedText call and replays that call when invoked as
 * a composable lambda. The composer arrives as the first argument and an Integer as the second.
 * Both kind branches make the same call, so kind does not change behaviour.
 */
package unnamed;

public final class ComposeFunctionWrapper implements TwoArgFunction {
    public final Function0 colors;
    public final int flags;
    public final long highFontSize;
    public final int kind;
    public final String label;
    public final MentionOnboardingHolder modifier;
    public final long unaryMinusFontSize;

    /**
     * The last two ints are taken in the order flags, then kind. Swapping them at a call site
     * would silently change the flags passed to HighlightedText.
     */
    public ComposeFunctionWrapper(String str, MentionOnboardingHolder mentionOnboardingHolder, long j, long j2, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.label = str;
        this.modifier = mentionOnboardingHolder;
        this.unaryMinusFontSize = j;
        this.highFontSize = j2;
        this.colors = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        int i2 = this.flags;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is set on the stored flags before they go through updateChangedFlags. For
                // example, stored flags 6 become 7 first.
                int updateChangedFlags = ChangedFlagsHelper.updateChangedFlags(i2 | 1);
                MiscUtils.HighlightedText(this.label, this.modifier, this.unaryMinusFontSize, this.highFontSize, this.colors, composer, updateChangedFlags);
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = ChangedFlagsHelper.updateChangedFlags(i2 | 1);
                MiscUtils.HighlightedText(this.label, this.modifier, this.unaryMinusFontSize, this.highFontSize, this.colors, composer2, updateChangedFlags2);
                return unit;
        }
    }
}
