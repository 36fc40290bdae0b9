/*
 * Coordinates nested scrolling between an inner scrollable and an expandable container. A fling
 * with negative vertical velocity is handed to a fling coroutine when the container is expanded.
 * The pre-fling sets flingPending so the post-fling does not launch a second coroutine. A source-1
 * scroll while not expanded sets allowFling to false, which blocks the post-fling launch for that
 * gesture; both flags are reset after each post-fling.
 */
package unnamed;

public final class NestedFlingHandler implements ScrollConnection {
    public final PaginationState scrollCoordinator;

    public final FlowConfig expansionState;

    public final FlowState flingHelper;

    public final CoroutineScope2 scope;

    public final FilterItem canScroll;

    public final DensityConverter flingAnimation;

    public boolean allowFling;

    public boolean flingPending;

    public NestedFlingHandler(PaginationState paginationState, FlowConfig flowConfig, FlowState flowState, CoroutineScope2 coroutineScope2, FilterItem filterItem, DensityConverter densityConverter) {
        this.scrollCoordinator = paginationState;
        this.expansionState = flowConfig;
        this.flingHelper = flowState;
        this.scope = coroutineScope2;
        this.canScroll = filterItem;
        this.flingAnimation = densityConverter;
        this.allowFling = true;
    }

    /**
     * Consumes the whole velocity only when the inner content cannot scroll and the vertical part
     * is negative; otherwise it consumes nothing (0).
     */
    @Override
    public final long consumeFlingVelocity(int source, long available, long velocity) {
        // The low 32 bits of the packed velocity hold the vertical component
        return !this.canScroll.isScrollable() && Float.intBitsToFloat((int) (0xffffffffL & velocity)) < 0.0f ? velocity : 0L;
    }

    @Override
    public final Object onPreFling(long j, SuspendContinuation continuation) {
        this.flingPending = false;
        ExpansionValue currentValue = this.expansionState.getCurrentValue();
        // Acts only on a negative vertical velocity while the container's current value is
        // Expanded.
        if (Duration.getY(j) < 0.0f && currentValue == ExpansionValue.Expanded) {
            FlowState flowState = this.flingHelper;
            if (flowState.canFling()) {
                this.flingPending = true;
                // Returning the full velocity marks it as consumed, so the fling is not also
                // delivered elsewhere.
                CoroutineLauncher.launch(this.scope, null, null, new IndexedLoadCoroutine(flowState, j, this.flingAnimation, null, 3), 3);
                return new Duration(j);
            }
            // If no fling can start but the inner content cannot scroll either, the velocity is
            // still consumed so nothing else flings.
            if (!this.canScroll.isScrollable()) {
                this.flingPending = true;
                return new Duration(j);
            }
        }
        // Duration(0L) reports that none of the velocity was used.
        return new Duration(0L);
    }

    @Override
    public final Object onPostFling(long j, long j2, SuspendContinuation continuation) {
        // A fling is launched here only if the pre-fling did not already launch one and no drag
        // disabled it during the gesture.
        if (Duration.getY(j) < 0.0f && this.allowFling && !this.flingPending) {
            FlowState flowState = this.flingHelper;
            if (flowState.canFling()) {
                CoroutineLauncher.launch(this.scope, null, null, new IndexedLoadCoroutine(flowState, j, this.flingAnimation, null, 2), 3);
            }
        }
        // Both flags are reset after every fling so the next gesture starts clean.
        this.allowFling = true;
        this.flingPending = false;
        // When the inner content cannot scroll, any remaining negative vertical velocity is
        // consumed; otherwise nothing is.
        return (this.canScroll.isScrollable() || !(Duration.getY(j2) < 0.0f)) ? new Duration(0L) : new Duration(j2);
    }

    @Override
    public final long onPreScroll(int source, long available) {
        // For source 1 the coordinator records a user scroll; if the container is not Expanded at
        // that moment, the coming post-fling launch is blocked.
        if (source == 1) {
            this.scrollCoordinator.userScrolled = true;
            if (this.expansionState.getCurrentValue() != ExpansionValue.Expanded) {
                this.allowFling = false;
            }
        }
        return 0L;
    }
}
