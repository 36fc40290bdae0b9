/*
 * Gives a rectangle measured by a caller-supplied size provider while the node is attached, and
 * caches the last non-null result. onAttach and onDetach write the lifecycle state and this node's
 * reference into the shared CustomizationInfo. measureSize calls the provider only while attached.
 * When the node is detached, or the provider returns null, it returns the cached rectangle
 * instead, which starts as FloatRect.EMPTY.
 */
package unnamed;

public final class AttachedSizeNode extends BaseModifierNode implements NodeCapability, ContextMenuPositionProvider {
    public final DerivedValueState stateLazy;
    public SizeProvider sizeProvider;
    public CustomizationInfo lifecycleState;
    public FormFlowAction density;
    public PendingAction2 paramsHolder;
    public SuspendAction3 constraints;
    public FloatRect cachedSize;

    public AttachedSizeNode(CustomizationInfo lifecycleState, FormFlowAction density, SuspendAction3 constraints, SizeProvider sizeProvider) {
        this.lifecycleState = lifecycleState;
        this.density = density;
        this.constraints = constraints;
        this.sizeProvider = sizeProvider;
        // The menu position state is built on the first getState call, not here in the
        // constructor.
        this.stateLazy = StateFactory.lazy(new ThunkInvoker(this, 5));
        this.cachedSize = FloatRect.EMPTY;
    }

    @Override
    public final ContextMenuPosition getState() {
        return (ContextMenuPosition) this.stateLazy.getValue();
    }

    @Override
    public final long getSizeValue(NodeCoordinates coordinates) {
        // Goes through measureSize, so a detached node reports the size of its last cached
        // rectangle.
        return measureSize(coordinates).getSize();
    }

    @Override
    public final FloatRect measureSize(NodeCoordinates coordinates) {
        if (!isAttached) {
            return this.cachedSize;
        }
        FloatRect floatRect = (FloatRect) this.sizeProvider.invoke(coordinates);
        if (floatRect == null) {
            return this.cachedSize;
        }
        this.cachedSize = floatRect;
        return floatRect;
    }

    @Override
    public final void onAttach() {
        CustomizationInfo customizationInfo = this.lifecycleState;
        customizationInfo.state = LifecycleState.Attached;
        customizationInfo.node = this;
    }

    @Override
    public final void onDetach() {
        CustomizationInfo customizationInfo = this.lifecycleState;
        customizationInfo.state = LifecycleState.Detached;
        customizationInfo.node = null;
    }
}
