/*
 * Holds every argument of one ParameterizedContentRenderer.render call and replays that call
 * whenever it is invoked with a composer. On each invocation the two stored change words are
 * converted by ComposeUtils.computeChangedFlags, the first with bit 0 forced on, while
 * defaultFlags passes through unchanged. The call returns UnitValue.INSTANCE, so it fits a
 * two-argument function slot that expects a result.
 */
package unnamed;

public final class ParameterizedContentLambda implements TwoArgFunction {
    public final Event layoutDirection;
    public final UnaryFunction contentProvider;
    public final Modifier2 shape;
    public final boolean enabled;
    public final boolean selected;
    public final MentionOnboardingHolder interactionSource;
    public final ContentColors colors;
    public final TableSpec textStyle;
    public final boolean singleLine;
    public final int minLines;
    public final int maxLines;
    public final TextSpec contentPadding;
    public final UnaryFunction leadingContent;
    public final RequestRouter density;
    public final AbstractDrawOp alignment;
    public final TriArgCallback fontFamily;
    /**
     * Raw flag words captured at construction; invoke converts them fresh each time instead of
     * storing converted values.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    /**
     * Stores each argument by reference without checks, so null values reach render as given.
     */
    public ParameterizedContentLambda(
            Event layoutDirection,
            UnaryFunction contentProvider,
            Modifier2 shape,
            boolean enabled,
            boolean selected,
            MentionOnboardingHolder interactionSource,
            ContentColors colors,
            TableSpec textStyle,
            boolean singleLine,
            int minLines,
            int maxLines,
            TextSpec contentPadding,
            UnaryFunction leadingContent,
            RequestRouter density,
            AbstractDrawOp alignment,
            TriArgCallback fontFamily,
            int changedFlags,
            int changedFlags2,
            int defaultFlags) {
        this.layoutDirection = layoutDirection;
        this.contentProvider = contentProvider;
        this.shape = shape;
        this.enabled = enabled;
        this.selected = selected;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.textStyle = textStyle;
        this.singleLine = singleLine;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.contentPadding = contentPadding;
        this.leadingContent = leadingContent;
        this.density = density;
        this.alignment = alignment;
        this.fontFamily = fontFamily;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object second, Object changed) {
        // The first argument must be a Composer and the second a non-null Integer, or the cast or
        // the unboxing throws.
        Composer composer = (Composer) second;
        ((Integer) changed).intValue();
        // Bit 0 is set before conversion, so a stored 6 becomes 7. The second word goes in without
        // that bit.
        int changed2 = ComposeUtils.computeChangedFlags(this.changedFlags | 1);
        int changed3 = ComposeUtils.computeChangedFlags(this.changedFlags2);
        // Arguments go to render in the order they were stored, followed by the composer and the
        // three flag words.
        ParameterizedContentRenderer.render(
                this.layoutDirection,
                this.contentProvider,
                this.shape,
                this.enabled,
                this.selected,
                this.interactionSource,
                this.colors,
                this.textStyle,
                this.singleLine,
                this.minLines,
                this.maxLines,
                this.contentPadding,
                this.leadingContent,
                this.density,
                this.alignment,
                this.fontFamily,
                composer,
                changed2,
                changed3,
                this.defaultFlags);
        return UnitValue.INSTANCE;
    }
}
