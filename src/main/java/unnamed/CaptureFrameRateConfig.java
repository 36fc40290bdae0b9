/*
 * Immutable value that pairs a capture frame rate with a temporal layer count, and uses both
 * fields for equality, hashing and its text form.
 */
package unnamed;

public final class CaptureFrameRateConfig implements Labelable {
    public final float frameRate;

    public final int temporalLayerCount;

    public CaptureFrameRateConfig(int i2, float f) {
        this.frameRate = f;
        this.temporalLayerCount = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (this == obj) {
            return true;
        }
        if (obj == null || CaptureFrameRateConfig.class != obj.getClass()) {
            return false;
        }
        CaptureFrameRateConfig captureFrameRateConfig = (CaptureFrameRateConfig) obj;
        // Frame rates are compared with float ==, so a NaN rate never equals itself and 0.0 equals
        // -0.0.
        if (this.frameRate == captureFrameRateConfig.frameRate && this.temporalLayerCount == captureFrameRateConfig.temporalLayerCount) {
            z = true;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // hashFloat is seeded with 527 and 31, and the layer count is then added without a
        // multiplier.
        return ViewAndMathUtils.hashFloat(527, this.frameRate, 31) + this.temporalLayerCount;
    }

    @Override
    public final String toString() {
        return "smta: captureFrameRate=" + this.frameRate + ", svcTemporalLayerCount=" + this.temporalLayerCount;
    }
}
