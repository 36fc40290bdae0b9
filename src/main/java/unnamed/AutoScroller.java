/*
 * Scrolls a list by itself while a touch stays near the edges of a view. onTouch turns the touch
 * position on each axis into a signed speed with computeTargetVelocity, which combines
 * computeEdgeValue ramps measured from both sides. It stores the horizontal speed in
 * scrollState.startAlpha and the vertical speed in endAlpha. canScrollFurther reads the vertical
 * speed to see whether the list still has room to move, and if so the scroll runnable starts,
 * either at once or after activationDelay. Lifting or cancelling the touch calls advanceScroll,
 * which either clears scrolling or records fade-out timing in scrollState.
 */
package unnamed;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;

import java.util.WeakHashMap;

public final class AutoScroller implements View.OnTouchListener {
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();
    
    public final int activationDelay;
    /**
     * The per-axis arrays use index 0 for horizontal and index 1 for vertical, matching the
     * direction argument of computeTargetVelocity.
     */
    public final float[] relativeEdges;
    public final float[] maxEdges;
    public final float[] relativeVelocity;
    public final float[] minVelocity;
    public final float[] maxVelocity;
    public final int edgeType;
    public final ScrollableList hostView;
    public final ScrollableList listView;
    /**
     * Holds the latest target speeds, which canScrollFurther reads, plus the fade timing fields
     * that advanceScroll updates.
     */
    public final FadeAnimationState scrollState;
    public final AccelerateInterpolator interpolator;
    public EventRunnable scrollRunnable;
    public boolean scrolling;

    /**
     * False by default, and onTouch does nothing until it is set.
     */
    public boolean enabled;
    public boolean animating;
    /**
     * Set after the first start of a gesture and cleared on ACTION_DOWN, so later starts in the
     * same gesture run at once instead of waiting for activationDelay.
     */
    public boolean started;
    public boolean touchActive;

    public AutoScroller(ScrollableList listView) {
        FadeAnimationState scrollState = new FadeAnimationState();
        scrollState.startTime = Long.MIN_VALUE;
        scrollState.fadeOutStartTime = -1L;
        scrollState.endTime = 0L;
        this.scrollState = scrollState;
        this.interpolator = new AccelerateInterpolator();

        float[] edges = new float[]{0.0F, 0.0F};
        this.relativeEdges = edges;

        float[] maxEdges = new float[]{3.4028235E38F, 3.4028235E38F};
        this.maxEdges = maxEdges;

        float[] velocity = new float[]{0.0F, 0.0F};
        this.relativeVelocity = velocity;

        float[] minVelocity = new float[]{0.0F, 0.0F};
        this.minVelocity = minVelocity;

        float[] maxVelocity = new float[]{3.4028235E38F, 3.4028235E38F};
        this.maxVelocity = maxVelocity;

        this.listView = listView;

        float density = Resources.getSystem().getDisplayMetrics().density;
        // Rounds 1575 times density to whole pixels, then divides by 1000. At density 2.0 this
        // gives (int)3150.5 = 3150, so 3.15; the minimum below gives (int)630.5 = 630, so 0.63.
        float maxVelValue = ((int)(1575.0f * density + 0.5f)) / 1000.0f;
        maxVelocity[0] = maxVelValue;
        maxVelocity[1] = maxVelValue;
        float minVelValue = ((int)(315.0f * density + 0.5f)) / 1000.0f;
        minVelocity[0] = minVelValue;
        minVelocity[1] = minVelValue;

        this.edgeType = 1;

        maxEdges[0] = Float.MAX_VALUE;
        maxEdges[1] = Float.MAX_VALUE;

        edges[0] = 0.2F;
        edges[1] = 0.2F;

        velocity[0] = 0.001F;
        velocity[1] = 0.001F;

        this.activationDelay = tapTimeout;
        scrollState.fadeInDuration = 500;
        scrollState.fadeInDelay = 500;
        this.hostView = listView;
    }

    /**
     * Tests max first, then min; NaN fails both comparisons and comes back unchanged.
     */
    public static float clamp(float value, float min, float max) {
        if (value > max) {
            return max;
        } else {
            return value < min ? min : value;
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (!this.enabled) {
            return false;
        }

        // ACTION_DOWN (0) resets the gesture and falls through into ACTION_MOVE (2), which falls
        // into default. Every path returns false, so the event is not consumed and the view still
        // handles it.
        int action = event.getActionMasked();
        switch (action) {
            case 0:
                this.touchActive = true;
                this.started = false;
            case 2:
                float x = event.getX();
                float viewWidth = (float)view.getWidth();

                ScrollableList listView = this.listView;
                float horizontalVelocity = this.computeTargetVelocity(0, x, viewWidth, (float)listView.getWidth());
                float y = event.getY();
                float viewHeight = (float)view.getHeight();

                float verticalVelocity = this.computeTargetVelocity(1, y, viewHeight, (float)listView.getHeight());
                FadeAnimationState scrollState = this.scrollState;
                scrollState.startAlpha = horizontalVelocity;
                scrollState.endAlpha = verticalVelocity;
                // A new start happens only when no scroll is running and the vertical speed points
                // at content that is still off screen.
                if (!this.scrolling && this.canScrollFurther()) {
                    if (this.scrollRunnable == null) {
                        this.scrollRunnable = new EventRunnable(this, 4);
                    }

                    this.scrolling = true;
                    this.animating = true;
                    // Runs the runnable now if this gesture has already started once or there is
                    // no delay; otherwise it is posted on the list's animation timing after
                    // activationDelay.
                    if (this.started || this.activationDelay <= 0) {
                        this.scrollRunnable.run();
                    } else {
                        EventRunnable scrollRunnable = this.scrollRunnable;
                        WeakHashMap tags = ViewTags.viewMap;
                        listView.postOnAnimationDelayed(scrollRunnable, this.activationDelay);
                    }

                    this.started = true;
                }
            default:
                return false;
            case 1:
            case 3:
                this.advanceScroll();
                return false;
        }
    }

    /**
     * Worked example: a view height of 1000 gives a 200 edge. At y = 50 the near-side ramp is 1 -
     * 50/200 = 0.75 and the far side (950) gives 0, so the raw value is -0.75.
     * AccelerateInterpolator squares the magnitude to 0.5625. With a list height of 1000 the base
     * speed is 0.001 * 1000 = 1, so the clamp raises the magnitude to the minimum (0.63 at density
     * 2) and the method returns -0.63.
     */
    public final float computeTargetVelocity(int direction, float axisValue, float viewDimension, float listDimension) {
        float edge = clamp(this.relativeEdges[direction] * viewDimension, 0.0F, this.maxEdges[direction]);
        float edgeValue = this.computeEdgeValue(axisValue, edge);
        float deceleration = this.computeEdgeValue(viewDimension - axisValue, edge);
        float adjustedVelocity = deceleration - edgeValue;

        adjustedVelocity = adjustedVelocity < 0.0F
                ? -this.interpolator.getInterpolation(-adjustedVelocity)
                : adjustedVelocity > 0.0F ? this.interpolator.getInterpolation(adjustedVelocity) : 0.0F;
        adjustedVelocity = clamp(adjustedVelocity, -1.0F, 1.0F);
        if (adjustedVelocity == 0.0F) {
            return 0.0F;
        } else {
            float velocity = this.relativeVelocity[direction];
            float minVelocity = this.minVelocity[direction];
            float maxVelocity = this.maxVelocity[direction];
            float baseVelocity = velocity * listDimension;
            return adjustedVelocity > 0.0F
                    ? clamp(adjustedVelocity * baseVelocity, minVelocity, maxVelocity)
                    : -clamp(-adjustedVelocity * baseVelocity, minVelocity, maxVelocity);
        }
    }

    /**
     * Returns how deep distance lies inside an edge zone of width edge: 1 at the border, falling
     * linearly to 0 at edge. A zero edge always gives 0.
     */
    public final float computeEdgeValue(float distance, float edge) {
        if (edge != 0.0F) {
            int edgeType = this.edgeType;
            if (edgeType != 0 && edgeType != 1) {
                if (edgeType == 2 && distance < 0.0F) {
                    return distance / -edge;
                }
            } else if (distance < edge) {
                if (distance >= 0.0F) {
                    return 1.0F - distance / edge;
                }
                // A negative distance means the touch has left the view. It keeps full strength
                // only while already scrolling, so it can keep a scroll going but cannot start
                // one.
                if (this.scrolling && edgeType == 1) {
                    return 1.0F;
                }
            }
        }

        return 0.0F;
    }

    /**
     * While animating, this only clears scrolling. Otherwise it clamps the time since startTime to
     * [0, fadeInDelay] and stores it as fadeOutDuration, along with the current alpha. Example:
     * startTime 1000, now 1300 and a delay of 500 give 300; now 1800 gives 500.
     */
    public final void advanceScroll() {
        if (this.animating) {
            this.scrolling = false;
        } else {
            long time = AnimationUtils.currentAnimationTimeMillis();
            FadeAnimationState scrollState = this.scrollState;
            int timeElapsed = (int) (time - scrollState.startTime);
            int durationSinceStart = scrollState.fadeInDelay;
            int duration = timeElapsed > durationSinceStart 
                ? durationSinceStart 
                : (timeElapsed < 0 ? 0 : timeElapsed);
            scrollState.fadeOutDuration = duration;
            scrollState.fadeOutAlpha = scrollState.getAlpha(time);
            scrollState.fadeOutStartTime = time;
        }
    }

    public final boolean canScrollFurther() {
        FadeAnimationState scrollState = this.scrollState;
        float endVelocity = scrollState.endAlpha;
        // Dividing the speed by its absolute value gives 1 or -1. Zero gives NaN, which casts to 0
        // and makes the method return false below.
        int endDirection = (int)(endVelocity / Math.abs(endVelocity));
        Math.abs(scrollState.startAlpha);

        if (endDirection == 0) {
            return false;
        }

        ScrollableList hostView = this.hostView;
        int itemCount = hostView.getCount();
        if (itemCount == 0) {
            return false;
        } else {
            int childCount = hostView.getChildCount();
            int firstVisiblePosition = hostView.getFirstVisiblePosition();
            
            // Scrolling down is possible if items lie past the visible window or the last child's
            // bottom reaches below the list's height.
            if (endDirection > 0) {
                int target = firstVisiblePosition + childCount;
                if (target < itemCount) {
                    return true;
                }
                
                View lastChild = hostView.getChildAt(childCount - 1);
                int lastBottom = lastChild.getBottom();
                int listHeight = hostView.getHeight();
                return lastBottom > listHeight;
            } else {
                if (endDirection >= 0) {
                    return false;
                }
                // Scrolling up is possible if items come before the first visible one or the first
                // child sits partly above the top.
                return firstVisiblePosition > 0 || hostView.getChildAt(0).getTop() < 0;
            }
        }
    }
}
