/*
 * Scroll connection whose scroll and fling responses depend on an enabled flag, a fling-allowed
 * flag and whether the list controller is at its edge. The pre-scroll, pre-fling and post-fling
 * checks all read the vertical part of a packed value.
 */
package unnamed;

public final class ScrollGuard
        implements ScrollConnection {

    public final MutableState flingAllowed;
    public final ListScrollController tracker;

    public final MutableState enabled;

    public ScrollGuard(MutableState flingAllowed, ListScrollController tracker, MutableState enabled) {
        this.flingAllowed = flingAllowed;
        this.tracker = tracker;
        this.enabled = enabled;
    }

    // The low 32 bits of a packed value hold the vertical component.
    @Override
    public long onPreScroll(int source, long available, long velocity) {
        // When enabled and the third argument's vertical part is negative, the whole third
        // argument is returned; otherwise it returns 0.
        return ((Boolean) enabled.getValue() && Float.intBitsToFloat((int) (velocity & 0xFFFFFFFFL)) < 0.0f)
                ? (velocity) : (0);
    }

    @Override
    public Object onPreFling(long velocity, Continuation continuation) {
        float velParent = Velocity.getY(velocity);
        // When enabled, the full velocity is returned. Otherwise a fling accepted by
        // canConsumeFling returns Velocity.withAxis of it, and anything else returns 0. The result
        // is wrapped in Velocity directly, without suspending.
        return new Velocity((Boolean) enabled.getValue()
                ? (velocity)
                : ((canConsumeFling(velParent))
                ? (Velocity.withAxis(velocity, 1, 0.0f, 0.0f))
                : (0L)));
    }

    public boolean canConsumeFling(float downPx) {
        // True only when flinging is allowed, the vertical velocity is positive and the tracker is
        // not at its edge.
        return (Boolean) flingAllowed.getValue() && downPx > 0.0f && !tracker.isAtEdge();
    }

    @Override
    public long onPostFling(int source, long consumed) {
        float velFlag = Float.intBitsToFloat((int) (consumed & 0xFFFFFFFFL));
        // Returns consumed when enabled with a negative vertical part, such as -300, or when
        // canConsumeFling accepts it; otherwise it returns 0.
        return ((Boolean) enabled.getValue() && Float.intBitsToFloat((int) (consumed & 0xFFFFFFFFL)) < 0.0f) || canConsumeFling(velFlag)
                ? consumed : 0L;
    }
}
