/*
 * Captures every argument of a PageHeaderContent.StyledText call and replays that call when
 * invoked with a composer, so the text can be composed again later with the same inputs.
 */
package unnamed;

public final class ScreenContentLambda implements TwoArgFunction {

    public final String text;
    public final UnaryFunction textStyle;
    public final String tag;
    public final long minWidth;
    public final long maxWidth;
    public final Modifier2 shape;
    public final TwoArgFunction content;
    public final int changedFlags;
    public final int extraFlags;

    public ScreenContentLambda(
            String text, UnaryFunction textStyle, String tag, long minWidth, long maxWidth, Modifier2 shape,
            TwoArgFunction content, int changedFlags, int extraFlags) {

        this.text = text;
        this.textStyle = textStyle;
        this.tag = tag;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.shape = shape;
        this.content = content;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The first argument must be the composer type; any other object throws
        // ClassCastException.
        gk3 composer0 = (gk3) composer;

        ((Integer) changed).getClass();
        // The lowest bit is forced on before the update, e.g. stored flags 4 become 5, then pass
        // through updateChangedFlags.
        int changedInstance = ComposeUtils.updateChangedFlags(this.changedFlags | 1);

        PageHeaderContent.StyledText(this.text, this.textStyle, this.tag,
                this.minWidth, this.maxWidth, this.shape, this.content, composer0, changedInstance, this.extraFlags);
        // Fixed return value of the invocation; the call above has no result to return.
        return vlg.a;
    }
}
