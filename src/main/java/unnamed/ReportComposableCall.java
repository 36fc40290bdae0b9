/*
 * Holds every argument of one composable render call, so the same call can be replayed whenever a
 * composer invokes this function. On each invoke it adjusts the packed flag words and passes them
 * to ComposableLambdaFactory.render with the given composer.
 */
package unnamed;

public final class ReportComposableCall implements TwoArgFunction {

    public final boolean enabled;
    public final SizeCalculator shape;
    public final int sizeFlags;
    public final boolean singleLine;
    /**
     * Passed to render unchanged; only paddingFlags and sizeFlags go through updateFlags.
     */
    public final int changedFlags;
    public final Modifier2 modifier;
    public final TextStyleSet textStyle;
    public final FlowState query;
    public final int paddingFlags;
    public final LayoutContext keyboardOptions;
    public final FloatFlow label;
    public final KeyboardActionSet keyboardActions;
    public final MeasureProvider scope;
    public final UnaryFunction interactionSource;
    public final ColorSet colors;

    public ReportComposableCall(Modifier2 modifier, FlowState query, MeasureProvider scope,
                                boolean singleLine, FloatFlow label, boolean enabled, ColorSet colors,
                                SizeCalculator shape, TextStyleSet textStyle,
                                LayoutContext keyboardOptions, KeyboardActionSet keyboardActions,
                                UnaryFunction interactionSource, int paddingFlags, int sizeFlags, int changedFlags) {
        this.modifier = modifier;
        this.query = query;
        this.scope = scope;
        this.singleLine = singleLine;
        this.label = label;
        this.enabled = enabled;
        this.colors = colors;
        this.shape = shape;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.interactionSource = interactionSource;
        this.paddingFlags = paddingFlags;
        this.sizeFlags = sizeFlags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        UiComposer composer2 = (UiComposer) composer;
        // Bit 1 is OR'd into paddingFlags before updateFlags, while sizeFlags goes through
        // updateFlags as it is. For example, paddingFlags 6 becomes 7 before the update.
        int n = ComposeUtils.updateFlags(this.paddingFlags | 1);
        int n2 = ComposeUtils.updateFlags(this.sizeFlags);
        ComposableLambdaFactory.render(this.modifier, this.query, this.scope, this.singleLine, this.label, this.enabled, this.colors, this.shape, this.textStyle, this.keyboardOptions, this.keyboardActions, this.interactionSource, composer2, n, n2, this.changedFlags);
        // The second argument is ignored; the composer alone drives the call, and the result is
        // always the unit value.
        return UnitValue.INSTANCE;
    }
}
