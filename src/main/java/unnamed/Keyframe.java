/*
 * Holds one animation segment between a start value and an end value, with either one interpolator
 * or separate x and y interpolators. Progress values place the segment's frames within the
 * composition's frame range as fractions; each is computed on first request and then cached in a
 * field. Keyframes built without a composition report fixed progress from 0 to 1. The single-value
 * and FrameValue constructors span from Float.MIN_VALUE to Float.MAX_VALUE frames.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * Animation keyframe: start and end values, frames and interpolators.
 */
public class Keyframe {
    public float startFloatValue = -3.9876458E06F;
    public float endFloatValue = -3.9876458E06F;
    public int startIntValue = 784923401;
    public int endIntValue = 784923401;

    public final ImageCacheHolder composition;

    public final Interpolator interpolator;

    public Object endValue;

    public Float endFrame;
    /**
     * Float.MIN_VALUE, the smallest positive float, marks endProgress and startProgress as not yet
     * computed. The getters replace it on first use.
     */
    public float endProgress = Float.MIN_VALUE;
    public final float startFrame;
    public float startProgress = Float.MIN_VALUE;

    public final Interpolator xInterpolator;

    public final Interpolator yInterpolator;

    public PointF cachedStartPoint = null;

    public PointF cachedEndPoint = null;
    public final Object startValue;

    public Keyframe(ImageCacheHolder composition, Object startValue, Object endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public float getEndProgress() {
        // Without a composition nothing is cached, and the fixed bound is returned on every call.
        if (this.composition == null) {
            return 1.0f;
        }
        if (this.endProgress == Float.MIN_VALUE) {
            Float f = this.endFrame;
            // A missing endFrame means the segment runs to the end, so its progress is 1.
            if (f == null) {
                this.endProgress = 1.0f;
            } else {
                // Adds the segment's length, as a fraction of the composition's span, to the start
                // progress. With composition frames 0 to 100, startFrame 25 and endFrame 50, the
                // result is 0.25 + 25/100 = 0.5. Equal composition start and end frames make the
                // division give infinity or NaN.
                this.endProgress = (float) (getStartProgress() + (double) (f.floatValue() - this.startFrame) / (this.composition.endFrame - this.composition.startFrame));
            }
        }
        return this.endProgress;
    }

    public float getStartProgress() {
        if (this.composition == null) {
            return 0.0f;
        }
        if (this.startProgress == Float.MIN_VALUE) {
            ImageCacheHolder imageCacheHolder = this.composition;
            float f = imageCacheHolder.startFrame;
            float f5 = imageCacheHolder.endFrame;
            // Maps startFrame into the composition's range. Frames 0 to 100 with startFrame 25
            // give 0.25, and a startFrame before the range gives a negative value.
            this.startProgress = (this.startFrame - f) / (f5 - f);
        }
        return this.startProgress;
    }

    /**
     * True only when none of the three interpolators is set, so an x/y keyframe built with both
     * interpolators null also counts as static.
     */
    public boolean isStatic() {
        return this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null;
    }

    @Override
    public String toString() {
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
    }

    /**
     * Uses separate x and y interpolators and never the single one. It leaves endFrame null, so
     * getEndProgress yields 1 when a composition is present.
     */
    public Keyframe(ImageCacheHolder composition, Object startValue, Object endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe(ImageCacheHolder composition, Object startValue, Object endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(Object value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public Keyframe(FrameValue startValue, FrameValue endValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }
}
