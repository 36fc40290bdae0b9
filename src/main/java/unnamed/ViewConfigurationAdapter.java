/*
 * Exposes ViewConfiguration values through the Animatable4 getters. The two time getters return
 * the static double-tap and long-press timeouts in milliseconds. The fling velocity bounds and the
 * touch slop come from the wrapped configuration's scaled values. Two getters use API 34
 * handwriting values and fall back to fixed numbers on older releases.
 */
package unnamed;

import android.os.Build;
import android.view.ViewConfiguration;

public final class ViewConfigurationAdapter implements Animatable4 {
    public final ViewConfiguration configuration;

    public ViewConfigurationAdapter(ViewConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public final long getStartTime() {
        return ViewConfiguration.getDoubleTapTimeout();
    }

    @Override
    public final long getEndTime() {
        return ViewConfiguration.getLongPressTimeout();
    }

    @Override
    public final float getMinValue() {
        return this.configuration.getScaledMinimumFlingVelocity();
    }

    @Override
    public final float getStepSize() {
        // Handwriting slop exists only from API 34, so older releases get 2.0f. The call goes
        // through ViewConfigurationApi34, so only that class refers to the newer method.
        return Build.VERSION.SDK_INT >= 34 ? ViewConfigurationApi34.handwritingSlop(this.configuration)
                : 2.0f;
    }

    @Override
    public final float getMaxValue() {
        return this.configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    public final float getProgress() {
        return this.configuration.getScaledTouchSlop();
    }

    @Override
    public final float getDefaultRadius() {
        // Same version check, with a fallback of 16.0f below API 34.
        return Build.VERSION.SDK_INT >= 34 ? ViewConfigurationApi34.handwritingGestureLineMargin(this.configuration) : 16.0f;
    }
}
