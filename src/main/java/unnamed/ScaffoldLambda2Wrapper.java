/*
 * Captures every argument of a RangeSliderUi.render call so that a composer can run that call
 * later. Invoking it with a composer renders the slider from the stored value, callbacks,
 * modifier, colours, router, content slots and range.
 */
package unnamed;

public final class ScaffoldLambda2Wrapper implements TwoArgFunction {
    public final float value;
    public final UnaryFunction onChange;
    public final Modifier2 modifier;
    public final boolean enabled;
    public final Function0 onFinished;
    public final ThemeColors2 colors;
    public final RequestRouter router;
    public final ComposableLambda3 startContent;
    public final ComposableLambda3 endContent;
    public final ClosedFloatingPointRange range;
    /**
     * The first changed-flags word; invoke sets its bit 0 before passing it on.
     */
    public final int changed;
    public final int changed1;
    /**
     * Passed to render exactly as stored.
     */
    public final int defaults;

    public ScaffoldLambda2Wrapper(float value, UnaryFunction unaryFunction, Modifier2 modifier2, boolean enabled, Function0 function0, ThemeColors2 themeColors, RequestRouter router, ComposableLambda3 startContent, ComposableLambda3 endContent, ClosedFloatingPointRange closedFloatingPointRange, int changed, int changed1, int defaults) {
        this.value = value;
        this.onChange = unaryFunction;
        this.modifier = modifier2;
        this.enabled = enabled;
        this.onFinished = function0;
        this.colors = themeColors;
        this.router = router;
        this.startContent = startContent;
        this.endContent = endContent;
        this.range = closedFloatingPointRange;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        float value = this.value;
        UnaryFunction unaryFunction = this.onChange;
        Modifier2 modifier2 = this.modifier;
        boolean enabled = this.enabled;
        Function0 function0 = this.onFinished;
        // The expression changed | 1 sets bit 0 in the first flags word before updateChangedFlags
        // runs. changed1 goes through updateChangedFlags as it is, and defaults is passed without
        // change.
        RangeSliderUi.render(value, unaryFunction, modifier2, enabled, function0, this.colors, this.router, this.startContent, this.endContent, this.range, composer, ComposeUtils.updateChangedFlags(this.changed | 1), ComposeUtils.updateChangedFlags(this.changed1), this.defaults);
        return UnitValue.INSTANCE;
    }
}
