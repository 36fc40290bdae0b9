/*
 * Function object that calls ComposableHost.render again with its eight captured values and the
 * composer it receives, then returns Unit.
 */
package unnamed;

public final class ParamsBinder implements TwoArgFunction {

    public final int $changed;

    public final Modifier2 $endAngle;

    public final long $endOffset;

    public final long $fraction;

    public final float $startAngle;

    public final ComposableLambda3 $startOffset;

    public final TwoArgFunction $strokeWidth;

    public final ComposableLambda3 $topRight;

    public ParamsBinder(int v, Modifier2 modifier20, long v1, long v2, float f, ComposableLambda3 composableLambda30, TwoArgFunction function20, ComposableLambda3 composableLambda31, int v3) {
        this.$changed = v;
        this.$endAngle = modifier20;
        this.$endOffset = v1;
        this.$fraction = v2;
        this.$startAngle = f;
        this.$startOffset = composableLambda30;
        this.$strokeWidth = function20;
        this.$topRight = composableLambda31;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        Composer composer0 = (Composer)object0;
        ((Integer)object1).intValue();
        // The flags handed to render are built by mergeChangedFlags from a fixed constant.
        int v = ComposeUtils.mergeChangedFlags(12804145);
        ComposableHost.render(this.$changed, this.$endAngle, this.$endOffset, this.$fraction, this.$startAngle, this.$startOffset, this.$strokeWidth, this.$topRight, composer0, v);
        return UnitValue.INSTANCE;
    }
}
