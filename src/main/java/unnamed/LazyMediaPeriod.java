/*
 * Media period wrapper that creates the real period only when createPeriod is called, then
 * forwards calls to it. prepare stores the callback and prepares the inner period if it already
 * exists; otherwise createPeriod prepares it once it is made. A pending seek position, when set,
 * overrides the start position for creation and preparation. It also applies to a track selection
 * requested at that start, and selectTracks clears it. Callbacks from the inner period are re-sent
 * with this wrapper as the source. Forwarders other than e, n and maybeThrowPrepareError need the
 * inner period to exist.
 */
package unnamed;

public final class LazyMediaPeriod implements MediaPeriodRef, MediaPeriodCallback {
    public final s7a mediaSource;
    public final ThemeWrapper allocator;
    public final long startPositionUs;
    public rh1 factory;
    public MediaPeriodRef mediaPeriod;
    public MediaPeriodCallback callback;
    public long pendingSeekUs;

    public LazyMediaPeriod(s7a source, ThemeWrapper allocator, long startPositionUs) {
        this.mediaSource = source;
        this.allocator = allocator;
        this.startPositionUs = startPositionUs;
        // -9223372036854775807 marks that no seek is pending.
        this.pendingSeekUs = -9223372036854775807L;
    }

    @Override
    public final long selectTracks(TextLayoutSource[] selections, boolean[] mayRetainStreamFlags, SampleRenderer[] streams, boolean[] streamResetFlags, long positionUs) {
        long pendingSeek = this.pendingSeekUs;
        long seekPositionUs;
        // The pending seek replaces the position only when the request is for the original start.
        // For example, with start 0 and pending 5,000,000 µs, a request at 0 selects at 5,000,000,
        // while a request at 2,000,000 is used as given.
        if (pendingSeek != -9223372036854775807L && positionUs == this.startPositionUs) {
            seekPositionUs = pendingSeek;
        } else {
            seekPositionUs = positionUs;
        }

        // Cleared in both branches, so a pending seek affects at most one selection.
        this.pendingSeekUs = -9223372036854775807L;
        return mediaPeriod.selectTracks(selections, mayRetainStreamFlags, streams, streamResetFlags, seekPositionUs);
    }

    @Override
    public final long b() {
        return mediaPeriod.b();
    }

    @Override
    public final long getAdjustedSeekPositionUs(long positionUs, OffsetRange seekParameters) {
        return mediaPeriod.getAdjustedSeekPositionUs(positionUs, seekParameters);
    }

    @Override
    public final long seekToUs(long positionUs) {
        return mediaPeriod.seekToUs(positionUs);
    }

    @Override
    public final boolean e() {
        MediaPeriodRef receiver = this.mediaPeriod;
        if (receiver != null && receiver.e()) {
            return true;
        }
        return false;
    }

    @Override
    public final void onContinueLoadingRequested(ice source) {
        MediaPeriodRef period = (MediaPeriodRef)source;
        callback.onContinueLoadingRequested(this);
    }

    @Override
    public final long getNextLoadPositionUs() {
        return mediaPeriod.getNextLoadPositionUs();
    }

    @Override
    public final void onPrepared(MediaPeriodRef mediaPeriod) {
        callback.onPrepared(this);
    }

    @Override
    public final void maybeThrowPrepareError() {
        // Falls back to factory.i() while no period has been created.
        if (this.mediaPeriod != null) {
            mediaPeriod.maybeThrowPrepareError();
        } else if (this.factory != null) {
            factory.i();
        }
    }

    @Override
    public final void discardBuffer(long positionUs) {
        mediaPeriod.discardBuffer(positionUs);
    }

    @Override
    public final void prepare(MediaPeriodCallback callback, long positionUs) {
        this.callback = callback;
        MediaPeriodRef period = this.mediaPeriod;
        if (period != null) {
            long pendingSeek = this.pendingSeekUs;
            if (pendingSeek != -9223372036854775807L) {
                positionUs = pendingSeek;
            } else {
                positionUs = this.startPositionUs;
            }
            period.prepare(this, positionUs);
        }
    }

    @Override
    public final kag getTrackGroups() {
        return mediaPeriod.getTrackGroups();
    }

    public final void createPeriod(s7a source) {
        long positionUs = this.pendingSeekUs;
        if (positionUs == -9223372036854775807L) {
            positionUs = this.startPositionUs;
        }
        rh1 periodFactory = this.factory;
        periodFactory.getClass();
        // factory must be set before this call; the getClass check above fails fast when it is
        // null.
        MediaPeriodRef period = periodFactory.a(source, this.allocator, positionUs);
        this.mediaPeriod = period;
        // callback is non-null only if prepare has already run, so preparation starts here only in
        // that case.
        if (this.callback != null) {
            period.prepare(this, positionUs);
        }
    }

    @Override
    public final boolean n(ValueSnapshot loadingInfo) {
        MediaPeriodRef period = this.mediaPeriod;
        return period != null && period.n(loadingInfo);
    }

    @Override
    public final long o() {
        return mediaPeriod.o();
    }

    @Override
    public final void p(long positionUs) {
        MediaPeriodRef period = this.mediaPeriod;
        period.p(positionUs);
    }
}
