/*
 * Stores every argument of one DecorationBoxes.decorationBox call so the call can be replayed
 * later as a two-argument function of a composer and an Integer. invoke passes the fifteen stored
 * arguments, in field order, together with the composer and two recomputed flag words, and returns
 * the unit singleton. Nothing is changed between calls, so each invocation repeats the same call
 * apart from the composer it receives.
 */
package unnamed;

public final class ComposableCallSite2 implements TwoArgFunction {
    public final TwoArgFunction leadingContent;
    public final TwoArgFunction trailingContent;
    public final TriArgCallback layoutSpec;
    public final TwoArgFunction labelContent;
    public final TwoArgFunction errorContent;
    public final TwoArgFunction helperContent;
    public final TwoArgFunction prefixContent;
    public final boolean enabled;
    public final DiffContents colors;
    public final FloatSupplierAdapter textStyle;
    public final FloatSupplierAdapter shapeSpec;
    public final FloatSupplierAdapter placeholderContent;
    public final ComposableLambda3 keyboardOptions;
    public final TwoArgFunction trailingIcon;
    public final MeasureProvider visualTransformation;
    /**
     * Both flag words pass through ComposeUtils.updateChangedFlags on every invoke; the stored
     * values are never modified.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public ComposableCallSite2(TwoArgFunction leadingContent, TwoArgFunction trailingContent, TriArgCallback layoutSpec, TwoArgFunction labelContent, TwoArgFunction errorContent, TwoArgFunction helperContent, TwoArgFunction prefixContent, boolean enabled, DiffContents colors, FloatSupplierAdapter textStyle, FloatSupplierAdapter shapeSpec, FloatSupplierAdapter placeholderContent, ComposableLambda3 keyboardOptions, TwoArgFunction trailingIcon, MeasureProvider visualTransformation, int changedFlags, int defaultFlags) {
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.layoutSpec = layoutSpec;
        this.labelContent = labelContent;
        this.errorContent = errorContent;
        this.helperContent = helperContent;
        this.prefixContent = prefixContent;
        this.enabled = enabled;
        this.colors = colors;
        this.textStyle = textStyle;
        this.shapeSpec = shapeSpec;
        this.placeholderContent = placeholderContent;
        this.keyboardOptions = keyboardOptions;
        this.trailingIcon = trailingIcon;
        this.visualTransformation = visualTransformation;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerContext composer = (ComposerContext) obj;
        ((Integer) obj2).getClass();
        // The lowest bit is set before the update, so for example 0 becomes 1 and 6 becomes 7;
        // defaultFlags is forwarded without that bit.
        int changed = ComposeUtils.updateChangedFlags(changedFlags | 1);
        int defaults = ComposeUtils.updateChangedFlags(defaultFlags);
        DecorationBoxes.decorationBox(leadingContent, trailingContent, this.layoutSpec, labelContent, errorContent, helperContent, prefixContent, enabled, colors, textStyle, shapeSpec, placeholderContent, keyboardOptions, trailingIcon, this.visualTransformation, composer, changed, defaults);
        // The result of decorationBox is discarded; callers only ever get the unit singleton.
        return UnitValue.INSTANCE;
    }
}
