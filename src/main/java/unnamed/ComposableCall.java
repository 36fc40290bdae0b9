/*
 * Captures every argument of one TextBuilder.render call so that render can be run again later.
 * invoke receives a Composer and an Integer, null-checks the Integer, and replays the stored
 * arguments with that composer.
 */
package unnamed;

public final class ComposableCall implements TwoArgFunction {
    public final String label;
    public final Modifier2 style;
    public final long startOffset;
    public final long endOffset;
    public final FontWeight fontFamily;
    public final long letterSpacing;
    public final long lineHeight;
    public final int maxLines;
    public final boolean softWrap;
    public final int overflow;
    public final int minLines;
    public final MentionOnboardingHolder onTextLayout;
    public final int changed;
    public final int changedFlags;

    public ComposableCall(String label, Modifier2 style, long startOffset, long endOffset, FontWeight fontWeight, long letterSpacing, long lineHeight, int maxLines, boolean softWrap, int overflow, int minLines, MentionOnboardingHolder onTextLayout, int changed, int changedFlags) {
        this.label = label;
        this.style = style;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.fontFamily = fontWeight;
        this.letterSpacing = letterSpacing;
        this.lineHeight = lineHeight;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.minLines = minLines;
        this.onTextLayout = onTextLayout;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The low bit is ORed into the stored changed mask and the result goes through
        // ComposeUtils.updateChangedFlags on every invoke, so a stored 0 reaches render as
        // updateChangedFlags(1); changedFlags is passed as stored.
        int changed = ComposeUtils.updateChangedFlags(this.changed | 1);
        TextBuilder.render(this.label, this.style, this.startOffset, this.endOffset, this.fontFamily, this.letterSpacing, this.lineHeight, this.maxLines, this.softWrap, this.overflow, this.minLines, this.onTextLayout, composer, changed, this.changedFlags);
        // Returns the shared UnitValue instance, so the caller gets no result.
        return UnitValue.INSTANCE;
    }
}
