/*
 * Smooth scroller for a center snap helper: once the target view is found it scrolls by the
 * helper's snap distance with deceleration, moving faster than the base speed and capping the time
 * of each scroll.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

public final class SnapScroller extends DirectionalSmoothScroller {
    public final CenterSnapHelper owner;

    public SnapScroller(CenterSnapHelper helper, Context context) {
        super(context);
        this.owner = helper;
    }

    @Override // unnamed.DirectionalSmoothScroller
    public final void onTargetFound(View targetView, ScrollAction action) {
        CenterSnapHelper helper = this.owner;
        int[] snapDistances = helper.calculateSnapDistance(helper.recyclerView.getLayoutManager(), targetView);
        int dx = snapDistances[0];
        int dy = snapDistances[1];
        int time = calculateTimeForDistance(Math.max(Math.abs(dx), Math.abs(dy)));
        // Dividing by 0.3356 stretches the linear time into the decelerating duration; a capped
        // time of 100 gives ceil(297.97) = 298.
        int duration = (int) Math.ceil(time / 0.3356d);
        if (duration > 0) {
            action.dx = dx;
            action.dy = dy;
            action.duration = duration;
            action.interpolator = this.decelerateInterpolator;
            action.changed = true;
        }
    }

    @Override // unnamed.DirectionalSmoothScroller
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // 100 divided by the screen density, that is 100 per inch of scroll; at 480 dpi each pixel
        // takes about 0.21.
        return 100.0f / displayMetrics.densityDpi;
    }

    @Override // unnamed.DirectionalSmoothScroller
    public final int calculateTimeForDistance(int i) {
        // Caps the time at 100, so long snaps stay quick.
        return Math.min(100, super.calculateTimeForDistance(i));
    }
}
