/*
 * Draw lambda that picks one of two renderings based on the current value held in scope, clamped
 * at zero. When twice that value exceeds threshold, it draws the path from layoutState directly.
 * Otherwise it obtains a graphics layer from content, translates by offset's left and top, records
 * into the layer through ScaledContentDrawer, and then draws that layer.
 */
package unnamed;

public final class ScaledLayoutAction implements UnaryFunction {
    public final ActionInvoker3 scope;
    public final float threshold;
    public final ScrollViewHolder layoutState;
    public final AbstractDrawOp drawScope;
    public final Function0 content;
    public final AnimationValue offset;
    public final long layerSize;
    public final AndroidPath shape;

    public ScaledLayoutAction(ActionInvoker3 actionInvoker3, float f, ScrollViewHolder scrollViewHolder, AbstractDrawOp abstractDrawOp, Function0 function0, AnimationValue animationValue, long j, AndroidPath androidPath) {
        this.scope = actionInvoker3;
        this.threshold = f;
        this.layoutState = scrollViewHolder;
        this.drawScope = abstractDrawOp;
        this.content = function0;
        this.offset = animationValue;
        this.layerSize = j;
        this.shape = androidPath;
    }

    @Override
    public final Object invoke(Object obj) {
        long layerSize = this.layerSize;
        AndroidPath shape = this.shape;
        DrawScope2 drawScope2 = (DrawScope2) obj;
        FloatValueHolder holder = (FloatValueHolder) this.scope.current;
        float floatValue = holder.value;
        // Negative values count as zero. For example, with threshold 10, a value of 6 gives a
        // diameter of 12 > 10, so the path is drawn directly; a value of 4 gives 8 and takes the
        // layer path.
        if (floatValue < 0.0f) {
            floatValue = 0.0f;
        }
        float diameter = 2.0f * floatValue;
        float threshold = this.threshold;
        ScrollViewHolder scrollViewHolder = this.layoutState;
        AbstractDrawOp abstractDrawOp = this.drawScope;
        if (diameter > threshold) {
            DrawScope2.drawPathDefaults(drawScope2, scrollViewHolder.source, abstractDrawOp, 0.0f, null, null, 0, 60);
        } else {
            GraphicsLayer graphicsLayer = (GraphicsLayer) this.content.invoke();
            LayerRenderer renderer = graphicsLayer.renderer;
            // Compositing strategy 1 is set only when the layer currently has a different one.
            if (renderer.getCompositingStrategy() != 1) {
                renderer.setCompositingStrategy(1);
            }
            AnimationValue animationValue = this.offset;
            float f10 = animationValue.left;
            float f11 = animationValue.top;
            ((TypedHolder) drawScope2.getDensityScope().target).translate(f10, f11);
            try {
                // The layer is recorded at layerSize, with the clamped value and shape passed on
                // to the content drawer.
                drawScope2.drawWithLayout(layerSize, new ScaledContentDrawer(animationValue, scrollViewHolder, abstractDrawOp, floatValue, shape), graphicsLayer);
                ButtonContent.drawLayer(drawScope2, graphicsLayer);
            } finally {
                ((TypedHolder) drawScope2.getDensityScope().target).translate(-f10, -f11);
            }
        }
        return UnitValue.INSTANCE;
    }
}
