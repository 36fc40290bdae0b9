/*
 * A resolution setting holding a priority index and an approximate size, whose profile is always
 * the single ResolutionConfCompatCamcorder instance.
 */
package unnamed;

import android.util.Size;

public final class ResolutionConfig extends ConfigBase2 {
    public ResolutionConfig(int highestPriorityIndex, Size approxSize) {
        super(highestPriorityIndex, approxSize);
    }

    @Override
    public final ResolutionProfile getProfile() {
        return ResolutionConfCompatCamcorder.INSTANCE;
    }
}
