/*
 * Captures every argument of a RecomposeHelper.render call so that the call can be replayed later
 * with only a Composer. invoke casts the first argument to Composer and ignores the second. It
 * forwards all stored fields unchanged, except changedMask, which is adjusted before use, and then
 * returns UnitValue.INSTANCE.
 */
package unnamed;

public final class RecomposeAction2 implements TwoArgFunction {
    public final int changedMask;
    public final int defaultMask;
    public final TwoArgFunction placeholder;
    public final Modifier2 state;
    public final TwoArgFunction leading;
    public final TwoArgFunction trailing;
    public final TwoArgFunction supporting;
    public final int flags;
    public final long startOffset;
    public final long endOffset;
    public final IntrinsicMeasurable shape;
    public final ComposableLambda3 colors;

    public RecomposeAction2(Modifier2 state, TwoArgFunction placeholder, TwoArgFunction leading, TwoArgFunction trailing, TwoArgFunction supporting, int flags, long startOffset, long endOffset, IntrinsicMeasurable shape, ComposableLambda3 colors, int changedMask, int defaultMask) {
        this.state = state;
        this.placeholder = placeholder;
        this.leading = leading;
        this.trailing = trailing;
        this.supporting = supporting;
        this.flags = flags;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.shape = shape;
        this.colors = colors;
        this.changedMask = changedMask;
        this.defaultMask = defaultMask;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // p1 must be a Composer, or the cast throws ClassCastException.
        Composer composer = (Composer) p1;
        // Bit 0 is forced on before updateChangedFlags; for example, a changedMask of 6 is passed
        // as 7. defaultMask goes through untouched.
        RecomposeHelper.render(this.state, this.placeholder, this.leading, this.trailing, this.supporting, this.flags, this.startOffset, this.endOffset, this.shape, this.colors, composer, ComposeUtils.updateChangedFlags(this.changedMask | 1), this.defaultMask);
        return UnitValue.INSTANCE;
    }
}
