/*
 * A fixed frame-rate feature whose instances always report min and max fps of 60 and the FPS_RANGE
 * kind. A separate static range of 30 to 30 is defined alongside them.
 */
package unnamed;

import android.util.Range;

public final class FpsRangeFeature extends BaseFeature {
    /**
     * A static 30..30 range built once in the static block; it is independent of the 60 stored in
     * each instance.
     */
    public static final Range FIXED_FPS_RANGE;
    public final int maxFps;
    public final int minFps;
    public final FeatureKind fpsType;

    static {
        Integer fps = 30;
        FIXED_FPS_RANGE = new Range<>(fps, fps);
    }

    /**
     * Takes no arguments, so every instance has minFps = maxFps = 60.
     */
    public FpsRangeFeature() {
        this.minFps = 60;
        this.maxFps = 60;
        this.fpsType = FeatureKind.FPS_RANGE;
    }

    @Override
    public final FeatureKind getFpsType() {
        return this.fpsType;
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendAndBuild(new StringBuilder("FpsRangeFeature(minFps=").append(this.minFps).append(", maxFps="), this.maxFps, ')');
    }
}
