/*
 * Tracks how far an AudioTrack has played. getPlaybackPositionUs reads the track's 32-bit playback
 * head at most once every 5 ms and extends it to a 64-bit count by counting wraps. getPositionUs
 * turns that reading, or a source time in non-zero modes, into a position and subtracts
 * startOffsetUs. Once stopTimeUs is set, positions come from elapsed clock time through
 * estimateCurrentTimeUs and are capped by latencyUs. maybeNotifyStart posts a one-shot p61 through
 * the owner when a pending time is reached.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;

import java.lang.reflect.Method;

public final class AudioTimestampTracker2 {
    public final t9h owner;
    public final rjf clock;
    public final AudioTrack audioTrack;
    public Method getLatencyMethod;
    public final n61 latencyEstimator;
    public final int sampleRate;
    public final boolean isPcm;
    public final long bufferDurationUs;
    /**
     * Last head value read, in 0..2^32-1; the reported count is lastRawHead + accumulatedHead +
     * (wrapCount << 32).
     */
    public long lastRawHead;
    public long wrapCount;
    public boolean pendingWrap;
    public long accumulatedHead;
    public long stopTimeUs;
    public long silenceStart;
    public long lastPosUs;
    public long startOffsetUs;
    public float playbackRate;
    public long pendingNotifyTime;
    public int mode;
    public int streamState;
    public long lastHeadPosition;
    public long mediaTimeOffset;
    public long lastUpdateTime;
    public long baseTimeUs;
    public final long[] sampleTimes;
    public long latencyUs;
    public long lastStartTime;
    public long pauseTime;

    public AudioTimestampTracker2(t9h owner, rjf clock, AudioTrack audioTrack, int encoding, int minBufferSize, int bufferSize) {
        this.owner = owner;
        this.clock = clock;
        this.audioTrack = audioTrack;
        try {
            this.getLatencyMethod = AudioTrack.class.getMethod("getLatency", null);
        } catch (NoSuchMethodException ignored) {}
        this.sampleTimes = new long[10];
        // -9223372036854775807L marks a time as unset here and in the other time fields, which are
        // checked by comparing against it directly.
        this.lastStartTime = -9223372036854775807L;
        this.pauseTime = -9223372036854775807L;
        this.latencyEstimator = new n61(audioTrack, owner);
        this.sampleRate = audioTrack.getSampleRate();
        this.isPcm = atg.E(encoding);
        // Integer division of the buffer sizes, e.g. 8192 / 4096 passes 2 to atg.O; a
        // minBufferSize of 0 throws ArithmeticException, and non-PCM encodings leave the value
        // unset.
        this.bufferDurationUs = this.isPcm ? atg.O(this.sampleRate, (long) (bufferSize / minBufferSize)) : -9223372036854775807L;
        this.lastRawHead = 0L;
        this.wrapCount = 0L;
        this.pendingWrap = false;
        this.accumulatedHead = 0L;
        this.stopTimeUs = -9223372036854775807L;
        this.silenceStart = -9223372036854775807L;
        this.lastPosUs = 0L;
        this.startOffsetUs = 0L;
        this.playbackRate = 1.0F;
        this.pendingNotifyTime = -9223372036854775807L;
    }

    public final void maybeNotifyStart(long currentPositionUs) {
        long nextTime = this.pendingNotifyTime;
        if (nextTime != -9223372036854775807L && currentPositionUs >= nextTime) {
            long offsetUs = currentPositionUs - nextTime;
            float currentRate = this.playbackRate;
            String str = atg.a;
            long ratePositionUs;
            // The offset is divided by the playback rate, e.g. 1,000,000 at rate 2.0 gives
            // 500,000; at rate 1.0 it is used as is.
            if (currentRate != 1.0F) {
                ratePositionUs = Math.round(((double) offsetUs) / ((double) currentRate));
            } else {
                ratePositionUs = offsetUs;
            }
            this.clock.getClass();
            long nowMs = System.currentTimeMillis() - atg.U(ratePositionUs);
            // Cleared before posting so later calls with larger positions do not fire again.
            this.pendingNotifyTime = -9223372036854775807L;
            ((s61) this.owner.a).i.e(-1, new p61(nowMs));
        }
    }

    public final long estimateCurrentTimeUs() {
        // Play state 2 is PLAYSTATE_PAUSED, where the position holds at baseTimeUs.
        if (this.audioTrack.getPlayState() == 2) {
            return this.baseTimeUs;
        }
        this.clock.getClass();
        long playbackUs = atg.v(atg.J(SystemClock.elapsedRealtime()) - this.stopTimeUs, this.playbackRate);
        long resumeUs = this.baseTimeUs;
        return atg.n(this.sampleRate, playbackUs) + resumeUs;
    }

    public final long getPositionUs(long srcTimeMs) {
        int mode = this.mode;
        long rawPositionUs;
        // Mode 0 takes the position from the track; any other mode uses srcTimeMs plus
        // mediaTimeOffset, scaled by the playback rate.
        if (mode == 0) {
            if (this.stopTimeUs != -9223372036854775807L) {
                rawPositionUs = atg.O(this.sampleRate, estimateCurrentTimeUs());
            } else {
                rawPositionUs = atg.O(this.sampleRate, getPlaybackPositionUs());
            }
        } else {
            rawPositionUs = atg.v(srcTimeMs + this.mediaTimeOffset, this.playbackRate);
        }
        // Floored at 0, so a start offset larger than the raw position reports 0.
        long adjustedPositionUs = Math.max(0L, rawPositionUs - this.startOffsetUs);
        if (this.stopTimeUs != -9223372036854775807L) {
            long tempTask = atg.O(this.sampleRate, this.latencyUs);
            return Math.min(tempTask, adjustedPositionUs);
        }
        return adjustedPositionUs;
    }

    public final long getPlaybackPositionUs() {
        if (this.stopTimeUs != -9223372036854775807L) {
            long estimatedUs = estimateCurrentTimeUs();
            return Math.min(this.latencyUs, estimatedUs);
        }
        this.clock.getClass();
        long nowMs = SystemClock.elapsedRealtime();
        // Within 5 ms of the last read the cached counters are returned unchanged.
        if (nowMs - this.lastUpdateTime >= 5L) {
            AudioTrack track = this.audioTrack;
            int isStarted = track.getPlayState();
            if (isStarted != 1) {
                // Masking with 0xFFFFFFFFL reads the int as unsigned, 0 to 4294967295.
                long headPosition = track.getPlaybackHeadPosition() & 0xFFFFFFFFL;
                int version = Build.VERSION.SDK_INT;
                boolean shouldLog = false;
                // On API 29 and below, a head of 0 after a positive one while playing (state 3) is
                // not counted as a wrap: the first such time goes to silenceStart and lastRawHead
                // is kept; any other reading clears silenceStart on those versions.
                if (version <= 29 && headPosition == 0L && this.lastRawHead > 0L && isStarted == 3) {
                    if (this.silenceStart == -9223372036854775807L) {
                        this.silenceStart = nowMs;
                    }
                } else {
                    if (version <= 29) {
                        this.silenceStart = -9223372036854775807L;
                    }
                    // A smaller head position than before means the 32-bit counter wrapped
                    long prevRawHead = this.lastRawHead;
                    // With pendingWrap set the previous head is folded into accumulatedHead once;
                    // otherwise wrapCount grows, e.g. going from 4294967040 to 16 yields 16 + 1 ×
                    // 2^32.
                    if (prevRawHead > headPosition) {
                        if (this.pendingWrap) {
                            this.accumulatedHead += prevRawHead;
                            shouldLog = true;
                            this.pendingWrap = false;
                        }
                        if (!shouldLog) {
                            this.wrapCount++;
                        }
                    }
                    this.lastRawHead = headPosition;
                }
            }
            this.lastUpdateTime = nowMs;
        }
        return this.lastRawHead + this.accumulatedHead + (this.wrapCount << 32);
    }
}
