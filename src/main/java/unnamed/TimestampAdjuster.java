/*
 * Maps input timestamps onto an output timeline by adding an offset that is fixed from the first
 * input, and turns wrapping PTS values into adjusted timestamps. reset picks the starting mode,
 * adjustTimestamp fixes the offset on its first real input and records the last input, and the two
 * PTS methods use that last input to choose a wrap period. All state is guarded by this instance's
 * monitor.
 */
package unnamed;

import java.math.RoundingMode;

public final class TimestampAdjuster {
    public long firstSampleTimestamp;
    public long lastAdjustedTimestamp;
    /**
     * Supplies the first timestamp when firstSampleTimestamp is 9223372036854775806.
     */
    public final ThreadLocal threadLocalOffset = new ThreadLocal();
    public long timestampOffset;

    public TimestampAdjuster(long firstSampleTimestamp) {
        reset(firstSampleTimestamp);
    }

    public final long adjustTimestamp(long timeUs) {
        synchronized (this) {
            // This sentinel is passed through unchanged and does not fix the offset or update
            // lastAdjustedTimestamp.
            if (timeUs == -9223372036854775807L) {
                return -9223372036854775807L;
            }
            if (timestampOffset == -9223372036854775807L) {
                long firstTimestamp = this.firstSampleTimestamp;
                if (firstTimestamp == 9223372036854775806L) {
                    Long threadValue = (Long) threadLocalOffset.get();
                    // Throws NullPointerException if this thread has set no value.
                    threadValue.getClass();
                    firstTimestamp = threadValue.longValue();
                }
                // Maps the first input onto the chosen first timestamp. For example, a first value
                // of 1,000,000 and timeUs of 250,000 give offset 750,000, so a later 300,000
                // becomes 1,050,000.
                timestampOffset = firstTimestamp - timeUs;
                // Wakes any threads waiting on this object once the offset is known.
                notifyAll();
            }
            this.lastAdjustedTimestamp = timeUs;
            return timeUs + this.timestampOffset;
        }
    }

    public final synchronized long toNearestPts(long pts) {
        if (pts == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        long lastTimestamp = this.lastAdjustedTimestamp;
        if (lastTimestamp != -9223372036854775807L) {
            String tag = LogTags.TAG;
            long lastPts = LogTags.scale(lastTimestamp, 90000L, 1000000L, RoundingMode.DOWN);
            // 8589934592 is 2^33 and 4294967296 is 2^32, so adding 2^32 rounds to the nearest
            // wrap. Of the two candidates, the one closer to the last value wins. For example,
            // with lastPts = 2^33 + 100 and pts = 50, wrapCount is 1, the candidates are 50 and
            // 2^33 + 50, and 2^33 + 50 is chosen.
            long wrapCount = (4294967296L + lastPts) / 8589934592L;
            long previousWrapPts = (wrapCount - 1) * 8589934592L + pts;
            pts += wrapCount * 8589934592L;
            pts = Math.abs(previousWrapPts - lastPts) < Math.abs(pts - lastPts) ? previousWrapPts : pts;
        }
        String tag2 = LogTags.TAG;
        return adjustTimestamp(LogTags.scale(pts, 1000000L, 90000L, RoundingMode.DOWN));
    }

    public final synchronized long toPtsNotBefore(long pts) {
        if (pts == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        long lastTimestamp = this.lastAdjustedTimestamp;
        if (lastTimestamp != -9223372036854775807L) {
            String tag = LogTags.TAG;
            long lastPts = LogTags.scale(lastTimestamp, 90000L, 1000000L, RoundingMode.DOWN);
            // Keeps pts in the last value's wrap if it is not earlier, and otherwise moves it to
            // the next wrap. For example, with lastPts = 2^33 + 100 and pts = 50, 2^33 + 50 is
            // earlier, so 2^34 + 50 is used.
            long wrapCount = lastPts / 8589934592L;
            long sameWrapPts = (wrapCount * 8589934592L) + pts;
            pts += (wrapCount + 1) * 8589934592L;
            if (sameWrapPts >= lastPts) {
                pts = sameWrapPts;
            }
        }
        String tag2 = LogTags.TAG;
        return adjustTimestamp(LogTags.scale(pts, 1000000L, 90000L, RoundingMode.DOWN));
    }

    public final synchronized long getFirstSampleTimestamp() {
        long first;
        first = this.firstSampleTimestamp;
        // Both reserved starting values report the -9223372036854775807 sentinel instead of a real
        // first timestamp.
        return (first == Long.MAX_VALUE || first == 9223372036854775806L) ? -9223372036854775807L : first;
    }

    public final synchronized void reset(long timestamp) {
        this.firstSampleTimestamp = timestamp;
        long offset = -9223372036854775807L;
        // Long.MAX_VALUE gives a zero offset, so timestamps pass through unchanged. Any other
        // value leaves the offset to be fixed by the next real adjustTimestamp call.
        if (timestamp == Long.MAX_VALUE) {
            offset = 0;
        }
        this.timestampOffset = offset;
        this.lastAdjustedTimestamp = -9223372036854775807L;
    }
}
