/*
 * Estimates a video surface's frame rate and passes it to the platform through pl.x on API 30 and
 * above. updateFrameRate takes the rate from the estimator's primary tracker when it is stable,
 * otherwise from defaultFrameRate. It stores the new rate only after hysteresis checks, then calls
 * applyFrameRate, which scales the rate and pushes it. clearFrameRate resets the surface to 0.
 * With no surface set, or on older releases, these three methods return at once.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.Surface;

public final class FrameRateController {
    public final Context context;
    public FrameRateListener listener;
    public Surface surface;
    public boolean enabled;
    public float lastFrameRate;
    public float appliedFrameRate;
    public long previousTimeNs;
    public long previousFrameIndex;
    public long firstFrameTimeNs;
    public long lastFrameIndex;
    public long lastPresentationTimeNs;
    public long lastCheckTimeNs;
    public long startTimeNs;
    public long frameCountSample;
    public long intervalSum;
    public final FrameRateEstimator frameRateEstimator;
    public float defaultFrameRate;
    public float frameRateScale;
    public int frameRateCompatibility;

    public FrameRateController(Context context) {
        this.context = context;
        FrameRateEstimator estimator = new FrameRateEstimator();
        estimator.primaryTracker = new FrameRateTracker();
        estimator.secondaryTracker = new FrameRateTracker();
        // -9223372036854775807 serves as the unset marker here, as it does further down in this
        // class.
        estimator.lastTimestamp = -9223372036854775807L;
        this.frameRateEstimator = estimator;
        // -1 means there is no default rate; applyFrameRate turns an unknown rate into 0.
        this.defaultFrameRate = -1.0f;
        this.frameRateScale = 1.0f;
        this.frameRateCompatibility = 0;
    }

    public final void clearFrameRate() {
        if (Build.VERSION.SDK_INT < 30 || this.surface == null) return;
        // Skipped when the applied rate is already 0, so the surface is not called again for no
        // change.
        if (this.frameRateCompatibility == Integer.MIN_VALUE || this.appliedFrameRate == 0.0f || !this.surface.isValid()) return;
        this.appliedFrameRate = 0.0f;
        pl.x(this.surface, 0.0f);
    }

    public final void resetSamples() {
        this.intervalSum = 0L;
        this.lastFrameIndex = -1L;
        this.lastPresentationTimeNs = -1L;
        this.startTimeNs = 0L;
        this.frameCountSample = 0L;
    }

    public final void updateFrameRate() {
        if (Build.VERSION.SDK_INT < 30 || this.surface == null) return;

        FrameRateEstimator estimator = this.frameRateEstimator;
        float frameRate;
        if (estimator.primaryTracker.isStable()) {
            if (estimator.primaryTracker.isStable()) {
                FrameRateTracker tracker = estimator.primaryTracker;
                long divisor = tracker.validCount;
                long averageInterval = 0;
                if (divisor != 0) {
                    // Example: intervals summing 1e9 ns over 30 valid samples average 33,333,333
                    // ns, which gives about 30 fps below.
                    averageInterval = tracker.intervalSum / divisor;
                }
                // Mean frame interval in nanoseconds to frames per second
                frameRate = (float) (1.0e9 / averageInterval);
            } else {
                frameRate = -1.0f;
            }
        } else {
            frameRate = this.defaultFrameRate;
        }
        if (frameRate == this.lastFrameRate) return;

        // When both the old and new rates are known, changes under 1 fps are ignored. The
        // threshold tightens to 0.1 fps once the tracker has summed at least 5 s of intervals.
        if (frameRate != -1.0f && this.lastFrameRate != -1.0f) {
            float threshold = 1.0f;
            if (estimator.primaryTracker.isStable()) {
                long totalDuration;
                if (estimator.primaryTracker.isStable()) {
                    totalDuration = estimator.primaryTracker.intervalSum;
                } else {
                    totalDuration = -9223372036854775807L;
                }
                if (totalDuration >= 5000000000L) {
                    threshold = 0.1f;
                }
            }
            if (!(Math.abs(frameRate - this.lastFrameRate) >= threshold)) return;
        } else if (frameRate == -1.0f && estimator.sampleCount < 30) {
            return;
        }
        this.lastFrameRate = frameRate;
        this.applyFrameRate(false);
    }

    public final void applyFrameRate(boolean force) {
        if (Build.VERSION.SDK_INT < 30 || this.surface == null) return;
        if (this.frameRateCompatibility == Integer.MIN_VALUE || !this.surface.isValid()) return;

        // Example: lastFrameRate 30 with frameRateScale 2 requests 60; when disabled or unknown, 0
        // is requested.
        float targetRate = (!this.enabled || this.lastFrameRate == -1.0f) ? 0.0f : this.lastFrameRate * this.frameRateScale;
        // force sends the rate even when it equals the last applied value.
        if (!force && this.appliedFrameRate == targetRate) return;

        this.appliedFrameRate = targetRate;
        pl.x(this.surface, targetRate);
    }
}
