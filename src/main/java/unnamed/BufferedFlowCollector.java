/*
 * Tracks two shared counters, upstream and downstream, and acts as a CollectorState. Collection,
 * readiness and fractions go to a DelegatingCollector built around an ActionLambda4 over this
 * instance. isFull and isEmpty read derived states computed by BufferStateCheck over this
 * instance. trimTo is the write path for the counters.
 */
package unnamed;

public final class BufferedFlowCollector implements CollectorState {
    public static final StateHolder5 DEFAULT_SPEC = new StateHolder5(22, new SaveLambda((byte) 0, 6), new RestoreLambda(4));
    public final DerivedValueState emptyCheck;
    public final DerivedValueState fullCheck;
    public float progress;
    public final DelegatingCollector collector;
    public final Counter4 downstream;
    public final Counter4 upstream;

    public BufferedFlowCollector(int bufferCapacity) {
        // Negative capacities are clamped, so upstream starts at zero or more; downstream always
        // starts at zero.
        this.upstream = new Counter4(bufferCapacity < 0 ? 0 : bufferCapacity);
        ScaleNode.createFlow(16, 1, OverflowStrategy.DROP_OLDEST);
        this.downstream = new Counter4(0);
        ActionLambda4 actionLambda4 = new ActionLambda4(this, 16);
        this.collector = new DelegatingCollector(actionLambda4);
        // Selector 0 builds the empty check and selector 1 the full check; isEmpty and isFull cast
        // the derived values to Boolean.
        this.emptyCheck = StateFactory.derivedOf(new BufferStateCheck(this, 0));
        this.fullCheck = StateFactory.derivedOf(new BufferStateCheck(this, 1));
    }

    @Override
    public final Object collect(FlowPriority flowCollector, TwoArgFunction twoArgFunction, ContinuationHandle continuation) {
        return this.collector.collect(flowCollector, twoArgFunction, continuation);
    }

    @Override
    public final boolean isReady() {
        return this.collector.isReady();
    }

    @Override
    public final boolean isFull() {
        return (Boolean) this.fullCheck.getValue();
    }

    @Override
    public final boolean isEmpty() {
        return (Boolean) this.emptyCheck.getValue();
    }

    @Override
    public final float getFraction(float fraction) {
        return this.collector.getFraction(fraction);
    }

    /**
     * True as soon as downstream holds a positive count; upstream is not consulted.
     */
    public final boolean hasPendingItems() {
        return this.downstream.getCount() > 0;
    }

    /**
     * Negative targets become 0, and downstream takes the target outright while upstream only
     * shrinks. With upstream at 10, trimTo(4) sets both to 4, but trimTo(12) leaves upstream at 10
     * and sets downstream to 12.
     */
    public final void trimTo(int targetSize) {
        Counter4 counter4 = this.upstream;
        if (targetSize < 0) {
            targetSize = 0;
        }
        this.downstream.setCount(targetSize);
        StateSnapshot currentSnapshot = ComposeUtilsKt.currentSnapshot();
        UnaryFunction unaryFunction = null;
        if (currentSnapshot != null) {
            unaryFunction = currentSnapshot.getReadObserver();
        }
        // The upstream read and write run in a nested snapshot; the finally block hands the outer
        // snapshot, the nested one and the captured read observer to setSnapshotObserver even if
        // the update throws.
        StateSnapshot nestedSnapshot = ComposeUtilsKt.nestedSnapshot(currentSnapshot);
        try {
            if (counter4.getCount() > targetSize) {
                counter4.setCount(targetSize);
            }
        } finally {
            ComposeUtilsKt.setSnapshotObserver(currentSnapshot, nestedSnapshot, unaryFunction);
        }
    }
}
