/*
 * Adapts the platform WindowInsetsAnimation to AnimationState by forwarding every overridden
 * getter and setProgress to the wrapped animation. The static helpers convert animation bounds to
 * Insets2 and install or clear an insets animation callback on a view.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsetsAnimation;

public final class WindowInsetsAnimationCompatImpl extends AnimationState
{
    public final WindowInsetsAnimation animation;

    public WindowInsetsAnimationCompatImpl(final WindowInsetsAnimation animation) {
        // The superclass receives 0, null and 0L; the overrides below read the live values from
        // the wrapped animation.
        super(0, null, 0L);
        this.animation = animation;
    }

    public static Insets2 lowerBoundOf(final WindowInsetsAnimation.Bounds bounds) {
        return Insets2.of(bounds.getLowerBound());
    }

    public static Insets2 upperBoundOf(final WindowInsetsAnimation.Bounds bounds) {
        return Insets2.of(bounds.getUpperBound());
    }

    /**
     * A non-null callback is wrapped in a PlatformInsetsCallback, while null is passed through, so
     * the view's insets animation callback is cleared.
     */
    public static void setInsetsCallback(final View view, final ValueReader callbackOrNull) {
        WindowInsetsAnimation.Callback callback;
        if (callbackOrNull != null) {
            callback = new PlatformInsetsCallback(callbackOrNull);
        }
        else {
            callback = null;
        }
        view.setWindowInsetsAnimationCallback(callback);
    }

    /**
     * Scale is backed by the platform animation's alpha.
     */
    @Override
    public final float getScale() {
        return this.animation.getAlpha();
    }

    @Override
    public final long getDuration() {
        return this.animation.getDurationMillis();
    }

    @Override
    public final float getInterpolatedProgress() {
        return this.animation.getInterpolatedFraction();
    }

    @Override
    public final int getType() {
        return this.animation.getTypeMask();
    }

    /**
     * The fraction is written straight to the platform animation, which getInterpolatedProgress
     * then reads back through getInterpolatedFraction.
     */
    @Override
    public final void setProgress(final float n) {
        this.animation.setFraction(n);
    }
}
