package unnamed;

import android.util.Pair;

public final class PlaceholderTimelineMediaSource extends BaseMediaSource {
    /**
     * True only when the constructor flag and mediaSource.h() are both true; z() then does
     * nothing.
     */
    public final boolean canSkipPrepare;
    /**
     * The period handed out before the first timeline. j() creates it, and n() clears it on
     * release.
     */
    public LazyMediaPeriod currentMediaPeriod;
    public final TimelinePeriod period;
    /**
     * Set when a() or z() invokes x(...); a() invokes it only while this is false, and p() clears
     * it.
     */
    public boolean prepared;
    /**
     * Set by the first j(); after that, a() creates periods immediately.
     */
    public boolean timelineSet;
    public ValueReplacingTimeline timelineHolder;
    public final TimelineState window;
    /**
     * Once true, later timelines keep the ids already recorded instead of capturing new ones.
     */
    public boolean hasTimeline;

    public PlaceholderTimelineMediaSource(final MediaSource mediaSource, final boolean canSkipPrepare) {
        super(mediaSource);
        this.canSkipPrepare = (canSkipPrepare && mediaSource.h());
        this.window = new TimelineState();
        this.period = new TimelinePeriod();
        final Timeline f = mediaSource.f();
        if (f != null) {
            this.timelineHolder = new ValueReplacingTimeline(f, null, null);
            this.hasTimeline = true;
        }
        else {
            final MediaItem g = mediaSource.g();
            this.timelineHolder = new ValueReplacingTimeline(new PlaceholderTimeline(g), TimelineState.UNSET_MANIFEST, ValueReplacingTimeline.PLACEHOLDER);
        }
    }

    @Override
    public final LazyMediaPeriod a(final MediaPeriodId mediaPeriodId, final ThemeWrapper themeWrapper, final long startPositionUs) {
        final LazyMediaPeriod currentMediaPeriod = new LazyMediaPeriod(mediaPeriodId, themeWrapper, startPositionUs);
        ColorUtils3.F(currentMediaPeriod.factory == null);
        final MediaSource factory = PlaceholderTimelineMediaSource.this.k;
        currentMediaPeriod.factory = factory;
        if (timelineSet) {
            final Object a = mediaPeriodId.a;
            Object replacedPeriodId = a;
            // Only the PLACEHOLDER id is swapped for the recorded real id.
            if (timelineHolder.replacedPeriodId != null && a.equals(ValueReplacingTimeline.PLACEHOLDER)) {
                replacedPeriodId = timelineHolder.replacedPeriodId;
            }
            currentMediaPeriod.createPeriod(mediaPeriodId.a(replacedPeriodId));
        }
        else {
            this.currentMediaPeriod = currentMediaPeriod;
            if (!prepared) {
                prepared = true;
                x(null, factory);
            }
        }
        return currentMediaPeriod;
    }

    /**
     * Returns false when the current period's id is not found (-1). currentMediaPeriod must be
     * non-null. When period.d is not -9223372036854775807 and the position is at or past it, the
     * position becomes d - 1, but not below 0. For example, d 5000 with 7000 gives 4999.
     */
    public final boolean updateMediaPeriodPosition(final long a) {
        final LazyMediaPeriod currentMediaPeriod = this.currentMediaPeriod;
        final int b = this.timelineHolder.b(currentMediaPeriod.mediaSource.a);
        if (b == -1) {
            return false;
        }
        this.timelineHolder.f(b, this.period, false);
        final long e = this.period.d;
        final LazyMediaPeriod lazyMediaPeriod = currentMediaPeriod;
        long max = a;
        if (e != -9223372036854775807L) {
            max = a;
            if (a >= e) {
                max = Math.max(0L, e - 1L);
            }
        }
        lazyMediaPeriod.pendingSeekUs = max;
        return true;
    }

    @Override
    public final void j(final Timeline timeline) {
        MediaPeriodId idToCreate = null;
        // After the first timeline, only the timeline changes: ids are kept and the pending seek
        // is re-clamped.
        if (timelineSet) {
            final ValueReplacingTimeline timelineHolder = this.timelineHolder;
            this.timelineHolder = new ValueReplacingTimeline(timeline, timelineHolder.replacedWindowId, timelineHolder.replacedPeriodId);
            final LazyMediaPeriod currentMediaPeriod = this.currentMediaPeriod;
            if (currentMediaPeriod != null) {
                this.updateMediaPeriodPosition(currentMediaPeriod.pendingSeekUs);
            }
        }
        else if (timeline.p()) {
            if (hasTimeline) {
                final ValueReplacingTimeline timelineHolder2 = this.timelineHolder;
                this.timelineHolder = new ValueReplacingTimeline(timeline, timelineHolder2.replacedWindowId, timelineHolder2.replacedPeriodId);
            }
            else {
                this.timelineHolder = new ValueReplacingTimeline(timeline, TimelineState.UNSET_MANIFEST, ValueReplacingTimeline.PLACEHOLDER);
            }
        }
        else {
            final TimelineState window = this.window;
            timeline.n(0, window);
            final long j = window.j;
            final Object a = window.a;
            final LazyMediaPeriod currentMediaPeriod2 = this.currentMediaPeriod;
            long windowPositionUs;
            if (currentMediaPeriod2 != null) {
                final long startPositionUs = currentMediaPeriod2.startPositionUs;
                this.timelineHolder.g(currentMediaPeriod2.mediaSource.a, this.period);
                windowPositionUs = this.period.e + startPositionUs;
                this.timelineHolder.m(0, this.window, 0L);
                if (windowPositionUs == this.window.j) {
                    windowPositionUs = j;
                }
            }
            else {
                windowPositionUs = j;
            }
            final Pair i = timeline.i(this.window, this.period, 0, windowPositionUs);
            final Object first = i.first;
            final long longValue = (Long) i.second;
            if (hasTimeline) {
                final ValueReplacingTimeline timelineHolder3 = this.timelineHolder;
                this.timelineHolder = new ValueReplacingTimeline(timeline, timelineHolder3.replacedWindowId, timelineHolder3.replacedPeriodId);
            }
            else {
                // On the first real timeline, the window's a and the first element from
                // timeline.i(...) become the replaced ids used by a() and y().
                this.timelineHolder = new ValueReplacingTimeline(timeline, a, first);
            }
            final LazyMediaPeriod currentMediaPeriod3;
            // Creation waits until the flags are set and m(...) has run, and happens only if the
            // position update succeeded.
            if ((currentMediaPeriod3 = this.currentMediaPeriod) != null && this.updateMediaPeriodPosition(longValue)) {
                final MediaPeriodId mediaSource = currentMediaPeriod3.mediaSource;
                Object replacedPeriodId = mediaSource.a;
                if (timelineHolder.replacedPeriodId != null && mediaSource.a.equals(ValueReplacingTimeline.PLACEHOLDER)) {
                    replacedPeriodId = timelineHolder.replacedPeriodId;
                }
                idToCreate = mediaSource.a(replacedPeriodId);
            }
        }
        hasTimeline = true;
        timelineSet = true;
        this.m(this.timelineHolder);
        if (idToCreate != null) {
            final LazyMediaPeriod currentMediaPeriod4 = this.currentMediaPeriod;
            currentMediaPeriod4.createPeriod(idToCreate);
        }
    }

    @Override
    public final void n(final MediaPeriodRef mediaPeriodRef) {
        // factory.getClass() throws if the period has a created media period but no factory.
        final LazyMediaPeriod currentMediaPeriod = (LazyMediaPeriod)mediaPeriodRef;
        if (currentMediaPeriod.mediaPeriod != null) {
            final MediaSource factory = currentMediaPeriod.factory;
            factory.getClass();
            factory.n(currentMediaPeriod.mediaPeriod);
        }
        if (mediaPeriodRef == this.currentMediaPeriod) {
            this.currentMediaPeriod = null;
        }
    }

    @Override
    public final void p() {
        // Resetting both flags makes the next a() park its period and invoke x(...) again.
        this.timelineSet = false;
        this.prepared = false;
        super.p();
    }

    @Override
    public final void s(final MediaItem mediaItem) {
        if (hasTimeline) {
            final ValueReplacingTimeline timelineHolder = this.timelineHolder;
            final Timeline timeline = timelineHolder.b;
            ForwardingTimeline updatedTimeline;
            // An existing ForwardingTimeline is unwrapped to its inner b before rewrapping, so
            // wrappers never nest.
            if (timeline instanceof ForwardingTimeline) {
                updatedTimeline = new ForwardingTimeline(((ForwardingTimeline)timeline).b, mediaItem);
            }
            else {
                updatedTimeline = new ForwardingTimeline(timeline, mediaItem);
            }
            this.timelineHolder = new ValueReplacingTimeline(updatedTimeline, timelineHolder.replacedWindowId, timelineHolder.replacedPeriodId);
        }
        else {
            this.timelineHolder = new ValueReplacingTimeline(new PlaceholderTimeline(mediaItem), TimelineState.UNSET_MANIFEST, ValueReplacingTimeline.PLACEHOLDER);
        }
        PlaceholderTimelineMediaSource.this.k.s(mediaItem);
    }

    @Override
    public final MediaPeriodId y(final MediaPeriodId mediaPeriodId) {
        final Object a = mediaPeriodId.a;
        Object o = a;
        if (timelineHolder.replacedPeriodId != null) {
            o = a;
            if (timelineHolder.replacedPeriodId.equals(a)) {
                o = ValueReplacingTimeline.PLACEHOLDER;
            }
        }
        return mediaPeriodId.a(o);
    }

    @Override
    public final void z() {
        // Invokes x(null, k) without waiting for a().
        if (!this.canSkipPrepare) {
            this.prepared = true;
            this.x(null, PlaceholderTimelineMediaSource.this.k);
        }
    }
}
