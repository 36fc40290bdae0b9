/*
 * Holds every argument of one text-field render call and replays it on each invoke: it casts the
 * first argument to a Composer, derives flags from changedBits, and calls renderField on the
 * stored modifier object with the other stored values in constructor order, followed by the
 * composer and those flags.
 */
package unnamed;

public final class TextFieldContentForwarder implements TwoArgFunction {
    /**
     * Receiver of renderField, not passed to it as an argument.
     */
    public final ApiResponseParser modifier;
    public final String label;
    public final TwoArgFunction leadingContent;
    public final boolean enabled, readOnly;
    public final TextSpec textStyle;
    public final RequestRouter onValueChange;
    public final TwoArgFunction placeholder;
    public final TwoArgFunction trailingIcon;
    public final Shape2 interactionSource;
    public final SelectionColors selectionColors;
    public final MeasureProvider visualTransformation;
    public final TwoArgFunction supportingText;
    /**
     * Change flags captured with the call; renderField receives them only after
     * ComposeUtils.updateChangedFlags.
     */
    public final int changedBits;

    public TextFieldContentForwarder(
            ApiResponseParser modifier,
            String label,
            TwoArgFunction leadingContent,
            boolean enabled,
            boolean readOnly,
            TextSpec textStyle,
            RequestRouter onValueChange,
            TwoArgFunction placeholder,
            TwoArgFunction trailingIcon,
            Shape2 interactionSource,
            SelectionColors selectionColors,
            MeasureProvider visualTransformation,
            TwoArgFunction supportingText,
            int changedBits
    ) {
        this.modifier = modifier;
        this.label = label;
        this.leadingContent = leadingContent;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.onValueChange = onValueChange;
        this.placeholder = placeholder;
        this.trailingIcon = trailingIcon;
        this.interactionSource = interactionSource;
        this.selectionColors = selectionColors;
        this.visualTransformation = visualTransformation;
        this.supportingText = supportingText;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 an Integer, or the casts throw ClassCastException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The value given to updateChangedFlags always has its low bit set: changedBits 4 becomes
        // 5, and 5 stays 5.
        int i = ComposeUtils.updateChangedFlags(this.changedBits | 1);
        this.modifier.renderField(
                this.label,
                 this.leadingContent,
                 this.enabled,
                 this.readOnly,
                 this.textStyle,
                 this.onValueChange,
                 this.placeholder,
                 this.trailingIcon,
                 this.interactionSource,
                 this.selectionColors,
                 this.visualTransformation,
                 this.supportingText,
                 composer,
                 i
        );
        return UnitValue.INSTANCE;
    }
}
