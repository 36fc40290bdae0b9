/*
 * Draws an animated, rotated brush sweep over a node's content. onLayoutChanged keeps the shared
 * RippleState's node bounds in root coordinates and invalidates the state only when they change.
 * onDraw reads the animation progress from RippleParams and builds the brush matrix. It then draws
 * the oval, the content and finally the brush rect.
 */
package unnamed;

public final class RippleDrawNode extends ModifierNode implements PositionAwareNode, DrawModifier {
    public RippleState state;
    public RippleParams params;

    @Override
    public final void onLayoutChanged(Transform container) {
        AnimationValue animationValue;
        try {
            // The position packs two float bit patterns, x in the high 32 bits and y in the low
            // 32. The size packs integer width and height the same way.
            long packedPosition = container.localToRoot(0L);
            int yBits = (int) (packedPosition & 4294967295L);
            int xBits = (int) (packedPosition >> 32);
            animationValue = new AnimationValue(Float.intBitsToFloat(xBits), Float.intBitsToFloat(yBits), Float.intBitsToFloat(xBits) + ((int) (container.size >> 32)), (Float.intBitsToFloat(yBits) + ((int) (4294967295L & container.size))));
        } catch (IllegalStateException unused) {
            // When the coordinates cannot be resolved, the bounds fall back to ZERO.
            animationValue = AnimationValue.ZERO;
        }
        RippleState rippleState = RippleDrawNode.this.state;
        // Comparing first avoids invalidating on every layout pass when the bounds have not
        // changed.
        if (!animationValue.equals(rippleState.nodeBounds)) {
            rippleState.nodeBounds = animationValue;
            rippleState.invalidate();
        }
    }

    @Override
    public final void onDraw(DrawScope scope) {
        DrawContext c = scope.drawContext;
        RippleParams rippleParams = RippleDrawNode.this.params;
        RippleState rippleState = RippleDrawNode.this.state;
        MatrixShaderBrush brush = rippleParams.brush;
        float[] fArr = rippleParams.matrix;
        // If either bounds is empty, the method returns without drawing anything, the content
        // included.
        if (!rippleState.contentBounds.isEmpty() && !rippleState.nodeBounds.isEmpty()) {
            float floatValue = ((Number) rippleParams.progress.getValue()).floatValue();
            float f = rippleState.width;
            // The horizontal offset sweeps from half a width left of the center to half a width
            // right of it as progress goes from 0 to 1. With center x 100 and width 200, it runs
            // 0, 100, 200.
            float f4 = Float.intBitsToFloat((int) (rippleState.center >> 32)) + ((f * floatValue) + (-f / 2.0f));
            MatrixOps.reset(fArr);
            // Translate, rotate, translate back: the brush is tilted 15 degrees about the center
            // before being shifted by the sweep offset.
            MatrixOps.translate(fArr, Float.intBitsToFloat((int) (rippleState.center >> 32)), Float.intBitsToFloat((int) (rippleState.center & 4294967295L)));
            MatrixOps.rotateZ(15.0f, fArr);
            MatrixOps.translate(fArr, -Float.intBitsToFloat((int) (rippleState.center >> 32)), -Float.intBitsToFloat((int) (rippleState.center & 4294967295L)));
            MatrixOps.translate(fArr, f4, 0.0f);
            brush.matrix = fArr;
            ComponentExtras componentExtras = brush.shader;
            // When no shader exists, only the brush's matrix field is updated.
            if (componentExtras != null) {
                componentExtras.setMatrixValues(fArr);
            }
            AnimationValue animationValue = DiffCallbackBase.rectFromOffsetAndSize(0L, c.getSize());
            CanvasOps canvas = c.canvasHolder.getCanvas();
            PaintState paintState = rippleParams.paint;
            // The finally block restores the canvas even if content drawing throws.
            try {
                canvas.drawOval(animationValue, paintState);
                scope.drawContent();
                DrawScopeExtensions.drawRectDefault(scope, brush, 0L, 0L, 0.0f, null, null, 6, 62);
            } finally {
                canvas.restore();
            }
            return;
        }
    }
}
