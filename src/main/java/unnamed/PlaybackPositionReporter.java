/*
 * Detects playback whose reported position stops changing. When isPlayingAd returns true,
 * reportPosition reads the current period, indices and position. If they match the stored snapshot
 * for at least positionUpdateIntervalMs, it dispatches a PlayerEvent; otherwise it stores a new
 * snapshot and reschedules message 2 after the interval.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

public final class PlaybackPositionReporter {
    public final EngagementStatsRepository player;
    public final int positionUpdateIntervalMs;
    public int lastItemIndex;
    public boolean isReporting;
    public Object lastPeriod;
    public int lastWindowIndex;
    public long lastChangeTimeMs;
    public long lastPositionMs;

    public PlaybackPositionReporter(EngagementStatsRepository engagementStatsRepository, int positionUpdateIntervalMs) {
        this.player = engagementStatsRepository;
        this.positionUpdateIntervalMs = positionUpdateIntervalMs;
    }

    public final void reportPosition() {
        EngagementStatsRepository engagementStatsRepository = this.player;
        MessagePool messagePool = (MessagePool)engagementStatsRepository.messagePool;
        ReportContext reportContext = (ReportContext)engagementStatsRepository.reportContext;
        // When isPlayingAd is false, any pending message 2 is dropped and isReporting is cleared,
        // so the next qualifying call starts a fresh snapshot.
        if (!reportContext.isPlayingAd()) {
            if (this.isReporting) {
                messagePool.removeMessages(2);
            }
            this.isReporting = false;
            return;
        }
        ChildInfo childInfo = reportContext.getCurrentTimeline();
        // An empty timeline gives a null period uid, which skips the offset below and is compared
        // with Objects.equals.
        Object periodUid = childInfo.isEmpty() ? null : childInfo.getUidOfPeriod(reportContext.getCurrentWindowIndex());
        int periodIndex = reportContext.getCurrentPeriodIndex();
        int itemIndex = reportContext.getCurrentItemIndex();
        long positionMs = reportContext.getCurrentPosition();
        // With a known period and period index -1, the period's duration, converted by
        // LogTags.toMillis, is subtracted from the position.
        if (periodUid != null && periodIndex == -1) {
            positionMs -= LogTags.toMillis(childInfo.getPeriodByUid(periodUid, (PeriodInfo)engagementStatsRepository.period).durationMs);
        }
        ((ResultHandler)engagementStatsRepository.clock).getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int interval = this.positionUpdateIntervalMs;
        // isReporting and all four values must match; e.g. with interval 500 and the same values
        // stored at time 1000, a call at 1500 dispatches and one at 1400 does not. A match leaves
        // lastChangeTimeMs as it is, so each later matching call past the interval dispatches
        // again.
        if (this.isReporting && Objects.equals(periodUid, this.lastPeriod) && periodIndex == this.lastWindowIndex && itemIndex == this.lastItemIndex && positionMs == this.lastPositionMs) {
            if (elapsedRealtime - this.lastChangeTimeMs >= interval) {
                PlayerListenerHolder playerListenerHolder = (PlayerListenerHolder)engagementStatsRepository.listenerHolder;
                PlayerEvent playerEvent = new PlayerEvent(2, interval);
                playerListenerHolder.listener.dispatch(new ProviderHolder(2, playerEvent, 1003));
            }
            return;
        }
        this.isReporting = true;
        this.lastChangeTimeMs = elapsedRealtime;
        this.lastPeriod = periodUid;
        this.lastWindowIndex = periodIndex;
        this.lastItemIndex = itemIndex;
        this.lastPositionMs = positionMs;
        messagePool.removeMessages(2);
        messagePool.sendEmptyMessageDelayed(2, interval);
    }
}
