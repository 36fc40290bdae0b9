/*
 * Packs the arguments of one of three composable calls into a single two-argument function, so the
 * call can be replayed later with a fresh composer. Each constructor fixes the variant in
 * $switch_field$ and stores its arguments in the shared Object fields primary, secondary and
 * tertiary, whose real types depend on that variant. invoke casts those fields back to the types
 * the matching constructor took. It then forwards to ToggleContent.render,
 * BottomSheetBaseUIKt.BottomSheetBase or BorderedContent.render, and returns UnitValue.INSTANCE in
 * every case.
 */
package unnamed;

import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.BottomSheetBaseUIKt;

public final class ContentLambda7 implements BinaryFunction {
    // Selects which composable invoke() forwards to
    public final int $switch_field$;
    public final Callback action;
    public final Modifier3 modifier;
    public final boolean enabled;
    /**
     * Variant 0 stores a BinaryFunction here, variant 1 a title String, and variant 2 a
     * BorderShape. The casts in invoke depend on this pairing staying in step with $switch_field$.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final ComposableLambda2 content;
    /**
     * Changed-flag bits saved from the original call; each branch of invoke ORs in 1 and passes
     * the result through RecomposeFlags.updateChangedFlags before forwarding.
     */
    public final int changed;
    public final int defaults;

    /**
     * Variant 0 is the toggle call: secondary holds a ToggleState and tertiary an AppCreationData.
     */
    public ContentLambda7(
            ComposableLambda2 content,
            Callback action,
            Modifier3 modifier,
            BinaryFunction primary,
            boolean enabled,
            ToggleState secondary,
            AppCreationData tertiary,
            int changed,
            int defaults
    ) {
        $switch_field$ = 0;
        this.content = content;
        this.action = action;
        this.modifier = modifier;
        this.primary = primary;
        this.enabled = enabled;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 1 is the bottom sheet call: primary and secondary are the title and message Strings,
     * and tertiary is a second Callback.
     */
    public ContentLambda7(
            Modifier3 modifier,
            String primary,
            String secondary,
            boolean enabled,
            Callback action,
            Callback tertiary,
            ComposableLambda2 content,
            int changed,
            int defaults
    ) {
        $switch_field$ = 1;
        this.modifier = modifier;
        this.primary = primary;
        this.secondary = secondary;
        this.enabled = enabled;
        this.action = action;
        this.tertiary = tertiary;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 2 is the bordered call: primary is a BorderShape, secondary a ToggleStyle, and
     * tertiary an AppCreationData.
     */
    public ContentLambda7(
            Callback action,
            Modifier3 modifier,
            boolean enabled,
            BorderShape primary,
            ToggleStyle secondary,
            AppCreationData tertiary,
            ComposableLambda2 content,
            int changed,
            int defaults
    ) {
        $switch_field$ = 2;
        this.action = action;
        this.modifier = modifier;
        this.enabled = enabled;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        // flagsObj is never read; only the saved changed and defaults fields reach the target
        // call.
        int variant = this.$switch_field$;
        UnitValue unit = UnitValue.INSTANCE;
        int changed = this.changed;
        Object tertiary = this.tertiary;
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (variant) {
            case 0:
                {
                    BinaryFunction function = (BinaryFunction) primary;
                    ToggleState toggleState = (ToggleState) secondary;
                    AppCreationData appData = (AppCreationData) tertiary;
                    ComposerScope composer = (ComposerScope) composerObj;
                    int flags = RecomposeFlags.updateChangedFlags(changed | 1);
                    ToggleContent.render(content, action, modifier, function, this.enabled, toggleState, appData, composer, flags, defaults);
                    return unit;
                }
            case 1:
                {
                    String title = (String) primary;
                    String message = (String) secondary;
                    Callback secondAction = (Callback) tertiary;
                    ComposerScope composer = (ComposerScope) composerObj;
                    int flags = RecomposeFlags.updateChangedFlags(changed | 1);
                    BottomSheetBaseUIKt.BottomSheetBase(modifier, title, message, this.enabled, action, secondAction, content, composer, flags, defaults);
                    return unit;
                }
            // Any value other than 0 or 1 lands here, and the constructors only ever set 2.
            default:
                {
                    BorderShape shape = (BorderShape) primary;
                    ToggleStyle style = (ToggleStyle) secondary;
                    AppCreationData appData = (AppCreationData) tertiary;
                    ComposerScope composer = (ComposerScope) composerObj;
                    int flags = RecomposeFlags.updateChangedFlags(changed | 1);
                    BorderedContent.render(action, modifier, this.enabled, shape, style, appData, content, composer, flags, defaults);
                    return unit;
                }
        }
    }
}
