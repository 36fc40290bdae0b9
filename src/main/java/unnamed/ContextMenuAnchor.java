/*
 * Places a context menu relative to an anchor whose LayoutCoordinates arrive through the
 * StateViewModel's stateFlow. The fixed offset is mapped from anchor space, through root space,
 * into the caller's space.
 */
package unnamed;

public final class ContextMenuAnchor implements ContextMenuPositionProvider {

    /**
     * The node that the context menu is attached to.
     */
    public final StateViewModel anchor;
    /**
     * Position in the anchor's local space, packed into a long as LayoutCoordinates takes it.
     */
    public final long offset;

    public ContextMenuAnchor(StateViewModel anchor, long offset) {
        this.anchor = anchor;
        this.offset = offset;
    }

    @Override
    public final PopupPositionProvider positionProvider() {
        return PositionProviderFactory.create(this.anchor);
    }

    @Override
    public final long calculateOffset(LayoutCoordinates coordinates) {
        LayoutCoordinates anchorLayout = (LayoutCoordinates)this.anchor.stateFlow.getValue();
        if (anchorLayout != null) {
            // A detached anchor yields 0 rather than a mapped position.
            if (!anchorLayout.isAttached()) {
                return 0L;
            } else {
                long anchorRootPos = anchorLayout.localToRoot(this.offset);
                long desiredRootPos = coordinates.rootToLocal(anchorRootPos);
                return desiredRootPos;
            }
        } else {
            ErrorUtil.throwIllegalStateVoid("Tried to open context menu before the anchor was placed.");
            Assertions.fail();
            return 0L;
        }
    }

    @Override
    public final AnimationValue calculateRect(LayoutCoordinates coordinates) {
        long position = this.calculateOffset(coordinates);
        // The rect has zero size at the computed position.
        long size = 0L;
        return DiffCallbackBase.createRect(position, size);
    }
}
