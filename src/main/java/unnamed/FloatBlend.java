/*
 * Blends two float sources by a weight for valueAt, and reuses the same three fields to run an
 * animated camera value change. During animateTo, startSource holds the running ValueAnimator,
 * endSource holds the clamped target and progress holds the start value. cancelAnimation and each
 * new animateTo cancel that animator first.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

public final class FloatBlend implements FloatValueSource {
    /**
     * Holds either a FloatValueSource for valueAt or the running ValueAnimator; cancelAnimation
     * and animateTo treat it as the animator.
     */
    public Object startSource;
    /**
     * Holds either the end source for valueAt or, during an animation, the boxed clamped target
     * value.
     */
    public Object endSource;
    /**
     * Blend weight for valueAt; animateTo reuses it to store the animation's start value.
     */
    public float progress;

    public FloatBlend(FloatValueSource source1, FloatValueSource source2, float progress) {
        this.startSource = source1;
        this.endSource = source2;
        this.progress = progress;
    }

    @Override
    public float valueAt(long time, DensityConverter density) {
        float v1 = ((FloatValueSource) this.startSource).valueAt(time, density);
        float v2 = ((FloatValueSource) this.endSource).valueAt(time, density);
        // Both sources are sampled at the same time and density before being blended by progress.
        return StyleResolver.lerp(v1, v2, this.progress);
    }

    public void cancelAnimation() {
        ValueAnimator animator = (ValueAnimator) this.startSource;
        if (animator != null) {
            animator.cancel();
        }
        this.startSource = null;
        this.endSource = null;
    }

    public void animateTo(AnimationTarget targetRef, float fraction,
                          UnaryFunction onProgress, UnaryFunction onComplete) {
        // Clamp fraction to the current range bounds
        AnimationTarget target = targetRef;
        CameraUseCaseWrapper wrapper = (CameraUseCaseWrapper) target.getCamera();
        ScaleRange bounds = (ScaleRange) wrapper.implementation.getBounds().getOrigin();

        // Without bounds, min and max collapse to 1.0, so any fraction clamps to 1.0 and takes the
        // immediate path below.
        float defaultVal = bounds != null ? bounds.getCurrent() : 1.0f;
        float min = bounds != null ? bounds.getMin() : defaultVal;
        float max = bounds != null ? bounds.getMax() : defaultVal;
        // For a current value of 2.0 in [1, 4], a fraction of 5.0 clamps to 4.0, a gap of 2.0, so
        // it animates.
        float clampedFraction = FloatRanges.clamp(fraction, min, max);

        // Cancel existing animation
        ValueAnimator existing = (ValueAnimator) this.startSource;
        // The previous animator is cancelled before a new value is applied, so an earlier
        // animation stops driving the value.
        if (existing != null) {
            existing.cancel();
        }
        this.startSource = null;

        // If difference is negligible, apply immediately
        if (Math.abs(clampedFraction - defaultVal) < 0.01f) {
            ((CameraControl) target.getCameraControl()).applyValue(clampedFraction);
            this.endSource = null;
            // Both callbacks get the clamped value at once; no animator is created, so startSource
            // stays null.
            onProgress.invoke(Float.valueOf(clampedFraction));
            onComplete.invoke(Float.valueOf(clampedFraction));
            return;
        }

        // Animate
        float startValue = defaultVal;
        float endValue = clampedFraction;
        this.endSource = clampedFraction;
        this.progress = startValue;
        // onComplete receives the target before the animation starts, and it is also passed to the
        // animator's listener.
        onComplete.invoke(Float.valueOf(clampedFraction));

        // The animator runs a 0-to-1 fraction over 300 ms, and the update listener gets start, end
        // and bounds alongside it.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ProgressUpdateListener(startValue, endValue, min, max, this, target, onProgress));
        animator.addListener(new AnimatorListener(22, this, onComplete));
        animator.start();
        // Stored after start so cancelAnimation or the next animateTo can cancel it.
        this.startSource = animator;
    }

    public FloatBlend() {
        // Sources must be assigned before valueAt is called.
        this(null, null, 1.0f);
    }
}
