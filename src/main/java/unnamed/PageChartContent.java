/*
 * Captures every argument of one ComposeFunctions.textField call so the field can be composed
 * again later. invoke takes the composer as its first argument, ignores the second, and replays
 * textField with the captured values. Only the two flag words are adjusted on each replay; all
 * other inputs pass through unchanged. Every call returns UnitValue.INSTANCE.
 */
package unnamed;

public final class PageChartContent implements BinaryFunction {
    public final FieldValue fieldValue;
    public final UnaryFunction valueListener;
    public final UiModifier modifier;
    public final StyleSpec style;
    public final ValueTransformation transformation;
    public final UnaryFunction layoutListener;
    public final InteractionTracker interactions;
    public final BrushSpec brush;
    public final boolean wrapText;
    public final int maxLines;
    public final int minLines;
    public final ImeSettings imeSettings;
    public final KeyboardActionSet keyboardActions;
    public final boolean enabled;
    public final boolean readOnly;
    public final ContentFunction decoration;
    /**
     * Flag words as received by the original call. They are re-encoded through ChangedFlags.update
     * on every invoke rather than reused raw.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public PageChartContent(FieldValue fieldValue, UnaryFunction valueListener, UiModifier modifier, StyleSpec style, ValueTransformation transformation, UnaryFunction layoutListener, InteractionTracker interactions, BrushSpec brush, boolean wrapText, int maxLines, int minLines, ImeSettings imeSettings, KeyboardActionSet keyboardActions, boolean enabled, boolean readOnly, ContentFunction decoration, int changedFlags, int defaultFlags) {
        this.fieldValue = fieldValue;
        this.valueListener = valueListener;
        this.modifier = modifier;
        this.style = style;
        this.transformation = transformation;
        this.layoutListener = layoutListener;
        this.interactions = interactions;
        this.brush = brush;
        this.wrapText = wrapText;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.imeSettings = imeSettings;
        this.keyboardActions = keyboardActions;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.decoration = decoration;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerApi composer = (ComposerApi) obj;
        // The lowest bit is forced on in the changed flags before update, while the default flags
        // go through update as they are. Both are recomputed from the stored final fields on every
        // invoke, so repeated calls do not accumulate bits.
        int updatedChanged = ChangedFlags.update(this.changedFlags | 1);
        int updatedDefaults = ChangedFlags.update(this.defaultFlags);
        ComposeFunctions.textField(this.fieldValue, this.valueListener, this.modifier, this.style, this.transformation, this.layoutListener, this.interactions, this.brush, this.wrapText, this.maxLines, this.minLines, this.imeSettings, this.keyboardActions, this.enabled, this.readOnly, this.decoration, composer, updatedChanged, updatedDefaults);
        return UnitValue.INSTANCE;
    }

}
