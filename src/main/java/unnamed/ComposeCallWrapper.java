/*
 * Restart callback that calls one of three composables again with the exact arguments captured
 * when it was built. Each constructor fixes kind and stores its arguments in the shared slots arg1
 * to arg6, modifier and flag. invoke casts the slots back to the types that constructor stored and
 * forwards them with the saved flags. Kind 0 goes to AnimationSpecFactory.BorderedContent, kind 1
 * to CommentUiKt.renderStyledText, and any other kind to ToolbarLayout on the captured
 * ToolbarUtil.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ToolbarUtil;

public final class ComposeCallWrapper implements TwoArgFunction {
    public final boolean flag;
    public final Modifier2 modifier;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;
    public final int changed;
    public final int forceFlags;
    /**
     * Picks the target composable and also fixes how arg1 to arg6 must be cast, so a slot means
     * something different for each kind.
     */
    public final int kind;
    public ComposeCallWrapper(ZeroArgFunction function0, Modifier2 modifier, boolean z, Shape2 shape, ToggleState toggleState, BorderStroke borderStroke, MeasureProvider measureProvider, ComposableLambda3 composableLambda3, int i, int i2) {
        this.kind = 0;
        this.arg1 = function0;
        this.modifier = modifier;
        this.flag = z;
        this.arg2 = shape;
        this.arg3 = toggleState;
        this.arg4 = borderStroke;
        this.arg5 = measureProvider;
        this.arg6 = composableLambda3;
        this.changed = i;
        this.forceFlags = i2;
    }

    /**
     * Stores the modifier and flag from different parameter positions than kind 0; invoke passes
     * the slots back in renderStyledText's order.
     */
    public ComposeCallWrapper(Event event, UnaryFunction function, TextContent textContent, ReportListFragmentHelper helper, Modifier2 modifier, MeasureProvider measureProvider, boolean z, MentionOnboardingHolder holder, int i, int i2) {
        this.kind = 1;
        this.arg1 = event;
        this.arg2 = function;
        this.arg3 = textContent;
        this.arg4 = helper;
        this.modifier = modifier;
        this.arg5 = measureProvider;
        this.flag = z;
        this.arg6 = holder;
        this.changed = i;
        this.forceFlags = i2;
    }

    public ComposeCallWrapper(ToolbarUtil toolbarUtil, Modifier2 modifier, ToolbarUtil.ToolbarLayoutConfig toolbarLayoutConfig, ToolbarUtil.ToolbarColors toolbarColors, TwoArgFunction navigationIcon, TwoArgFunction title, TriArgCallback actions, boolean z, int i, int i2) {
        this.kind = 2;
        this.arg1 = toolbarUtil;
        this.modifier = modifier;
        this.arg2 = toolbarLayoutConfig;
        this.arg3 = toolbarColors;
        this.arg4 = navigationIcon;
        this.arg5 = title;
        this.arg6 = actions;
        this.flag = z;
        this.changed = i;
        this.forceFlags = i2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // Sets the low bit of the saved changed flags before the update, for example 6 becomes 7;
        // forceFlags is passed on unchanged.
        int updatedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
        Object arg6 = this.arg6;
        Object arg5 = this.arg5;
        Object arg4 = this.arg4;
        Object arg3 = this.arg3;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        // Each branch's casts must match the constructor that set kind; a mismatch throws
        // ClassCastException here rather than at construction.
        switch (kind) {
            case 0: {
                ComposableLambda3 composableLambda3 = (ComposableLambda3) arg6;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                AnimationSpecFactory.BorderedContent((ZeroArgFunction) arg1, this.modifier, this.flag, (Shape2) arg2, (ToggleState) arg3, (BorderStroke) arg4, (MeasureProvider) arg5, composableLambda3, composer, updatedFlags, this.forceFlags);
                return unit;
            }
            case 1: {
                MentionOnboardingHolder holder = (MentionOnboardingHolder) arg6;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                CommentUiKt.renderStyledText((Event) arg1, (UnaryFunction) arg2, (TextContent) arg3, (ReportListFragmentHelper) arg4, this.modifier, (MeasureProvider) arg5, this.flag, holder, composer, updatedFlags, this.forceFlags);
                return unit;
            }
            default: {
                TriArgCallback actions = (TriArgCallback) arg6;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ((ToolbarUtil) arg1).ToolbarLayout(this.modifier, (ToolbarUtil.ToolbarLayoutConfig) arg2, (ToolbarUtil.ToolbarColors) arg3, (TwoArgFunction) arg4, (TwoArgFunction) arg5, actions, this.flag, composer, updatedFlags, this.forceFlags);
                return unit;
            }
        }
    }
}
