/*
 * Nested-scroll handler that, while the flow is Expanded, turns vertical flings and positive-y
 * pre-scroll deltas into work on flowState, launching IndexedLoadCoroutine jobs with modes 4, 5
 * and 6 in the given scope. Offsets and velocities arrive packed in longs, and y is read from the
 * low 32 bits as a float. When paginationState.value is set, consumption is blocked, and source-1
 * pre-scrolls clear it. scrollEnabled and flingHandled carry state from pre-scroll and pre-fling
 * into onPostFlingStop, which resets both.
 */
package unnamed;

public final class FlowScrollConnection implements ScrollConnection {
    public FlowScrollConnection(
        PaginationState paginationState,
        FlowConfig flowConfig,
        FlowState flowState,
        CoroutineScope2 coroutineScope,
        DensityConverter densityConverter
    ) {
        super();
        this.paginationState = paginationState;
        this.flowConfig = flowConfig;
        this.flowState = flowState;
        this.coroutineScope = coroutineScope;
        this.densityConverter = densityConverter;
        this.scrollEnabled = true;
    }

    @Override // unnamed.ScrollConnection
    public final long onPostFling(int source, long consumed, long available) {
        // Takes all of the leftover fling when its y is negative and none otherwise; for example,
        // y = -300 returns available as it is, and y = 40 returns 0.
        if (Float.intBitsToFloat((int) (available & 4294967295L)) < 0.0f) {
            return available;
        }
        return 0L;
    }

    @Override // unnamed.ScrollConnection
    public final Object onPreFling(long velocity, SuspendContinuation continuation) {
        // Cleared for each fling so that a value left from an earlier gesture cannot suppress the
        // load in onPostFlingStop.
        this.flingHandled = false;
        FlowConfig flowConfig = this.flowConfig;
        if ((SwipeState) flowConfig.stateHolder.getValue() == SwipeState.Expanded) {
            float velocityY = FlingVelocity.yComponent(velocity);
            CoroutineScope2 coroutineScope = this.coroutineScope;
            PaginationState paginationState = this.paginationState;
            // Negative y: when paginationState.value is set, nothing is consumed; otherwise the
            // whole velocity is claimed, and flingHandled stops onPostFlingStop from launching a
            // second load for it.
            if (velocityY < 0.0f) {
                if (paginationState.value) {
                    return new FlingVelocity(0L);
                }
                this.flingHandled = true;
                CoroutineLauncher.launch(coroutineScope, null, null, new IndexedLoadCoroutine(this.flowState, velocity, this.densityConverter, null, 5), 3);
                return new FlingVelocity(velocity);
            }
            // Positive y is claimed only if flowState can still scroll.
            if (FlingVelocity.yComponent(velocity) > 0.0f && this.flowState.canScroll()) {
                if (paginationState.value) {
                    return new FlingVelocity(0L);
                }
                CoroutineLauncher.launch(coroutineScope, null, null, new IndexedLoadCoroutine(this.flowState, velocity, this.densityConverter, null, 6), 3);
                return new FlingVelocity(velocity);
            }
        }
        return new FlingVelocity(0L);
    }

    @Override // unnamed.ScrollConnection
    public final Object onPostFlingStop(long consumed, long available, SuspendContinuation continuation) {
        // Launches the mode-4 load only for a negative-y fling that onPreFling did not claim and
        // that a source-1 pre-scroll outside Expanded did not disable, and only when pagination is
        // not set.
        if (FlingVelocity.yComponent(consumed) < 0.0f && this.scrollEnabled && !this.flingHandled) {
            PaginationState paginationState = this.paginationState;
            if (!paginationState.value) {
                CoroutineLauncher.launch(this.coroutineScope, null, null, new IndexedLoadCoroutine(this.flowState, consumed, this.densityConverter, null, 4), 3);
            }
        }
        this.scrollEnabled = true;
        this.flingHandled = false;
        if (!(FlingVelocity.yComponent(available) < 0.0f)) {
            // Non-negative leftovers come back as a zero velocity rather than being passed on.
            available = 0;
        }
        return new FlingVelocity(available);
    }

    @Override // unnamed.ScrollConnection
    public final long onPreScroll(int source, long available) {
        PaginationState paginationState = this.paginationState;
        // Read before the source-1 branch clears it, so this call still honours the value set
        // earlier.
        boolean previousValue = paginationState.value;
        FlowConfig flowConfig = this.flowConfig;
        if (source == 1) {
            paginationState.value = false;
            if (flowConfig.getCurrentState() != SwipeState.Expanded) {
                this.scrollEnabled = false;
            }
        }
        if ((SwipeState) flowConfig.stateHolder.getValue() == SwipeState.Expanded) {
            int intBits = (int) (available & 4294967295L);
            if (Float.intBitsToFloat(intBits) > 0.0f) {
                FlowState flowState = this.flowState;
                if (flowState.canScroll() && !previousValue) {
                    // Worked case: available y = 12 dispatches -12; if flowState consumes all of
                    // it, the result packs x = 0.0f in the high half and y = 12.0f in the low
                    // half.
                    long high = (long) Float.floatToRawIntBits(0.0f) << 32;
                    float delta = -Float.intBitsToFloat(intBits);
                    float consumedDelta = -flowState.scrollable.dispatchDelta(delta);
                    return high | (Float.floatToRawIntBits(consumedDelta) & 4294967295L);
                }
            }
        }
        return 0;
    }

    public final PaginationState paginationState;
    public final FlowConfig flowConfig;
    public final FlowState flowState;
    public final CoroutineScope2 coroutineScope;
    public final DensityConverter densityConverter;
    public boolean scrollEnabled;
    public boolean flingHandled;
}
