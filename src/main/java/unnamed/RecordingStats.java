/*
 * Holds a recording's elapsed nanoseconds, byte count and audio stats in final fields. create
 * checks that both counts are non-negative before constructing, while the public constructor skips
 * that check. equals and hashCode use all three fields, calling into audioStats for its part.
 */
package unnamed;

public final class RecordingStats {

    public final long recordedDurationNanos;
    public final long numBytesRecorded;
    public final AudioRecordingStats audioStats;

    public RecordingStats(long duration, long bytes, AudioRecordingStats audioStats) {
        this.recordedDurationNanos = duration;
        this.numBytesRecorded = bytes;
        this.audioStats = audioStats;
    }

    public static RecordingStats create(long recordedDurationNanos, long numBytesRecorded, AudioRecordingStats audioStats) {
        // Both conditions accept zero, so only a negative duration or byte count fails the check.
        DragCallback.checkArgument("duration must be positive value.", recordedDurationNanos >= 0L);
        DragCallback.checkArgument("bytes must be positive value.", numBytesRecorded >= 0L);
        return new RecordingStats(recordedDurationNanos, numBytesRecorded, audioStats);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof RecordingStats)) return false;
        RecordingStats other = (RecordingStats) obj;
        return this.recordedDurationNanos == other.recordedDurationNanos
            && this.numBytesRecorded == other.numBytesRecorded
            && this.audioStats.equals(other.audioStats);
    }

    @Override
    public final int hashCode() {
        long l = this.recordedDurationNanos;
        long k = this.numBytesRecorded;
        // Each long is folded to an int by XORing its high and low halves. The seed 0xf4243 equals
        // 1000003, the same multiplier used at each step, and audioStats' hash is XORed in last.
        return this.audioStats.hashCode() ^ (((int) (l ^ l >>> 32) ^ 0xf4243) * 1000003 ^ (int) (k >>> 32 ^ k)) * 1000003;
    }

    @Override
    public final String toString() {
        return "RecordingStats{recordedDurationNanos=" + this.recordedDurationNanos
            + ", numBytesRecorded=" + this.numBytesRecorded
            + ", audioStats=" + this.audioStats
            + "}";
    }
}
