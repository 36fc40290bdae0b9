/*
 * Applies a scroll or drag delta in one of three ways chosen by variant and returns the part of it
 * consumed.
 */
package unnamed;

public final class SessionEvent implements FloatFunction {
    public final int variant;
    public final Object receiver;
    public final Object target;

    public SessionEvent(int variant, Object receiver, Object target) {
        this.variant = variant;
        this.receiver = receiver;
        this.target = target;
    }

    @Override
    public final float apply(float f) {
        int i = this.variant;
        float fallbackOffset = 0.0f;
        Object obj = this.receiver;
        Object obj2 = this.target;
        switch (i) {
            case 0: {
                SwipeableNode swipeableNode = (SwipeableNode) obj;
                // The state computes the new offset, and the consumed amount is measured against
                // the offset read before the snap.
                float newOffset = swipeableNode.state.newOffsetForDelta(f);
                float consumed = newOffset - swipeableNode.state.offset.getFloatValue();
                Progress.snapTo((Progress) obj2, newOffset);
                return consumed;
            }
            case 1: {
                PagerScrollController pagerScrollController = (PagerScrollController) obj;
                // A nonzero delta is aborted with an exception when the controller says the fling
                // should not continue, while a zero delta never is.
                if (Math.abs(f) != 0.0f && !((Boolean) pagerScrollController.shouldContinueFling.invoke()).booleanValue()) {
                    throw new FlingCancelledException("The fling animation was cancelled", 0);
                }
                // The delta is reversed and dispatched as a scroll offset, and the dispatcher's
                // result is converted and reversed back.
                return pagerScrollController.reverseConsumed(pagerScrollController.toFloat(((ScrollDispatcher) obj2).dispatchScroll(2, pagerScrollController.toOffset(pagerScrollController.reverseDelta(f)))));
            }
            default: {
                AnchoredOffsetState state = ((FlowConfig) obj).draggableState;
                // A NaN offset counts as 0. Example: offset 50, delta 30 and anchors 0 to 60 clamp
                // to 60 and consume 10.
                float coerced = RangeUtils.coerceIn((!Float.isNaN(state.offset.getFloatValue()) ? state.offset.getFloatValue() : fallbackOffset) + f, state.anchors().minOffset(), state.anchors().maxOffset());
                float consumed = coerced - state.offset.getFloatValue();
                Progress.snapTo((Progress) obj2, coerced);
                return consumed;
            }
        }
    }
}
