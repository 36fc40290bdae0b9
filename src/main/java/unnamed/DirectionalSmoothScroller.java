/*
 * Smooth scroller that, once the target view is found, measures how far that view sits from the
 * layout manager's padded viewport on each axis and scrolls it there with a decelerating
 * animation. The sign of each direction component picks how the view aligns on that axis,
 * computeScrollDistance turns edges into an offset, and the duration comes from the straight-line
 * distance and a per-pixel speed cached on first use.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class DirectionalSmoothScroller extends BaseSmoothScroller {
    public PointF direction;
    public final DecelerateInterpolator decelerateInterpolator;
    public final DisplayMetrics displayMetrics;
    public final LinearInterpolator linearInterpolator;
    public float scaleFactor;
    public boolean scaleCalculated = false;
    public int accumulatedDx = 0;
    public int accumulatedDy = 0;

    public DirectionalSmoothScroller(Context context) {
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        this.linearInterpolator = linearInterpolator;
        this.decelerateInterpolator = new DecelerateInterpolator();
        this.displayMetrics = context.getResources().getDisplayMetrics();
    }

    /**
     * Arguments are view start, view end, viewport start, viewport end and alignment: -1 aligns
     * starts, 1 aligns ends, and 0 moves only as far as needed to fit. Example with 0: view
     * 50..150 in viewport 0..100 gives 0-50 = -50, which is not positive, then 100-150 = -50, so
     * the result is -50; a view already inside gives 0.
     */
    public static int computeScrollDistance(int i, int i2, int i3, int i4, int i5) {
        if (i5 != -1) {
            if (i5 != 0) {
                if (i5 == 1) {
                    return i4 - i2;
                }
                // Any other alignment value is reported and treated as no movement.
                Logger8.report("snap preference should be one of the constants defined in SmoothScroller, starting with SNAP_");
                return 0;
            }
            int i6 = i3 - i;
            if (i6 > 0) {
                return i6;
            }
            int i7 = i4 - i2;
            return i7 < 0 ? i7 : 0;
        }
        return i3 - i;
    }

    @Override
    public void onTargetFound(View view, ScrollAction scrollAction) {
        int horizontalOffset = getHorizontalOffset(view, getHorizontalDirection());
        int verticalOffset = getVerticalOffset(view, getVerticalDirection());
        int sqrt = (int) Math.sqrt((verticalOffset * verticalOffset) + (horizontalOffset * horizontalOffset));
        // Time uses the diagonal distance, then is divided by 0.3356 and rounded up. At densityDpi
        // 160 and 300 px: 300 × 25/160 = 46.875 → 47, and 47 / 0.3356 ≈ 140.05 → 141 ms.
        int calculateTimeForDistance = (int) Math.ceil(calculateTimeForDistance(sqrt) / 0.3356);
        // A zero duration means no distance, so the action is left untouched; offsets are negated
        // to move the view toward its aligned spot.
        if (calculateTimeForDistance > 0) {
            scrollAction.dx = -horizontalOffset;
            scrollAction.dy = -verticalOffset;
            scrollAction.duration = calculateTimeForDistance;
            scrollAction.interpolator = this.decelerateInterpolator;
            scrollAction.changed = true;
        }
    }

    public int getHorizontalOffset(View view, int i) {
        androidx.recyclerview.widget.f layoutManager = this.layoutManager;
        if (layoutManager == null || !layoutManager.canScrollHorizontally()) {
            return 0;
        }
        // Margins widen the decorated bounds so they are kept when aligning; an axis the layout
        // manager cannot scroll yields 0.
        ViewGroup.MarginLayoutParams marginParams = (MarginParams) view.getLayoutParams();
        return computeScrollDistance(layoutManager.getDecoratedLeft(view) - marginParams.leftMargin, layoutManager.getDecoratedRight(view) + marginParams.rightMargin, layoutManager.getPaddingLeft(), layoutManager.getWidth() - layoutManager.getPaddingRight(), i);
    }

    public int getVerticalOffset(View view, int i) {
        androidx.recyclerview.widget.f layoutManager = this.layoutManager;
        if (layoutManager == null || !layoutManager.canScrollVertically()) {
            return 0;
        }
        ViewGroup.MarginLayoutParams marginParams = (MarginParams) view.getLayoutParams();
        return computeScrollDistance(layoutManager.getDecoratedTop(view) - marginParams.topMargin, layoutManager.getDecoratedBottom(view) + marginParams.bottomMargin, layoutManager.getPaddingTop(), layoutManager.getHeight() - layoutManager.getPaddingBottom(), i);
    }

    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 25.0f / displayMetrics.densityDpi;
    }

    public int calculateTimeForDistance(int i) {
        float distance = Math.abs(i);
        // Later calls reuse the cached speed.
        if (!this.scaleCalculated) {
            this.scaleFactor = calculateSpeedPerPixel(this.displayMetrics);
            this.scaleCalculated = true;
        }
        return (int) Math.ceil(distance * this.scaleFactor);
    }

    public int getHorizontalDirection() {
        PointF pointF = this.direction;
        if (pointF != null) {
            float f = pointF.x;
            if (f != 0.0f) {
                // Turns a direction component into its sign; a null direction or a 0 component
                // gives alignment 0.
                return f > 0.0f ? 1 : -1;
            }
        }
        return 0;
    }

    public int getVerticalDirection() {
        PointF pointF = this.direction;
        if (pointF != null) {
            float f = pointF.y;
            if (f != 0.0f) {
                return f > 0.0f ? 1 : -1;
            }
        }
        return 0;
    }
}
