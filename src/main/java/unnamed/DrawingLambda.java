/*
 * Holds the arguments of one AdapterFactory.draw call and replays that call when invoked with a
 * composer, acting as a two-argument function that returns UnitValue.INSTANCE. The constructor
 * only stores values, and no drawing happens until invoke runs. Each invoke repeats the same call
 * with the same captured values.
 */
package unnamed;

public final class DrawingLambda extends AbstractFunctionBase implements TwoArgFunction {
    public final Modifier2 $modifier;
    public final float $outline;
    public final long $padding;
    public final long $padding_horizontal;
    public final NonNullHolder $holder;
    public final boolean $flag;
    public final UnaryFunction $firstAction;
    public final UnaryFunction $secondAction;
    public final UnaryFunction $thirdAction;
    public final UnaryFunction $fourthAction;

    /**
     * Values are stored as given and reach draw in this same parameter order, so any change here
     * must match the call in invoke.
     */
    public DrawingLambda(Modifier2 modifier, float outline, long padding, NonNullHolder holder, long paddingHorizontal, boolean flag, UnaryFunction firstAction, UnaryFunction secondAction, UnaryFunction thirdAction, UnaryFunction fourthAction, int i) {
        super(2);
        this.$modifier = modifier;
        this.$outline = outline;
        this.$padding = padding;
        this.$holder = holder;
        this.$padding_horizontal = paddingHorizontal;
        this.$flag = flag;
        this.$firstAction = firstAction;
        this.$secondAction = secondAction;
        this.$thirdAction = thirdAction;
        this.$fourthAction = fourthAction;
    }

    /**
     * Only the first argument is used, as the UiComposer. The second is unboxed as a Number and
     * discarded, so a non-Number throws ClassCastException.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        AdapterFactory.draw(this.$modifier, this.$outline, this.$padding, this.$holder, this.$padding_horizontal, this.$flag, this.$firstAction, this.$secondAction, this.$thirdAction, this.$fourthAction, (UiComposer) composer, 385);
        return UnitValue.INSTANCE;
    }
}
