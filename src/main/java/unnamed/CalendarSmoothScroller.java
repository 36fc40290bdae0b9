/*
 * Smooth-scrolls a list in one of several behaviours picked by an integer mode. Each override
 * either returns a fixed value for its mode or defers to DirectionalSmoothScroller. The calendar
 * constructor fixes mode 0 and the target position, the carousel constructor fixes mode 1, and the
 * context constructor accepts any mode. Because the mode field is final, the choice of overrides
 * made at construction holds for the scroller's whole life.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.zoho.desk.ui.datetimepicker.date.CalendarLayoutManager;

public final class CalendarSmoothScroller extends DirectionalSmoothScroller {
    /**
     * Every override switches on this value, and any mode without a case of its own falls through
     * to the parent behaviour.
     */
    public final int mode;

    public CalendarSmoothScroller(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    /**
     * Stores the target position at construction; mode 0 also makes both direction hooks return
     * -1.
     */
    public CalendarSmoothScroller(CalendarLayoutManager calendarLayoutManager, int targetPosition) {
        super(calendarLayoutManager.recyclerView.getContext());
        this.mode = 0;
        this.targetPosition = targetPosition;
    }

    @Override // unnamed.DirectionalSmoothScroller
    public final PointF computeScrollVectorForPosition(int position) {
        // Mode 1 returns no scroll vector for any position, and every other mode asks the parent.
        switch (this.mode) {
            case 1:
                return null;
            default:
                return super.computeScrollVectorForPosition(position);
        }
    }

    @Override // unnamed.DirectionalSmoothScroller
    public final int getHorizontalOffset(View view, int snapPreference) {
        switch (this.mode) {
            case 0:
                // getClass() throws NullPointerException on a null view, so mode 0 rejects null
                // before the parent computes the offset; mode 1 always reports a zero offset.
                view.getClass();
                return super.getHorizontalOffset(view, snapPreference);
            case 1:
                return 0;
            default:
                return super.getHorizontalOffset(view, snapPreference);
        }
    }

    @Override // unnamed.DirectionalSmoothScroller
    public final int getVerticalOffset(View view, int snapPreference) {
        switch (this.mode) {
            case 0:
                view.getClass();
                return super.getVerticalOffset(view, snapPreference);
            case 1:
                return 0;
            default:
                return super.getVerticalOffset(view, snapPreference);
        }
    }

    @Override // unnamed.DirectionalSmoothScroller
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Modes 2 and 3 return 200 divided by densityDpi and mode 4 returns 100 divided by it; on
        // a 400 dpi screen that is 0.5 against 0.25, so mode 4 spends half the time per pixel.
        switch (this.mode) {
            case 2:
                displayMetrics.getClass();
                return 200.0f / displayMetrics.densityDpi;
            case 3:
                displayMetrics.getClass();
                return 200.0f / displayMetrics.densityDpi;
            case 4:
                return 100.0f / displayMetrics.densityDpi;
            default:
                return super.calculateSpeedPerPixel(displayMetrics);
        }
    }

    @Override // unnamed.DirectionalSmoothScroller
    public final int getHorizontalDirection() {
        // Mode 0 fixes the direction at -1 whatever the parent would report.
        switch (this.mode) {
            case 0:
                return -1;
            default:
                return super.getHorizontalDirection();
        }
    }

    @Override // unnamed.DirectionalSmoothScroller
    public final int getVerticalDirection() {
        switch (this.mode) {
            case 0:
                return -1;
            default:
                return super.getVerticalDirection();
        }
    }

    public CalendarSmoothScroller(CarouselLayoutManager carouselLayoutManager, Context context) {
        super(context);
        this.mode = 1;
    }
}
