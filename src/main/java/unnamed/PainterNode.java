/*
 * Modifier node that draws through a cached draw result: the first draw runs the build step inside
 * observeReads to produce state.currentNode, and later draws reuse that result until a lifecycle
 * event resets it. Density, layout direction and maximum size come from the attached layout node
 * and its coordinator.
 */
package unnamed;

public final class PainterNode extends ModifierNode implements DelegateHolder, LayoutScope, DrawNode {
    public final DensityDelegate state;
    public UnaryFunction drawCallback;
    public boolean drawn;

    public PainterNode(DensityDelegate state, UnaryFunction callback) {
        this.state = state;
        this.drawCallback = callback;
        // Registering this node as state.source links the shared DensityDelegate back to it.
        state.source = this;
    }

    @Override
    public DensityConverter getDensity() {
        return CurrencyContent.requireLayoutNode(this).density;
    }

    @Override
    public TextDirection getLayoutDirection() {
        return CurrencyContent.requireLayoutNode(this).layoutDirection;
    }

    @Override
    public long getMaxSize() {
        return ListUtils5.toSize(CurrencyContent.requireCoordinator(this, 4).measuredSize);
    }

    @Override
    public void draw(DrawScope drawScope) {
        DensityDelegate state = this.state;
        // The result is built at most once per reset; if the build step leaves currentNode null,
        // draw fails with an IllegalStateException instead of drawing nothing.
        if (!this.drawn) {
            state.currentNode = null;
            DispatchingLambda3 reusable = new DispatchingLambda3(29, this, state);
            InsertionAdapterBase.observeReads(this, reusable);
            if (state.currentNode == null) {
                throw ToastUtil.illegalState("DrawResult not defined, did you forget to call onDraw?");
            }
            this.drawn = true;
        }
        ImageResultCallback2 drawResult = state.currentNode;
        drawResult.getClass();
        drawResult.callback.invoke(drawScope);
    }

    @Override
    public void onAbandoned() {
    }

    @Override
    public void onDetached() {
        resetState();
    }

    @Override
    public void onFinished() {
        resetState();
    }

    @Override
    public void onRecycled() {
        resetState();
    }

    @Override
    public void onRemoved() {
        resetState();
    }

    @Override
    public void onStopped() {
        resetState();
    }

    /**
     * Clearing drawn and currentNode and then invalidating draw forces the next draw to rebuild
     * the result; detach, finish, recycle, removal and stop all come through here, abandonment
     * does not.
     */
    public final void resetState() {
        this.drawn = false;
        this.state.currentNode = null;
        CursorUtils.invalidateDraw(this);
    }
}
