/*
 * Wraps a child timeline and rewrites each period it returns. Periods whose window is live are
 * reset through set with the empty ad playback state, and all other periods only get isPlaceholder
 * set.
 */
package unnamed;

public final class ExcludeFirstWindowTimeline extends ForwardingTimeline {
    public final TimelineState timelineState;

    public ExcludeFirstWindowTimeline(ChildInfo childInfo) {
        super(childInfo);
        this.timelineState = new TimelineState();
    }

    @Override
    public final Period getPeriod(int periodIndex, Period period, boolean setIds) {
        ChildInfo childInfo = this.timeline;
        Period result = childInfo.getPeriod(periodIndex, period, setIds);
        // The timelineState field is reused as the scratch window on every call, with a position
        // offset of 0.
        if (childInfo.getWindow(result.windowIndex, this.timelineState, 0L).isLive()) {
            AdPlaybackState EMPTY = AdPlaybackState.EMPTY;
            result.set(period.id, period.uid, period.windowIndex, period.duration, period.position, EMPTY, true);
            return result;
        }
        result.isPlaceholder = true;
        return result;
    }
}
