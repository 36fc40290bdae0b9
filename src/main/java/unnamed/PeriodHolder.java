/*
 * Tracks one period across timeline changes for a PlaybackSessionManager owner. It keeps a window
 * index and a sequence number in requestedPositionUs, which is -1 without a MediaPeriodId. For ad
 * periods only, it also keeps the MediaPeriodId in info. isValidFor compares a new PeriodInfo
 * against this state. updatePeriodIndex remaps windowIndex from an old Timeline to a new one and
 * writes into the owner's window and period objects as scratch.
 */
package unnamed;

public final class PeriodHolder {
  public final String periodId;
  public final PlaybackSessionManager owner;

  public boolean isPrepared;
  public boolean isLoading;
  public MediaPeriodId info;
  public long requestedPositionUs;
  public int windowIndex;

  public PeriodHolder(
      PlaybackSessionManager owner,
      String periodId,
      int initialWindowIndex,
      MediaPeriodId mediaPeriodId) {
    this.owner = owner;
    this.periodId = periodId;
    windowIndex = initialWindowIndex;
    requestedPositionUs = mediaPeriodId == null ? -1L : mediaPeriodId.windowSequenceNumber;
    if (mediaPeriodId != null && mediaPeriodId.isAd()) {
      info = mediaPeriodId;
    }
  }

  /**
   * With a null period id, the result is false only when the window index matches. With an id, it
   * is false when no sequence number is held, true when the new sequence number is larger, and
   * otherwise settled by comparing positions with info.
   */
  public final boolean isValidFor(PeriodInfo newInfo) {
    MediaPeriodId newPeriodId = newInfo.mediaPeriodId;
    Timeline newTimeline = newInfo.timeline;
    if (newPeriodId == null) {
      if (windowIndex == newInfo.windowIndex) {
        return false;
      }
    } else {
      if (requestedPositionUs == -1L) {
        return false;
      }
      if (newPeriodId.windowSequenceNumber <= requestedPositionUs) {
        if (info == null) {
          return false;
        }
        int oldAdGroupIndex = info.adGroupIndex;
        int newPeriodIndex = newTimeline.getIndexOfPeriod(newPeriodId.periodUid);
        int oldPeriodIndex = newTimeline.getIndexOfPeriod(info.periodUid);

        // An earlier sequence or an earlier period gives false. Past this check, the newer-period
        // case returns true and only the same-period case is examined further.
        if (newPeriodId.windowSequenceNumber < info.windowSequenceNumber
            || newPeriodIndex < oldPeriodIndex) {
          return false;
        }
        if (newPeriodIndex <= oldPeriodIndex) {
          if (newPeriodId.isAd()) {
            int newAdGroupIndex = newPeriodId.adGroupIndex;
            int newAdIndexInAdGroup = newPeriodId.adIndexInAdGroup;
            // Example with old ad group 1, index 0: new ad 1/1 returns true, while new ad 0/x or
            // 1/0 returns false.
            if (newAdGroupIndex <= oldAdGroupIndex
                && (newAdGroupIndex != oldAdGroupIndex
                    || newAdIndexInAdGroup <= info.adIndexInAdGroup)) {
              return false;
            }
          } else {
            int newNextAdGroupIndex = newPeriodId.nextAdGroupIndex;
            if (newNextAdGroupIndex != -1 && newNextAdGroupIndex <= oldAdGroupIndex) {
              return false;
            }
          }
        }
      }
    }
    return true;
  }

  public final boolean updatePeriodIndex(Timeline oldTimeline, Timeline newTimeline) {
    int newWindowIndex = windowIndex;
    // The old window's periods are scanned, and the first uid still present in the new timeline
    // gives the new window index, or -1 if none survives. An index beyond both timelines also
    // becomes -1.
    if (newWindowIndex < oldTimeline.getWindowCount()) {
      TimelineState window = owner.window;
      oldTimeline.getWindow(newWindowIndex, window);
      newWindowIndex = -1;
      for (int i = window.firstPeriodIndex; i <= window.lastPeriodIndex; i++) {
        Object uid = oldTimeline.getPeriodUidAtIndex(i);
        int newPeriodIndex = newTimeline.getIndexOfPeriod(uid);
        if (newPeriodIndex != -1) {
          newWindowIndex = newTimeline.getPeriod(newPeriodIndex, owner.period, false).windowIndex;
          break;
        }
      }
    } else if (newWindowIndex >= newTimeline.getWindowCount()) {
      newWindowIndex = -1;
    }
    windowIndex = newWindowIndex;
    if (newWindowIndex == -1) {
      return false;
    }
    // Once a window is found, the result is true unless info names a period missing from the new
    // timeline.
    if (info == null || newTimeline.getIndexOfPeriod(info.periodUid) != -1) {
      return true;
    } else {
      return false;
    }
  }
}
