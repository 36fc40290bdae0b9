/*
 * Paints through a StyleState renderer with the alpha and color filter handed in by the painter
 * framework, and reports its intrinsic size from a state holder. When no filter was supplied, it
 * falls back to the renderer's default. When mirroring is enabled under a right-to-left layout, it
 * flips the drawing horizontally around the center for the duration of render.
 */
package unnamed;

public final class TextBoxState extends Painter {
    public final StyleState renderer;
    public ColorFilterValue painter;
    /**
     * Starts as Size2(0L), and getIntrinsicSize returns its packed value.
     */
    public final MutableState2 sizeState = StateFactory.createState(new Size2(0L));
    public final MutableState2 mirrorState = StateFactory.createState(Boolean.FALSE);
    public final MutableState2 invalidateState;
    public float alpha4;

    public TextBoxState(UiNode uiNodeLambda) {
        StyleState auxPanelRenderer = new StyleState(uiNodeLambda);
        auxPanelRenderer.callback = new ThunkInvoker(this, 15);
        this.renderer = auxPanelRenderer;
        OfflineFormUtils policy = OfflineFormUtils.DEFAULT;
        this.invalidateState = new MutableState2(UnitValue.INSTANCE, policy);
        // Full opacity until onApplyAlpha stores another value.
        this.alpha4 = 1.0f;
    }

    @Override // unnamed.Painter
    public final boolean onApplyAlpha(float alpha) {
        this.alpha4 = alpha;
        return true;
    }

    @Override // unnamed.Painter
    public final boolean onApplyColorFilter(ColorFilterValue colorFilter) {
        this.painter = colorFilter;
        return true;
    }

    @Override // unnamed.Painter
    public final long getIntrinsicSize() {
        return ((Size2) this.sizeState.getValue()).packedValue;
    }

    @Override // unnamed.Painter
    public final void onDraw(DrawScope2 drawScope) {
        ColorFilterValue colorFilter = this.painter;
        StyleState auxPanelRenderer = this.renderer;
        if (colorFilter == null) {
            colorFilter = (ColorFilterValue) auxPanelRenderer.defaultPainter.getValue();
        }
        if ((Boolean) this.mirrorState.getValue() && drawScope.getLayoutDirection() == LayoutDirection.Rtl) {
            // Mirror horizontally around the center for right-to-left layouts.
            long center = drawScope.getCenterOffset();
            ThemeWrapper themeWrapper = drawScope.getDensityScope();
            long size = themeWrapper.getDuration();
            // ErrorMessages.resetAndSeek runs in the finally block with the size read before the
            // save, so it runs even when render throws.
            themeWrapper.getCachedAppearance().save();
            try {
                CanvasDrawScope canvasDrawScope = (CanvasDrawScope) themeWrapper.source;
                canvasDrawScope.scale(center, -1.0f, 1.0f);

                auxPanelRenderer.render(drawScope, this.alpha4, colorFilter);
            } finally {
                ErrorMessages.resetAndSeek(themeWrapper, size);
            }
        } else {
            auxPanelRenderer.render(drawScope, this.alpha4, colorFilter);
        }

        // The value is discarded, so the call is made only for the read of invalidateState itself.
        this.invalidateState.getValue();
    }
}
