/*
 * Captures rendering arguments at construction. When invoked with a composer and an Integer, it
 * passes them with that composer to ModifyResolverKt.render.
 */
package unnamed;

public final class ContentRenderFunction implements TwoArgFunction {
    public ContentRenderFunction(float f, UnaryFunction unaryFunction, Modifier2 modifier2, boolean z, FloatRange floatRange, int i, ChipColors chipColors, int i2) {
        this.strokeWidth = f;
        this.shape = unaryFunction;
        this.fillBrush = modifier2;
        this.enabled = z;
        this.density = floatRange;
        this.maxLines = i;
        this.layoutParams = chipColors;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerHandle composer = (ComposerHandle) obj;
        ((Integer) obj2).intValue();
        // The flags come from the fixed constant on every call, not from the passed Integer.
        int changedFlags = ComposeUtils.updateChangedFlags(196657);
        ModifyResolverKt.render(this.strokeWidth, this.shape, this.fillBrush, this.enabled, this.density, this.maxLines, this.layoutParams, composer, changedFlags);
        return UnitValue.INSTANCE;
    }

    public final float strokeWidth;
    public final UnaryFunction shape;
    public final Modifier2 fillBrush;
    public final boolean enabled;
    public final FloatRange density;
    public final int maxLines;
    public final ChipColors layoutParams;
}
