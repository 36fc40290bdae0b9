/*
 * Draws an indeterminate progress spinner as a single stroked arc whose start angle, sweep and
 * rotation are driven by animators. startAnimation chains segmentCount segments. In each segment
 * the arc first grows while rotating, then its tail catches up while rotation continues. Listener
 * classes write these values into shared fields that onDraw reads. Animation starts when the view
 * is attached or becomes visible, and is cancelled when it is detached or hidden; the view
 * measures itself square.
 */
package com.zoho.creator.ui.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.zoho.creator.ui.base.theme.ContextExtensionsKt;

import unnamed.ThemeHolder;
import unnamed.ToastUtil;

public class CircleProgressView extends View {
    /**
     * Holds the current chain of segment animators. It is null after detach or hide, and a new set
     * replaces it on every restart.
     */
    public AnimatorSet animatorSet;

    /**
     * Arc colour, taken from the theme's progress accent, or from the base theme colour when no
     * theme details are found.
     */
    public int color;
    public Paint paint;

    public int diameter;
    public RectF bounds;

    /**
     * Stroke width in pixels, 3 times the display density, so 6 on a density of 2.
     */
    public float strokeWidth;

    /**
     * Extra angle added to startAngle when drawing; only the rotation listeners write it.
     */
    public float rotation;

    /**
     * Total milliseconds for all segments. Each of a segment's two phases lasts duration /
     * segmentCount / 2, which is 2500 / 3 / 2 = 416 in integer math.
     */
    public int duration;
    public int segmentCount;

    /**
     * Angles in degrees for Canvas.drawArc, reset to a start of -90 on each restart.
     */
    public float startAngle;
    public float sweepAngle;

    public CircleProgressView(Context context) {
        super(context);
        init();
    }

    public CircleProgressView(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    public final void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();
        strokeWidth = getResources().getDisplayMetrics().density * 3.0f;
        ThemeHolder findThemeDetails = ContextExtensionsKt.findThemeDetails(getContext());

        if(findThemeDetails != null) {
            color = findThemeDetails.getSchemes().getProgress().getAccent();
        } else {
            color = ZCBaseUtil.getThemeColor(getContext());
        }
        duration = 2500;
        segmentCount = 3;

        startAngle = -90;

        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.BUTT);
    }

    public final void startAnimation() {
        // Each segment first grows its sweep while rotating, then moves its start angle on while rotating further

        startAngle = -90;
        // A running set is cancelled before it is replaced, because a restart can also come from
        // inside a start-angle listener.
        if(animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        sweepAngle = 15;

        animatorSet = new AnimatorSet();
        AnimatorSet previousAnimatorSet = null;
        for (int i = 0; i < segmentCount; i++) {
            float minSize = 15;
            // With three segments and minSize 15, maxSize is 2*360/3 + 15 = 255, the largest
            // sweep.
            float maxSize = ((segmentCount - 1) * 360f) / segmentCount + minSize;

            float start = ToastUtil.offsetByDifference(maxSize, minSize, i, -90);

            // Animator for the sweep angle
            ValueAnimator sweepAnimator = ValueAnimator.ofFloat(minSize, maxSize);
            sweepAnimator.setDuration(duration / segmentCount / 2);
            sweepAnimator.setInterpolator(new DecelerateInterpolator(1));
            sweepAnimator.addUpdateListener(new SweepUpdateListener(this));
            sweepAnimator.addListener(new SweepEndListener(sweepAnimator));

            // Animator for the rotation
            ValueAnimator startAnimatorRotation = ValueAnimator.ofFloat((i * 720f) / segmentCount, ((i + 0.5f) * 720f) / segmentCount);
            // With three segments, rotation for segment i runs from i*240 to (i+0.5)*240 in phase
            // one, so 0 to 120 for the first segment, then on to 240 in phase two.
            startAnimatorRotation.setDuration(duration / segmentCount / 2);
            startAnimatorRotation.setInterpolator(new LinearInterpolator());
            startAnimatorRotation.addUpdateListener(new FirstRotationUpdateListener(this));
            startAnimatorRotation.addListener(new FirstRotationEndListener(startAnimatorRotation));

            // Animator for the start angle
            ValueAnimator startAnimator = ValueAnimator.ofFloat(start, start + maxSize - minSize);
            startAnimator.setDuration(duration / segmentCount / 2);
            startAnimator.setInterpolator(new DecelerateInterpolator(1));

            // The start angle advances by maxSize - minSize (240) while the listener shrinks the
            // sweep. This keeps the arc's leading end fixed at start + maxSize.
            startAnimator.addUpdateListener(new StartAngleUpdateListener(this, maxSize, start));
            startAnimator.addListener(new StartAngleEndListener(startAnimator));

            // Animator for the rotation
            ValueAnimator endAnimatorRotation = ValueAnimator.ofFloat(((i + 0.5f) * 720f) / segmentCount, ((i + 1f) * 720f) / segmentCount);
            endAnimatorRotation.setDuration(duration / segmentCount / 2);
            endAnimatorRotation.setInterpolator(new LinearInterpolator());
            endAnimatorRotation.addUpdateListener(new SecondRotationUpdateListener(this));
            endAnimatorRotation.addListener(new SecondRotationEndListener(endAnimatorRotation));

            AnimatorSet segmentAnimator = new AnimatorSet();
            // Phase one plays the sweep and the first rotation together. Phase two plays the start
            // angle and the second rotation together, after the first rotation ends.
            segmentAnimator.play(sweepAnimator).with(startAnimatorRotation);
            segmentAnimator.play(startAnimator).with(endAnimatorRotation).after(startAnimatorRotation);

            // Each segment waits for the previous one. startAngle is not reset between segments,
            // so each growth begins where the last tail stopped.
            AnimatorSet.Builder animatorSetBuilder = animatorSet.play(segmentAnimator);
            if (previousAnimatorSet != null) {
                animatorSetBuilder.after(previousAnimatorSet);
            }
            previousAnimatorSet = segmentAnimator;
        }
        animatorSet.start();
    }

    /**
     * Bounds are inset by the left/top padding and the full stroke width. For example, a diameter
     * of 100, no padding and a stroke of 6 give 6,6 to 94,94.
     */
    public final void updateBounds() {
        int left = getPaddingLeft();
        int top = getPaddingTop();

        bounds.set(left + strokeWidth, top + strokeWidth,
                diameter - left - strokeWidth,
                diameter - top - strokeWidth);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet.removeAllListeners();
            animatorSet = null;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rotation is added to the start angle, and the arc is drawn as an open stroke, not a
        // wedge.
        canvas.drawArc(bounds, startAngle+rotation, sweepAngle, false, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int dw = getPaddingLeft() + getPaddingRight();
        int dh = getPaddingTop() + getPaddingBottom();
        // Forces a square of the smaller inner side plus padding. For example, 200x120 with no
        // padding measures 120x120, with a diameter of 120.
        int size = Math.min(getMeasuredWidth() - dw, getMeasuredHeight() - dh);
        diameter = Math.min(size + dw, size + dh);
        setMeasuredDimension(size + dw, size + dh);
        updateBounds();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses the smaller side, so a non-square final size still gives a circular arc.
        diameter = Math.min(w, h);
        updateBounds();
    }

    @Override
    public void setVisibility(int visibility) {
        int prevVisibility = getVisibility();
        super.setVisibility(visibility);
        // Acts only on real changes, so setting the same visibility again neither restarts nor
        // cancels the animation.
        if (visibility != prevVisibility) {
            if (visibility == VISIBLE) {
                startAnimation();
            } else if (visibility == GONE || visibility == INVISIBLE) {
                if (animatorSet != null) {
                    animatorSet.cancel();
                    animatorSet.removeAllListeners();
                    animatorSet = null;
                }
            }
        }
    }

    /**
     * Grows the sweep angle of a segment.
     */
    private static final class SweepUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public final CircleProgressView view;

        SweepUpdateListener(CircleProgressView view) {
            this.view = view;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            view.sweepAngle = value;
            view.invalidate();
        }
    }

    /**
     * Releases the sweep animator once it ends.
     */
    private static final class SweepEndListener extends AnimatorListenerAdapter {
        public final ValueAnimator animator;

        SweepEndListener(ValueAnimator animator) {
            this.animator = animator;
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    /**
     * Sets rotation without invalidating; the sweep and start-angle listeners running alongside it
     * trigger the redraws.
     */
    private static final class FirstRotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public final CircleProgressView view;

        /**
         * Rotation during the first half of a segment.
         */
        FirstRotationUpdateListener(CircleProgressView view) {
            this.view = view;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            view.rotation = value;
        }
    }

    /**
     * Releases the first rotation animator once it ends.
     */
    private static final class FirstRotationEndListener extends AnimatorListenerAdapter {
        public final ValueAnimator animator;

        FirstRotationEndListener(ValueAnimator animator) {
            this.animator = animator;
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    private static final class StartAngleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public final CircleProgressView view;
        public final float maxSize;
        public final float start;

        StartAngleUpdateListener(CircleProgressView view, float maxSize, float start) {
            this.view = view;
            this.maxSize = maxSize;
            this.start = start;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            view.startAngle = value;
            // The sweep shrinks as the start advances: it is maxSize when value equals start and
            // minSize at the end, so 255 to 15 with three segments.
            view.sweepAngle = maxSize - value + start;
            view.invalidate();
            // Restart once the start angle has gone far enough around
            if (view.startAngle > 620.0F) {
                // startAnimation cancels the current set and rebuilds it from a start angle of
                // -90.
                view.startAnimation();
            }
        }
    }

    /**
     * Releases the start angle animator once it ends.
     */
    private static final class StartAngleEndListener extends AnimatorListenerAdapter {
        public final ValueAnimator animator;

        StartAngleEndListener(ValueAnimator animator) {
            this.animator = animator;
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            animator.cancel();
            animator.removeAllListeners();
        }
    }

    private static final class SecondRotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public final CircleProgressView view;

        /**
         * Rotation during the second half of a segment.
         */
        SecondRotationUpdateListener(CircleProgressView view) {
            this.view = view;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            view.rotation = value;
        }
    }

    /**
     * Releases the second rotation animator once it ends.
     */
    private static final class SecondRotationEndListener extends AnimatorListenerAdapter {
        public final ValueAnimator animator;

        SecondRotationEndListener(ValueAnimator animator) {
            this.animator = animator;
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            animator.removeAllListeners();
            animator.cancel();
        }
    }
}
