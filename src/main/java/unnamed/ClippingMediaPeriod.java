/*
 * Wraps another media period and limits what it reports to the window from startUs to endUs; an
 * endUs of Long.MIN_VALUE means there is no end. The caller's sample streams are wrapped as
 * ClippingSampleStream objects, and the wrapped period only ever sees the inner streams. Positions
 * coming back from selectTracks, seekToUs and readDiscontinuity are clamped to the window, and
 * load and buffered positions at or past endUs are reported as Long.MIN_VALUE. The wrapped
 * period's callbacks are routed through this object, so prepare must run first to store the outer
 * callback.
 */
package unnamed;

public final class ClippingMediaPeriod implements MediaPeriod, MediaPeriodCallback {

    /**
     * Clipping end, or Long.MIN_VALUE for no end. Every clamp and end check first tests for that
     * value.
     */
    public long endUs;
    public final MediaPeriod mediaPeriod;
    /**
     * Last discontinuity returned, so the same clamped position is not reported twice.
     */
    public long lastDiscontinuityUs;
    /**
     * When set, maybeThrowPrepareError throws it and onPrepared is not forwarded.
     */
    public ClippingException pendingError;
    /**
     * Initial discontinuity still to be reported, or the sentinel -9223372036854775807L meaning
     * none is pending, as tested by isStartPending.
     */
    public long pendingInitialDiscontinuityUs;
    public MediaPeriodCallback callback;
    /**
     * Wrappers parallel to the caller's stream array, rebuilt on every selectTracks.
     */
    public ClippingSampleStream[] clippingStreams;
    public long startUs;

    public ClippingMediaPeriod(MediaPeriod mediaPeriod, boolean enableInitialDiscontinuity, long startUs, long endUs) {
        this.mediaPeriod = mediaPeriod;
        this.clippingStreams = new ClippingSampleStream[0];
        // With the initial discontinuity enabled, the first readDiscontinuity reports startUs.
        this.pendingInitialDiscontinuityUs = enableInitialDiscontinuity ? startUs : -9223372036854775807L;
        this.lastDiscontinuityUs = -9223372036854775807L;
        this.startUs = startUs;
        this.endUs = endUs;
    }

    @Override 
    public final void prepare(MediaPeriodCallback callback, long positionUs) {
        this.callback = callback;
        // The wrapped period is given this object as its callback so onPrepared can be checked
        // before it is forwarded.
        this.mediaPeriod.prepare(this, positionUs);
    }

    @Override 
    public final void maybeThrowPrepareError() {
        Throwable th;
        try {
            ClippingException clippingException = this.pendingError;
            if (clippingException != null) {
                throw clippingException;
            }
            this.mediaPeriod.maybeThrowPrepareError();
        } catch (Throwable thrown) {
            th = thrown;
            throw rethrow(th);
        }
    }

    @Override 
    public final TrackGroups getTrackGroups() {
        return this.mediaPeriod.getTrackGroups();
    }

    @Override 
    public final long selectTracks(TextLayoutSource[] selections, boolean[] mayRetainStreamFlags, SampleRenderer[] sampleStream, boolean[] reuseStreamFlags, long positionUs) {
        long pendingInitialDiscontinuityPositionUptimeMillis;
        // Unwraps each caller stream to its inner stream so the wrapped period receives only its
        // own streams.
        this.clippingStreams = new ClippingSampleStream[sampleStream.length];
        SampleRenderer[] typeStreamFlags = new SampleRenderer[sampleStream.length];
        int i = 0;
        while (true) {
            ClippingSampleStream[] clippingStreams = this.clippingStreams;
            if (i >= clippingStreams.length) {
                break;
            }
            ClippingSampleStream clippingStream = (ClippingSampleStream) sampleStream[i];
            clippingStreams[i] = clippingStream;
            typeStreamFlags[i] = clippingStream != null ? clippingStream.mediaStream : null;
            i++;
        }
        long selectTracksUs = this.mediaPeriod.selectTracks(selections, mayRetainStreamFlags, typeStreamFlags, reuseStreamFlags, positionUs);
        long j = this.endUs;
        // The result is clamped to at least positionUs and, when an end exists, to at most endUs.
        // For example, with positionUs 5000, a returned 4000 and endUs 10000, the result is 5000.
        long min = Math.max(selectTracksUs, positionUs);
        if (j != Long.MIN_VALUE) {
            min = Math.min(min, j);
        }
        pendingInitialDiscontinuityPositionUptimeMillis = -9223372036854775807L;
        if (isStartPending()) {
            // When the wrapped period lands before the requested position, the clamped value
            // becomes the pending initial discontinuity. In the example above that is 5000.
            if (selectTracksUs < positionUs) {
                pendingInitialDiscontinuityPositionUptimeMillis = min;
            } else if (selectTracksUs != 0) {
                // Keep the initial discontinuity unless every selected format passes the check
                for (TextLayoutSource textLayoutSource : selections) {
                    if (textLayoutSource != null) {
                        Format selectedFormat = textLayoutSource.getCurrentRun();
                        if (!Util.areEqual(selectedFormat.containerMimeType, selectedFormat.sampleMimeType)) {
                            pendingInitialDiscontinuityPositionUptimeMillis = min;
                            break;
                        }
                    }
                }
            }
        }
        this.pendingInitialDiscontinuityUs = pendingInitialDiscontinuityPositionUptimeMillis;
        int i2 = 0;
        while (true) {
            ClippingSampleStream[] clippingStreams2 = this.clippingStreams;
            if (i2 >= clippingStreams2.length) {
                return min;
            }
            // A slot whose inner stream is null is cleared. A new wrapper is made only when the
            // inner stream is different from the one already wrapped.
            SampleRenderer stream = typeStreamFlags[i2];
            if (stream == null) {
                clippingStreams2[i2] = null;
            } else {
                ClippingSampleStream[] clippingStreams3 = this.clippingStreams;
                ClippingSampleStream clippingStream2 = clippingStreams3[i2];
                if (clippingStream2 == null || clippingStream2.mediaStream != stream) {
                    clippingStreams3[i2] = new ClippingSampleStream(this, stream);
                }
            }
            // The wrappers are written back into the caller's array, replacing the inner streams
            // placed there by the wrapped period.
            sampleStream[i2] = this.clippingStreams[i2];
            i2++;
        }
    }

    @Override 
    public final boolean continueLoading(ValueSnapshot layoutParams) {
        return this.mediaPeriod.continueLoading(layoutParams);
    }

    @Override 
    public final boolean isLoading() {
        return this.mediaPeriod.isLoading();
    }

    @Override 
    public final long getNextLoadPositionUs() {
        long nextLoadPositionUs = this.mediaPeriod.getNextLoadPositionUs();
        // Long.MIN_VALUE means loading has finished. A position at or past endUs is reported the
        // same way, so with endUs 10000 a next load at 12000 returns Long.MIN_VALUE.
        if (nextLoadPositionUs == Long.MIN_VALUE) {
            return Long.MIN_VALUE;
        }
        long j = this.endUs;
        if (j == Long.MIN_VALUE || nextLoadPositionUs < j) {
            return nextLoadPositionUs;
        }
        return Long.MIN_VALUE;
    }

    @Override 
    public final void reevaluateBuffer(long positionUs) {
        this.mediaPeriod.reevaluateBuffer(positionUs);
    }

    @Override 
    public final void onPrepared(MediaPeriod mediaPeriod) {
        // A pending error suppresses the prepared callback. The outer callback must already be set
        // by prepare.
        if (this.pendingError != null) {
            return;
        }
        MediaPeriodCallback mediaPeriodCallback = this.callback;
        mediaPeriodCallback.getClass();
        mediaPeriodCallback.onPrepared(this);
    }

    @Override 
    public final void onContinueLoadingRequested(SequenceableLoader source) {
        MediaPeriodCallback mediaPeriodCallback = this.callback;
        mediaPeriodCallback.getClass();
        mediaPeriodCallback.onContinueLoadingRequested(this);
    }

    @Override 
    public final long readDiscontinuity() {
        boolean isStartPending = isStartPending();
        long j2 = -9223372036854775807L;
        if (isStartPending) {
            // The pending value is consumed and recorded, and the recursive call then reaches the
            // wrapped period. Any discontinuity the wrapped period reports takes priority over the
            // initial one.
            long readDiscontinuity = this.pendingInitialDiscontinuityUs;
            this.pendingInitialDiscontinuityUs = -9223372036854775807L;
            this.lastDiscontinuityUs = readDiscontinuity;
            long j3 = readDiscontinuity();
            if (j3 != -9223372036854775807L) {
                return j3;
            }
            return readDiscontinuity;
        }
        long readDiscontinuity2 = this.mediaPeriod.readDiscontinuity();
        if (readDiscontinuity2 != -9223372036854775807L) {
            long j4 = this.startUs;
            long j5 = this.endUs;
            // The wrapped period's discontinuity is clamped to the window and returned only if it
            // differs from the last one reported. Otherwise the sentinel is returned.
            long max = Math.max(readDiscontinuity2, j4);
            if (j5 != Long.MIN_VALUE) {
                max = Math.min(max, j5);
            }
            if (max != this.lastDiscontinuityUs) {
                j2 = max;
                this.lastDiscontinuityUs = max;
                return j2;
            }
        }
        return j2;
    }

    @Override 
    public final long getBufferedPositionUs() {
        long bufferedPositionUs = this.mediaPeriod.getBufferedPositionUs();
        if (bufferedPositionUs == Long.MIN_VALUE) {
            return Long.MIN_VALUE;
        }
        long j = this.endUs;
        if (j == Long.MIN_VALUE || bufferedPositionUs < j) {
            return bufferedPositionUs;
        }
        return Long.MIN_VALUE;
    }

    @Override 
    public final long seekToUs(long positionUs) {
        // A seek cancels the pending initial discontinuity and each wrapper's pendingDiscontinuity
        // flag before it is delegated.
        this.pendingInitialDiscontinuityUs = -9223372036854775807L;
        for (ClippingSampleStream clippingSampleStream : this.clippingStreams) {
            if (clippingSampleStream != null) {
                clippingSampleStream.pendingDiscontinuity = false;
            }
        }
        long seekToUs = this.mediaPeriod.seekToUs(positionUs);
        long j = this.startUs;
        long j2 = this.endUs;
        long max = Math.max(seekToUs, j);
        if (j2 != Long.MIN_VALUE) {
            max = Math.min(max, j2);
        }
        return max;
    }

    @Override 
    public final long getAdjustedSeekPositionUs(long positionUs, OffsetRange seekParameters) {
        long j = this.startUs;
        if (positionUs == j) {
            return j;
        }
        // The seek tolerances are limited so an adjusted seek stays inside the window. For
        // example, with startUs 1000 and positionUs 3000, a start tolerance of 5000 becomes 2000.
        // A new range is built only if a limit changed.
        long clampedStartPositionUs = RangeUtils.clamp(seekParameters.start, 0L, positionUs - j);
        long clampedEndPositionUs = this.endUs;
        long clampedStartPositionUs2 = RangeUtils.clamp(seekParameters.end, 0L, clampedEndPositionUs == Long.MIN_VALUE ? Long.MAX_VALUE : clampedEndPositionUs - positionUs);
        if (clampedStartPositionUs != seekParameters.start || clampedStartPositionUs2 != seekParameters.end) {
            seekParameters = new OffsetRange(clampedStartPositionUs, clampedStartPositionUs2);
        }
        return this.mediaPeriod.getAdjustedSeekPositionUs(positionUs, seekParameters);
    }

    @Override 
    public final void discardBuffer(long positionUs) {
        this.mediaPeriod.discardBuffer(positionUs);
    }

    public final boolean isStartPending() {
        return this.pendingInitialDiscontinuityUs != -9223372036854775807L;
    }

    /**
     * The unchecked generic cast lets a checked Throwable escape without being wrapped, so
     * maybeThrowPrepareError can pass on whatever the wrapped period or pendingError throws.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }
}
