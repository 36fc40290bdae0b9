/*
 * Draw callback that paints the existing content, then draws a rectangle from the stored ripple,
 * two positions and shape on top of it.
 */
package unnamed;

public final class RippleDrawer implements UnaryFunction {
    public final AbstractDrawOp ripple;
    public final long centerX;
    public final long centerY;
    public final BaseContextElement shape;

    public RippleDrawer(AbstractDrawOp ripple, long centerX, long centerY, BaseContextElement shape) {
        this.ripple = ripple;
        this.centerX = centerX;
        this.centerY = centerY;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope draw = (DrawScope)obj;
        // Content is drawn first so the rectangle lands over it; swapping the calls would hide it
        // under the content.
        draw.drawContent();
        DrawScope2.drawRect(draw, this.ripple, this.centerX, this.centerY, 0.0F, this.shape, null, 0, 104);
        return UnitValue.INSTANCE;
    }
}
