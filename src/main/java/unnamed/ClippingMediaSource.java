/*
 * Wraps a child media source and clips its timeline between a start and end position in
 * microseconds. Each period it creates is a ClippingMediaPeriod kept in enclosedPeriods. When the
 * child reports a timeline, updateClipping builds and publishes a ClippingTimeline, or records the
 * IllegalClippingException, which maybeThrowSourceInfoRefreshError then rethrows. Clip bounds stay
 * fixed in absolute terms while periods are outstanding and are recomputed from the window
 * position once the last one is released.
 */
package unnamed;

import java.util.ArrayList;

/** Media source that wraps a source and clips its timeline based on specified start/end positions. */
public final class ClippingMediaSource extends BaseMediaSource {

  public ClippingTimeline clippingTimeline;
  public IllegalClippingException timelineError;
  public long periodStartUs;
  public long periodEndUs;
  public final long startUs;
  public final long endUs;
  public final boolean enableInitialDiscontinuity;
  public final ArrayList enclosedPeriods;
  public final TimelineState window;

  public ClippingMediaSource(
      MediaSource mediaSource,
      long startPositionUs,
      long endPositionUs,
      boolean enableInitialDiscontinuity) {
    this(createBuilder(mediaSource, startPositionUs, endPositionUs, enableInitialDiscontinuity));
  }

  /**
   * Rejects a negative start through checkArgument. Before each write it checks that build has not
   * been called, then stores start, end and the discontinuity flag in lastTime, lastValue and
   * enabled.
   */
  private static SamplingState createBuilder(
      MediaSource mediaSource,
      long startPositionUs,
      long endPositionUs,
      boolean enableInitialDiscontinuity) {
    SamplingState builder = new SamplingState(mediaSource);
    ColorUtils3.checkArgument(startPositionUs >= 0L);
    ColorUtils3.checkState(!builder.buildCalled);
    builder.lastTime = startPositionUs;
    ColorUtils3.checkState(!builder.buildCalled);
    builder.lastValue = endPositionUs;
    ColorUtils3.checkState(!builder.buildCalled);
    builder.enabled = enableInitialDiscontinuity;
    ColorUtils3.checkState(!builder.buildCalled);
    ColorUtils3.checkState(!builder.buildCalled);
    return builder;
  }

  public ClippingMediaSource(SamplingState builder) {
    super(builder.source);
    startUs = builder.lastTime;
    endUs = builder.lastValue;
    enableInitialDiscontinuity = builder.enabled;
    enclosedPeriods = new ArrayList<>();
    window = new TimelineState();
  }

  /**
   * Example: with a window position of 1000000, startUs 2000000 and endUs 5000000, the period
   * bounds become 3000000 and 6000000. If the window later moves to 1500000 while periods are
   * held, the clip becomes 1500000 to 4500000, keeping the same absolute period bounds.
   */
  public final void updateClipping(Timeline timeline) {
    timeline.getPeriod(0, window);
    long windowPositionUs = window.positionUs;
    long clipStartUs;
    long clipEndUs = this.endUs;
    if (clippingTimeline != null && !enclosedPeriods.isEmpty()) {
      // Keep the current clip bounds relative to the new window position.
      clipStartUs = periodStartUs - windowPositionUs;
      // Long.MIN_VALUE as the end means no end clip, so it is kept rather than shifted.
      if (clipEndUs != Long.MIN_VALUE) {
        clipEndUs = periodEndUs - windowPositionUs;
      }
    } else {
      clipStartUs = this.startUs;
      periodStartUs = windowPositionUs + clipStartUs;
      periodEndUs = clipEndUs != Long.MIN_VALUE ? windowPositionUs + clipEndUs : Long.MIN_VALUE;

      // Clip or validate periods with the new window.
      for (int i = 0; i < enclosedPeriods.size(); i++) {
        ClippingMediaPeriod period = (ClippingMediaPeriod) enclosedPeriods.get(i);
        period.startUs = periodStartUs;
        period.endUs = periodEndUs;
      }
    }

    ClippingTimeline newTimeline;
    try {
      // If the constructor throws, clippingTimeline keeps its previous value and refreshSourceInfo
      // is not called.
      newTimeline = clippingTimeline = new ClippingTimeline(timeline, clipStartUs, clipEndUs);
    } catch (IllegalClippingException e) {
      // Record the error on every period.
      timelineError = e;
      for (int i = 0; i < enclosedPeriods.size(); i++) {
        ((ClippingMediaPeriod) enclosedPeriods.get(i)).clippingError = timelineError;
      }
      return;
    }
    refreshSourceInfo(newTimeline);
  }

  // MediaSource implementation.

  @Override
  public final MediaPeriod createPeriod(
      MediaPeriodId id, ThemeWrapper allocator, long startPositionUs) {
    // Each new period starts with the current absolute bounds and is tracked so later updates and
    // errors reach it.
    MediaPeriod mediaPeriod =
        childSource.createPeriod(id, allocator, startPositionUs);
    ClippingMediaPeriod clippingPeriod =
        new ClippingMediaPeriod(
            mediaPeriod, enableInitialDiscontinuity, periodStartUs, periodEndUs);
    enclosedPeriods.add(clippingPeriod);
    return clippingPeriod;
  }

  @Override
  public final void releasePeriod(MediaPeriod mediaPeriod) {
    // The period must be one this source created, or checkState fails. Once the last period is
    // gone, clipping is recomputed from the stored child timeline so that the bounds follow the
    // current window.
    ColorUtils3.checkState(enclosedPeriods.remove(mediaPeriod));
    childSource.releasePeriod(((ClippingMediaPeriod) mediaPeriod).mediaPeriod);
    if (enclosedPeriods.isEmpty()) {
      updateClipping(clippingTimeline.timeline);
    }
  }

  @Override
  public final void releaseSourceInternal() {
    // Clearing the error and timeline lets a later preparation start from the configured start and
    // end again.
    super.releaseSourceInternal();
    timelineError = null;
    clippingTimeline = null;
  }

  @Override
  public final void maybeThrowSourceInfoRefreshError() {
    try {
      IllegalClippingException timelineError = this.timelineError;
      if (timelineError != null) {
        throw timelineError;
      }
      super.maybeThrowSourceInfoRefreshError();
    } catch (Throwable throwable) {
      // Any throwable, including a checked one, is rethrown unchecked through sneakyThrow,
      // although the method declares none.
      throw sneakyThrow(throwable);
    }
  }

  @Override
  public final void onChildSourceInfoRefreshed(Timeline timeline) {
    // After an error, further child timelines are ignored until the source is released.
    if (timelineError != null) {
      return;
    }
    updateClipping(timeline);
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
