/*
 * Draw node that paints a background behind its content and then draws the content. When stateKey
 * is CreatorUtils.layoutCache it draws the color and the brush directly. For any other key it gets
 * a painter and draws outlines with it, caching that painter together with the size, layout
 * direction and key it was built for. reset clears those cache fields so the next draw rebuilds
 * the painter.
 */
package unnamed;

public final class ContentPainterNode extends ModifierNode implements DrawCapableNode, DelegateHolder, SemanticsCapableNode {
    public AbstractDrawOp brush;
    public AnimatorListener cachedPainter;
    public long color;
    public float alpha;
    public Shape2 stateKey;
    public Shape2 cachedKey;

    public long cachedSize;

    public TextDirection cachedLayoutDirection;
    public AnimatorListener pendingPainter;

    @Override
    public final void reset() {
        // Both dimensions NaN: unspecified size
        cachedSize = 9205357640488583168L;
        cachedLayoutDirection = null;
        cachedPainter = null;
        cachedKey = null;
        CursorUtils.invalidateDraw(this);
    }

    @Override
    public final void applySemantics(Emitter emitter) {
        SemanticsProps.setShape(emitter, stateKey);
    }

    @Override
    public final boolean shouldAutoInvalidate() {
        return false;
    }

    @Override
    public final void drawPainter(DrawContext drawContext) {
        DrawScope2 scope = drawContext.drawScope;
        if (stateKey == CreatorUtils.layoutCache) {
            if (!Color2.valuesEqual(color, Color2.unspecified)) {
                DrawScope2.drawLineDefaults(drawContext, color, 0L,0L, 0.0f, null, null, 0, 126);
            }
            AbstractDrawOp brush = this.brush;
            if (brush != null) {
                DrawScope2.drawBrushDefaults(drawContext, brush, 0L, 0L, alpha, null, null, 0, 118);
            }
        } else {
            AnimatorListener painter;
            if (PackedSize2.sameSize(scope.getSize(), cachedSize) && drawContext.getLayoutDirection() == cachedLayoutDirection && MediaUtils2.areEqual(cachedKey, stateKey)) {
                painter = this.cachedPainter;
                painter.getClass();
            } else {
                // The rebuild lambda runs under read observation, and its result is taken from
                // pendingPainter. That field is cleared right after, so a stale painter cannot be
                // picked up by a later rebuild.
                InsertionAdapterBase.observeReads(this, new DispatchingLambda3(22, this, drawContext));
                painter = pendingPainter;
                pendingPainter = null;
            }
            this.cachedPainter = painter;
            cachedSize = scope.getSize();
            cachedLayoutDirection = drawContext.getLayoutDirection();
            cachedKey = stateKey;
            // Null check: drawing without a painter fails here rather than inside the outline
            // calls.
            painter.getClass();
            if (!Color2.valuesEqual(color, Color2.unspecified)) {
                AccountMapper.drawOutline(drawContext, painter, color);
            }
            AbstractDrawOp brush = this.brush;
            if (brush != null) {
                AccountMapper.drawOutlineWithBrush(drawContext, painter, brush, alpha, 56);
            }
        }
        // Content is drawn last in both branches, so it sits on top of the background.
        drawContext.drawContent();
    }
}
