/*
 * A two-argument callback that forwards its stored arguments to one of two toggle functions,
 * picked by fieldKind. The constructor taking a TwoArgFunction sets kind 0, and invoke then calls
 * toggleItem. The constructor taking a ComposableLambda3 sets kind 1, and invoke then calls
 * toggleItemLayout. In both cases the second invoke argument must be a non-null Integer, otherwise
 * the cast or getClass throws.
 */
package unnamed;

public final class ContentLambda9 implements TwoArgFunction {
    public final int fieldKind;

    public ContentLambda9(boolean z, NullaryFunction nullaryFunction, Modifier2 modifier2, boolean z2, long j, long j2, RequestRouter router, ComposableLambda3 composableLambda3, int i) {
        this.fieldKind = 1;
        this.enabled = z;
        this.colors = nullaryFunction;
        this.textStyle = modifier2;
        this.checked = z2;
        this.startOffset = j;
        this.endOffset = j2;
        this.shape = router;
        this.content = composableLambda3;
        this.flags = i;
    }

    public ContentLambda9(boolean z, NullaryFunction nullaryFunction, Modifier2 modifier2, boolean z2, TwoArgFunction twoArgFunction, long j, long j2, RequestRouter router, int i, int i2) {
        this.fieldKind = 0;
        this.enabled = z;
        this.colors = nullaryFunction;
        this.textStyle = modifier2;
        this.checked = z2;
        this.content = twoArgFunction;
        this.startOffset = j;
        this.endOffset = j2;
        this.shape = router;
        this.flags = i2;
    }

    public final NullaryFunction colors;
    public final int flags;
    public final Modifier2 textStyle;
    /**
     * Declared as TwoArgFunction, but in kind 1 it holds the ComposableLambda3 from the first
     * constructor.
     */
    public final TwoArgFunction content;
    public final boolean enabled;
    public final RequestRouter shape;
    public final boolean checked;
    public final long startOffset;
    public final long endOffset;

    @Override
    public final Object invoke(Object composer, Object intValue) {
        int i2 = this.fieldKind;
        UnitValue unit = UnitValue.INSTANCE;
        switch (i2) {
            case 0:
                ((Integer) intValue).getClass();
                // Kind 0 passes a fixed mask through updateChangedFlags and the stored flags as
                // the last argument.
                ToggleItemKt.toggleItem(this.enabled, this.colors, this.textStyle, this.checked, this.content, this.startOffset, this.endOffset, this.shape, (Composer) composer, ComposeUtils.updateChangedFlags(24577), this.flags);
                return unit;
            default:
                // This cast holds because only the kind 1 constructor stores a ComposableLambda3
                // here.
                ComposableLambda3 content = (ComposableLambda3) this.content;
                ((Integer) intValue).getClass();
                // Kind 1 instead passes flags | 1 through updateChangedFlags as its single mask
                // argument.
                ToggleItemKt.toggleItemLayout(this.enabled, this.colors, this.textStyle, this.checked, this.startOffset, this.endOffset, this.shape, content, (Composer) composer, ComposeUtils.updateChangedFlags(this.flags | 1));
                return unit;
        }
    }
}
