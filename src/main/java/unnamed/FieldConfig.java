/*
 * Captures every argument of one drawCameraControls call and replays it each time it is invoked as
 * a two-argument function with a composer. The constructor only copies values into final fields,
 * so each invoke draws with the same inputs. invoke derives its changed flags from a fixed mask
 * through toChangedFlags, and its result is always Unit.
 */
package unnamed;

import java.util.List;

public final class FieldConfig implements TwoArgFunction {
    public final String text;
    public final boolean enabled;
    public final boolean readOnly;
    public final Function0 labelSlot;
    public final Function0 placeholderSlot;
    public final Function0 leadingSlot;
    public final Function0 trailingSlot;
    public final ComposableLambda3 textStyle;
    public final Modifier2 textColor;
    public final boolean singleLine;
    public final boolean errorShown;
    public final boolean focusable;
    public final ColorScheme keyboardOptions;
    public final Integer maxLines;
    public final boolean hasError;
    public final ke2 cursorBrush;
    public final Function0 supportingSlot;
    public final List interactionSources;
    public final float weight;
    public final UnaryFunction onValueChange;
    public final BitmapHolder shape;
    public final boolean visible;

    /**
     * The fields follow the parameter order, which is also the order drawCameraControls receives
     * them in, so adding a parameter means updating the constructor, the field list and the call
     * together.
     */
    public FieldConfig(String text, boolean enabled, boolean readOnly, Function0 labelSlot, Function0 placeholderSlot,
            Function0 leadingSlot, Function0 trailingSlot, ComposableLambda3 textStyle, Modifier2 textColor,
            boolean singleLine, boolean errorShown, boolean focusable, ColorScheme keyboardOptions, Integer maxLines,
            boolean hasError, ke2 cursorBrush, Function0 supportingSlot, List interactionSources, float weight,
            UnaryFunction onValueChange, BitmapHolder shape, boolean visible, int flags) {
        this.text = text;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.labelSlot = labelSlot;
        this.placeholderSlot = placeholderSlot;
        this.leadingSlot = leadingSlot;
        this.trailingSlot = trailingSlot;
        this.textStyle = textStyle;
        this.textColor = textColor;
        this.singleLine = singleLine;
        this.errorShown = errorShown;
        this.focusable = focusable;
        this.keyboardOptions = keyboardOptions;
        this.maxLines = maxLines;
        this.hasError = hasError;
        this.cursorBrush = cursorBrush;
        this.supportingSlot = supportingSlot;
        this.interactionSources = interactionSources;
        this.weight = weight;
        this.onValueChange = onValueChange;
        this.shape = shape;
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // composer must be a Composer, and changedArg must be a non-null Integer, because getClass
        // throws NullPointerException on null.
        Composer composer2 = (Composer) composer;
        ((Integer) changedArg).getClass();
        
        // The flags come from a fixed constant rather than from changedArg, so every invoke passes
        // the same flags.
        final int changed = ComposeUtils.toChangedFlags(100663681);
        
        ComposeHelpers2.drawCameraControls(
            this.text,
            this.enabled,
            this.readOnly,
            this.labelSlot,
            this.placeholderSlot,
            this.leadingSlot,
            this.trailingSlot,
            this.textStyle,
            this.textColor,
            this.singleLine,
            this.errorShown,
            this.focusable,
            this.keyboardOptions,
            this.maxLines,
            this.hasError,
            this.cursorBrush,
            this.supportingSlot,
            this.interactionSources,
            this.weight,
            this.onValueChange,
            this.shape,
            this.visible,
            composer2,
            changed
        );
        
        // TwoArgFunction callers receive the shared Unit instance rather than any drawing result.
        return UnitValue.INSTANCE;
    }
}
