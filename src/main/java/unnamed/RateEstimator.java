/*
 * Tracks a smoothed rate of sample change per unit time as a moving average clamped to [0,
 * 1/maxRate]. setMaxRate must run before addSample or reset, because both read range. The value
 * that reset stores marks an unknown time or sample.
 */
package unnamed;

import android.util.Range;

public final class RateEstimator {
    public long previousTime;
    public long previousSample;
    public double rate;
    public Range range;

    public final void addSample(long time, long sample) {
        ColorUtils3.checkArgument(time != -9223372036854775807L);
        ColorUtils3.checkArgument(sample != -9223372036854775807L);
        long lastTime = this.previousTime;
        long lastSample;
        double sampleRate;
        // The slope is used only with two known points at different times; otherwise, as right
        // after reset, the upper bound is assumed.
        if (lastTime != -9223372036854775807L && (lastSample = this.previousSample) != -9223372036854775807L && time != lastTime) {
            sampleRate = (double) (sample - lastSample) / (time - lastTime);
        } else {
            sampleRate = ((Double) this.range.getUpper()).doubleValue();
        }
        // Blends 20% of the clamped new rate with 80% of the old one: an old rate of 1.0 and a new
        // rate of 0.5 give 0.9.
        this.rate = (((Double) this.range.clamp(Double.valueOf(sampleRate))).doubleValue() * 0.20000000298023224d) + (this.rate * 0.800000011920929d);
        this.previousTime = time;
        this.previousSample = sample;
    }

    public final void reset() {
        this.rate = ((Double) this.range.getUpper()).doubleValue();
        this.previousTime = -9223372036854775807L;
        this.previousSample = -9223372036854775807L;
    }

    public final void setMaxRate(float f) {
        ColorUtils3.checkArgument(f > 0.0f);
        // For example, f = 0.5 gives the range [0, 2], and the rate restarts at 2.
        this.range = Range.create(Double.valueOf(0.0d), Double.valueOf(1.0d / f));
        reset();
    }
}
