/*
 * Draws a border tint for a DrawModifierHolder. The tint comes from the holder's own tint, then
 * its local style, then its default style, and last from the first entry of
 * BorderDefaults.getTints, whose alpha is strengthened by the blur radius unless that entry
 * carries a brush. When the holder's alpha is below 1, the border is recorded into a temporary
 * layer, drawn with that alpha and then released. Otherwise DragCallback.drawBorder paints it
 * straight onto the canvas.
 */
package unnamed;

public final class BorderDrawer implements DrawBehavior {
    public final DrawModifierHolder node;

    public BorderDrawer(DrawModifierHolder node) {
        this.node = node;
    }

    @Override
    public final void draw(CanvasScope drawScope) {
        DrawModifierHolder owner = this.node;
        BlurTint tint = owner.tint;
        BlurTint resolvedTint = null;
        if (!tint.isSpecified()) {
            tint = null;
        }
        if (tint == null) {
            tint = owner.localStyle.tint;
            if (!tint.isSpecified()) {
                tint = null;
            }
            if (tint == null) {
                tint = owner.defaultStyle.tint;
            }
        }
        // Rechecked because the default style's tint may itself be unspecified; only then is the
        // fallback list consulted.
        if (!tint.isSpecified()) {
            tint = null;
        }
        if (tint == null) {
            BlurTint firstTint = (BlurTint) ListUtils.firstOrNull(BorderDefaults.getTints(owner));
            if (firstTint != null) {
                BrushSpec brush = firstTint.brush;
                float blurRadius = BorderDefaults.getBlurRadius(owner);
                if (Float.isNaN(blurRadius)) {
                    blurRadius = 0.0f;
                }
                if (brush != null) {
                    resolvedTint = firstTint;
                } else {
                    if (Float.isNaN(blurRadius)) {
                        blurRadius = 20.0f;
                    }
                    long color = firstTint.color;
                    // Strengthen the tint's alpha with the blur radius, capped at fully opaque
                    float boostedAlpha = ColorOps.alpha(color) * (blurRadius / 72.0f + 1.0f);
                    // For example, alpha 0.5 with radius 36 gives 0.5 × 1.5 = 0.75, while alpha
                    // 0.6 with radius 72 gives 1.2, which is capped to 1.0.
                    long boostedColor = ColorOps.withAlpha(color, boostedAlpha > 1.0f ? 1.0f : boostedAlpha);
                    int blendMode = firstTint.blendMode;
                    resolvedTint = new BlurTint(boostedColor, blendMode, brush);
                }
            }
            // Nothing is drawn when no tint was specified anywhere and the fallback list is empty.
            if (resolvedTint == null) {
                return;
            }
        } else {
            resolvedTint = tint;
        }
        float alpha = owner.alpha;
        if (alpha < 1.0f) {
            LayerContext layerContext = (LayerContext) NodeLocals.currentValueOf(owner, CompositionLocals.LOCAL_LAYER_CONTEXT);
            DrawLayer layer = layerContext.createLayer();
            try {
                layer.setAlpha(alpha);
                // The border is recorded into the layer rather than the canvas, so the layer's
                // alpha fades the whole border at once.
                LayerRecorder.record(drawScope, layer, new BorderLambda(29, resolvedTint, this));
                LayerDrawer.drawLayer(drawScope, layer);
            } finally {
                // The layer goes back to the layer context even if recording or drawing throws.
                layerContext.releaseLayer(layer);
            }
            return;
        }
        DragCallback.drawBorder(drawScope, resolvedTint, owner, 0L, drawScope.getSize());
    }
}
