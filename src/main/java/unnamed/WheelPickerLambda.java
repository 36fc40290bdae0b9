/*
 * Wraps a picker call as a two-argument function: it holds the state, handler, item list, enabled
 * flag, style, formatter and selected index, and when invoked with a Composer passes all of them
 * to one of two composables chosen by kind.
 */
package unnamed;

import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.WheelPickerKt;

import java.util.List;

public final class WheelPickerLambda implements TwoArgFunction {
    public final List items;
    public final boolean enabled;
    public final MentionOnboardingHolder style;
    public final UnaryFunction formatter;
    public final int selectedIndex;
    /**
     * Passed through unchanged as the last argument of either composable.
     */
    public final int forceFlags;
    public final MutableState state;
    public final Modifier2 handler;
    /**
     * kind 0 selects CommonUtils.VerticalListContent; every other value selects
     * WheelPickerKt.WheelerPicker.
     */
    public final int kind;
    /**
     * invoke ORs in 1 before ComposeUtils.updateChangedFlags, so stored flags 6 reach that call as
     * 7.
     */
    public final int changedFlags;

    public WheelPickerLambda(MutableState state, Modifier2 handler, List items,
                               boolean enabled, MentionOnboardingHolder style, UnaryFunction formatter,
                               int selectedIndex, int changedFlags, int forceFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.handler = handler;
        this.items = items;
        this.enabled = enabled;
        this.style = style;
        this.formatter = formatter;
        this.selectedIndex = selectedIndex;
        this.changedFlags = changedFlags;
        this.forceFlags = forceFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // composerArg must be a Composer and changedArg an Integer, or the casts throw
        // ClassCastException; the result is always UnitValue.INSTANCE.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int flags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
        int kind = this.kind;
        Modifier2 h = this.handler;
        List items = this.items;
        boolean enabled = this.enabled;
        MentionOnboardingHolder style = this.style;
        UnaryFunction formatter = this.formatter;
        int number = this.selectedIndex;

        switch (kind) {
            case 0:
                CommonUtils.VerticalListContent(state, h, items, enabled, style, formatter,
                    number, composer, flags, this.forceFlags);
                break;
            default:
                WheelPickerKt.WheelerPicker(state, h, items, enabled, style, formatter,
                    number, composer, flags, this.forceFlags);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
