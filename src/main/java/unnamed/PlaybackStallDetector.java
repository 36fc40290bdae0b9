/*
 * Detects playback that stays at or past the end of the current content or ad while the player
 * still reports playing. checkStall reads the player, timeline, handler and clock from config.
 * When the end is first reached, it remembers the item and schedules handler message 3 after
 * timeoutMs. A later call that finds the same item still stuck for at least timeoutMs reports a
 * timeout error through the video view. Before the end, it schedules message 3 for the moment the
 * end is due.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

public final class PlaybackStallDetector {
    public final EngagementStatsRepository config;
    public final int timeoutMs;
    public boolean hasPendingCheck;
    public long lastCheckTime;
    public Object lastItem;
    public int lastWindowIndex;
    public int lastPeriodIndex;

    public PlaybackStallDetector(EngagementStatsRepository config, int i) {
        this.config = config;
        this.timeoutMs = i;
    }

    public final void checkStall() {
        EngagementStatsRepository c = this.config;
        TimelinePeriod period = (TimelinePeriod) c.period;
        MessagePool handler = (MessagePool) c.handler;
        PlayerControl pm = (PlayerControl) c.player;
        PlaybackTimeline t = pm.getTimeline();
        // The item key is the current period's uid (null for an empty timeline) together with the
        // ad group and ad indices.
        Object current = t.isEmpty() ? null : t.getUidOfPeriod(pm.getCurrentPeriodIndex());
        int window = pm.getCurrentAdGroupIndex();
        int period2 = pm.getCurrentAdIndexInAdGroup();
        long pos = pm.getCurrentPosition();
        long duration = -9223372036854775807L;
        // For content with no ad group, the position is made relative to the period and the
        // period's duration is used; for an ad, the player's duration is used. Otherwise the
        // initial duration value stays and nothing is scheduled.
        if (current != null && window == -1) {
            t.getPeriodByUid(current, period);
            pos -= LogTags.usToMs(period.positionInWindowUs);
            duration = LogTags.usToMs(period.durationUs);
        } else if (window != -1) {
            duration = pm.getDuration();
        }
        boolean playing = pm.isPlaying();
        if (playing && duration != -9223372036854775807L && pos >= duration) {
            ((SystemClockSource) c.clock).getClass();
            long now = SystemClock.elapsedRealtime();

            if (this.hasPendingCheck
                    && Objects.equals(current, this.lastItem)
                    && window == this.lastWindowIndex
                    && period2 == this.lastPeriodIndex) {
                // When the item has been stuck for less than timeoutMs, the method returns without
                // rescheduling, so the message queued when the check began stays pending.
                if (now - this.lastCheckTime >= this.timeoutMs) {
                    PlayerListenerHolder holder = (PlayerListenerHolder) c.listenerHolder;
                    int timeout = this.timeoutMs;
                    TimeoutError inner = new TimeoutError(3, timeout);
                    holder.videoView.reportError(new RendererException(2, inner, 1003));
                }
                return;
            }
            this.hasPendingCheck = true;
            this.lastCheckTime = now;
            this.lastItem = current;
            this.lastWindowIndex = window;
            this.lastPeriodIndex = period2;
            handler.removeMessages(3);
            handler.sendEmptyMessageDelayed(3, this.timeoutMs);
            return;
        }
        handler.removeMessages(3);
        if (playing && duration != -9223372036854775807L) {
            pm.verifyThread();
            // Waits for the remaining time divided by playback speed: duration 10000 ms, position
            // 8000 ms and speed 2.0 give 1000 ms.
            handler.sendEmptyMessageDelayed(3, (int) Math.ceil((duration - pos) / pm.playbackInfo.playbackParameters.speed));
        }
        this.hasPendingCheck = false;
    }
}
