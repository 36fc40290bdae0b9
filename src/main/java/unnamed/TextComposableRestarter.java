/*
 * Captures every argument of one TextComposable.compose call so that it can run again later:
 * invoke takes a composer, rebuilds the change flags and calls compose with the stored values.
 * Nothing is mutated, so repeated calls reuse the same text, style and layout settings.
 */
package unnamed;

public final class TextComposableRestarter implements TwoArgFunction {

    public TextComposableRestarter(
        String text,
        Modifier2 modifier,
        long color,
        long fontSize,
        FontWeightSpec fontWeight,
        FontSource fontSource,
        long letterSpacing,
        TextAlignment textAlignment,
        TextStyleProvider textStyleProvider,
        long lineHeight,
        int overflow,
        boolean softWrap,
        int maxLines,
        int minLines,
        UnaryFunction onTextLayout,
        MentionOnboardingHolder onboardingHolder,
        int changedFlags,
        int changedFlags1,
        int defaultFlags
    ) {
        // Fields are assigned in a different order from the parameter list, but each takes its own
        // parameter unchanged.
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontSource = fontSource;
        this.letterSpacing = letterSpacing;
        this.textAlignment = textAlignment;
        this.textStyleProvider = textStyleProvider;
        this.lineHeight = lineHeight;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.onTextLayout = onTextLayout;
        this.onboardingHolder = onboardingHolder;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
        this.text = text;
        this.modifier = modifier;
        this.color = color;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Both arguments are cast, so a second argument that is not an Integer throws
        // ClassCastException. Its value is not used, because the flags come from the stored
        // fields.
        ComposerHandle composer = (ComposerHandle) composerObject;
        ((Integer) changedObject).intValue();
        // The first flag word gets bit 0 forced on before conversion; for example, a stored
        // changedFlags of 6 becomes 7. changedFlags1 is converted as stored, and defaultFlags is
        // passed through unchanged.
        int changed = ComposeUtils.changedFlags(changedFlags | 1);
        int changed2 = ComposeUtils.changedFlags(changedFlags1);
        TextComposable.compose(
            text,
            modifier,
            this.color,
            fontSize,
            fontWeight,
            fontSource,
            letterSpacing,
            textAlignment,
            textStyleProvider,
            lineHeight,
            overflow,
            softWrap,
            maxLines,
            minLines,
            this.onTextLayout,
            onboardingHolder,
            composer,
            changed,
            changed2,
            defaultFlags
        );
        return UnitValue.INSTANCE;
    }

    public final String text;
    public final Modifier2 modifier;
    public final long color;
    public final long fontSize;
    public final FontWeightSpec fontWeight;
    public final FontSource fontSource;
    public final long letterSpacing;
    public final TextAlignment textAlignment;
    public final TextStyleProvider textStyleProvider;
    public final long lineHeight;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final UnaryFunction onTextLayout;
    public final MentionOnboardingHolder onboardingHolder;
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;
}
