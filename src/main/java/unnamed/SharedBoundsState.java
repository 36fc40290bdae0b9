/*
 * Keeps a shared element's bounds and match coordinates as observable state, tied to one scope
 * object. configure checks whether the incoming bounds differ from the stored ones and passes that
 * flag, with size, position and coordinates, to MediaUtils.updateOffsets; then it stores the new
 * bounds. next returns the same instance, and isPending always returns true. reset reads the
 * current bounds' entry and requires its layout coordinates to be present.
 */
package unnamed;

public final class SharedBoundsState extends ActiveMatchState {
    public final EmojiCompatHelper scope;
    public final MutableState2 boundsState;
    public final MutableState2 coordinatesState;

    public SharedBoundsState(EmojiCompatHelper scope, SpanKey initialBounds, AnimationValue matchCoordinates) {
        this.scope = scope;
        this.boundsState = StateFactory.create(initialBounds);
        this.coordinatesState = StateFactory.create(matchCoordinates);
    }

    @Override
    public final EmojiCompatHelper getAudioTrack() {
        return this.scope;
    }

    @Override
    public final AnimationValue getMatchInfo() {
        return (AnimationValue) this.coordinatesState.getValue();
    }

    @Override
    public final boolean isPending() {
        return true;
    }

    @Override
    public final void setMatchInfo(AnimationValue data) {
        this.coordinatesState.setValue(data);
    }

    @Override
    public final ActiveMatchState configure(SpanHolder node, SpanKey sharedBounds, long parentSize, long parentPosition, long coordinates) {
        MutableState2 mutableState2 = this.boundsState;
        // The comparison must run before the write below, because that write replaces the old
        // bounds.
        boolean sharedBoundsChanged = !EqualityUtils.areEqual((SpanKey) mutableState2.getValue(), sharedBounds);
        MediaUtils.updateOffsets(this.scope, parentSize, parentPosition, coordinates, sharedBoundsChanged);
        mutableState2.setValue(sharedBounds);
        return this;
    }

    @Override
    public final ActiveMatchState next(SpanKey enterTransition) {
        // The transition is ignored and this same state is kept.
        return this;
    }

    @Override
    public final ActiveMatchState reset() {
        EmojiCompatHelper scope = this.scope;
        DiffCallbackBase.combine(PackedOffset.add(((PackedOffset) ((MutableState2) scope.listener).getValue()).packedValue, ((PackedOffset) ((MutableState2) scope.cache).getValue()).packedValue), ((PackedSize2) ((MutableState2) scope.primary).getValue()).packedValue);
        SpanKey currentBounds = (SpanKey) this.boundsState.getValue();

        SpanEntry entry = currentBounds.entry;
        Object value = entry.getStateHolder().state.getValue();

        entry.getStateHolder();

        NodeCoordinates coordinates = entry.getNodeHolder().node.coordinates;
        // When the coordinates are missing, reset reports through Logger8.fail and returns null
        // instead of a state.
        if (coordinates != null) {
            ListUtils5.requireValue(coordinates.getBounds());
        } else {
            Logger8.fail("Error: Uninitialized LayoutCoordinates. Please make sure when using the SharedTransitionScope composable function, the modifier passed to the child content is being used, or use SharedTransitionLayout instead.");
            return null;
        }


        // When coordinates are present, reset returns the shared StandaloneSessionFactory
        // instance.
        return StandaloneSessionFactory.INSTANCE;
    }
}
