/*
 * Timeline wrapper that hides one period uid behind PLACEHOLDER and clears one window's manifest
 * to UNSET_MANIFEST. Each read goes to the wrapped timeline first, and matching ids are swapped
 * afterwards. getIndexOfPeriod maps PLACEHOLDER back to the replaced period id, so a lookup by a
 * handed-out uid still resolves.
 */
package unnamed;

import java.util.Objects;

public final class ValueReplacingTimeline extends DelegatingTimeline {

    // handed out in place of the replaced period id
    public static final Object PLACEHOLDER = new Object();
    public final Object replacedWindowId;
    public final Object replacedPeriodId;

    public ValueReplacingTimeline(ChildInfo childInfo, Object windowId, Object periodId) {
        super(childInfo);
        this.replacedWindowId = windowId;
        this.replacedPeriodId = periodId;
    }

    @Override
    public final int getIndexOfPeriod(Object obj) {
        // When no period id was replaced, PLACEHOLDER itself is passed to the wrapped timeline.
        if (PLACEHOLDER == obj) {
            Object periodId = this.replacedPeriodId;
            if (periodId != null) {
                obj = periodId;
            }
        }
        return this.timeline.getIndexOfPeriod(obj);
    }

    @Override
    public final PeriodInfo getPeriod(int i, PeriodInfo period, boolean includeUid) {
        this.timeline.getPeriod(i, period, includeUid);
        // The uid is swapped only when the caller asked for it.
        if (Objects.equals(period.uid, this.replacedPeriodId) && includeUid) {
            period.uid = PLACEHOLDER;
        }
        return period;
    }

    @Override
    public final Object getUidOfPeriod(int i) {
        Object uid = this.timeline.getUidOfPeriod(i);
        // Objects.equals also matches null with null, so with no replaced id a null uid comes back
        // as PLACEHOLDER.
        return Objects.equals(uid, this.replacedPeriodId) ? PLACEHOLDER : uid;
    }

    @Override
    public final TimelineState getWindow(int i, TimelineState timelineState, long positionProjection) {
        this.timeline.getWindow(i, timelineState, positionProjection);
        if (Objects.equals(timelineState.manifest, this.replacedWindowId)) {
            timelineState.manifest = TimelineState.UNSET_MANIFEST;
        }
        return timelineState;
    }
}
