/*
 * Watches frame timestamps in nanoseconds, taking the first interval as a baseline and counting
 * each later interval within 1 ms of it as valid. A ring of 15 flags marks which recent slots
 * strayed beyond that margin, and isStable requires more than 15 samples with none flagged.
 */
package unnamed;

import java.util.Arrays;

public final class FrameRateTracker {
    public long lastTime;
    public long baseInterval;
    public long startTime;
    public long sampleCount;
    public long validCount;
    public long intervalSum;
    public int outlierCount;
    public final boolean[] outlierFlags = new boolean[15];

    public final boolean isStable() {
        return this.sampleCount > 15 && this.outlierCount == 0;
    }

    public final void addSample(long nanos) {
        if (this.sampleCount == 0) {
            this.startTime = nanos;
        } else if (this.sampleCount == 1) {
            long interval = nanos - this.startTime;
            this.baseInterval = interval;
            this.intervalSum = interval;
            this.validCount = 1L;
        } else {
            long interval = nanos - this.lastTime;
            // Slots cycle through 0 to 14, so a slot's flag is cleared once that slot sees an
            // in-range interval again.
            int index = (int) (this.sampleCount % 15);

            long delta = Math.abs(interval - this.baseInterval);
            // Example: a baseline of 16,666,667 ns and an interval of 17,500,000 ns differ by
            // 833,333, so the interval counts as valid.
            if (delta <= 1000000L) {
                this.validCount += 1;
                this.intervalSum += interval;
                if (this.outlierFlags[index]) {
                    this.outlierFlags[index] = false;
                    this.outlierCount -= 1;
                }
            } else if (!this.outlierFlags[index]) {
                this.outlierFlags[index] = true;
                this.outlierCount += 1;
            }
        }

        this.sampleCount += 1;
        this.lastTime = nanos;
    }

    public final void reset() {
        this.sampleCount = 0;
        this.validCount = 0;
        this.intervalSum = 0;
        this.outlierCount = 0;
        boolean[] arr = this.outlierFlags;
        Arrays.fill(arr, false);
    }
}
