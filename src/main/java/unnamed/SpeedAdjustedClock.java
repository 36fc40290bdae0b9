/*
 * Playback clock that advances a base position in microseconds by elapsed real time scaled by
 * playback speed. start records the wall-clock anchor once; setBasePosition rebases while running,
 * and changing parameters first folds the time elapsed so far into the base so the new speed
 * applies only from then on.
 */
package unnamed;

import android.os.SystemClock;

public final class SpeedAdjustedClock implements Interruptible {
    public final Clock clock;
    public boolean started;
    public long baseTimeUs;
    public long startTimeMs;
    public SeekMapType playbackParams;

    public SpeedAdjustedClock(Clock clock) {
        this.clock = clock;
        this.playbackParams = SeekMapType.DEFAULT;
    }

    public final void setBasePosition(long basePositionUs) {
        this.baseTimeUs = basePositionUs;
        if (started) {
            this.clock.getClass();
            startTimeMs = SystemClock.elapsedRealtime();
        }
    }

    public final void start() {
        if (!started) {
            this.clock.getClass();
            startTimeMs = SystemClock.elapsedRealtime();
            started = true;
        }
    }

    @Override // unnamed.Interruptible
    public final SeekMapType getPlaybackParameters() {
        return playbackParams;
    }

    @Override // unnamed.Interruptible
    public final void setPlaybackParameters(SeekMapType seekMapType) {
        if (started) {
            setBasePosition(getPositionUs());
        }
        this.playbackParams = seekMapType;
    }

    @Override // unnamed.Interruptible
    public final long getPositionUs() {
        long basePositionUs = this.baseTimeUs;
        if (started) {
            this.clock.getClass();
            long elapsedTimeMs = SystemClock.elapsedRealtime() - startTimeMs;
            SeekMapType params = this.playbackParams;
            // At speed 1 elapsed milliseconds convert straight to microseconds; otherwise each
            // millisecond adds scaledUsPerMs, e.g. 500 ms with scaledUsPerMs 1500 adds 750,000.
            basePositionUs += params.speed == 1.0f ? LogTags.toMicros(elapsedTimeMs) : elapsedTimeMs * params.scaledUsPerMs;
        }
        return basePositionUs;
    }
}
