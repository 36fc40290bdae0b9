/*
 * Handles vertical drags of the calendar pager in a CollapsibleCalendarView, moves the content
 * layout along with it, and on release settles both views at one of two resting layouts. The
 * callbacks run in order. onViewCaptured records the content's starting top and computes
 * scrollOffset. clampViewPositionVertical keeps the pager between pagerTop and pagerTop minus
 * scrollOffset, onViewDragged shifts the content, and onViewReleased picks the targets. dragState,
 * set through onViewPositionChanged, decides whether a new capture may start.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.zoho.creator.ui.report.calendarreport.R;
import com.zoho.creator.ui.report.calendarreport.bookings.CollapsibleCalendarView;

import java.util.WeakHashMap;

public final class CalendarDragCallback extends DragCallback {
    public final CollapsibleCalendarView calendarView;
    public int initialTop;
    /**
     * tryCaptureView captures only while this is 0.
     */
    public int dragState;
    public int pagerOffset;
    /**
     * How far the pager may move above pagerTop; recomputed on every capture.
     */
    public int scrollOffset;

    public CalendarDragCallback(CollapsibleCalendarView collapsibleCalendarView) {
        this.calendarView = collapsibleCalendarView;
    }

    @Override
    public final boolean tryCaptureView(View view) {
        // Captures only when idle and only the view carrying the calendar pager id.
        return this.dragState == 0 && view.getId() == R.id.calendar_view_pager;
    }

    @Override
    public final int getViewVerticalDragRange(View view) {
        CollapsibleCalendarView collapsibleCalendarView = this.calendarView;
        // In mode 200 the drag range is zero; in any other mode it is the content layout's height.
        return collapsibleCalendarView.calendarMode == 200 ? 0 : collapsibleCalendarView.contentLayout.getHeight();
    }

    @Override
    public final int clampViewPositionVertical(View view, int i) {
        CollapsibleCalendarView collapsibleCalendarView = this.calendarView;
        // Clamps to the range from pagerTop minus scrollOffset up to pagerTop. For example,
        // pagerTop 100 and scrollOffset 240 give -140 to 100, so a request of 150 returns 100 and
        // -200 returns -140.
        return Math.max(Math.min(collapsibleCalendarView.pagerTop, i), collapsibleCalendarView.pagerTop - this.scrollOffset);
    }

    @Override
    public final void onViewDragged(int i) {
        CollapsibleCalendarView collapsibleCalendarView = this.calendarView;
        int contentTop = collapsibleCalendarView.contentTop;
        View view2 = collapsibleCalendarView.contentLayout;
        // keep the content from moving above its collapsed position
        int max = Math.max(contentTop - view2.getHeight(), view2.getTop() + i);
        // Moves the content only when the clamped top differs from the current top. For example,
        // contentTop 500, height 400, top 300 and delta -250 give max(100, 50) = 100, an offset of
        // -200.
        if (max - view2.getTop() != 0) {
            int offset = max - view2.getTop();
            WeakHashMap weakHashMap = ViewCompat.animatorMap;
            view2.offsetTopAndBottom(offset);
        }
        // The calendar view is notified after every drag step, even when no offset was applied.
        CollapsibleCalendarView.onContentMoved(collapsibleCalendarView);
    }

    @Override
    public final void onViewCaptured(View view) {
        CollapsibleCalendarView collapsibleCalendarView = this.calendarView;
        View view2 = collapsibleCalendarView.contentLayout;
        // Compared with the top at release to measure how far the content moved.
        this.initialTop = view2.getTop();
        CalendarPagerAdapter calendarPagerAdapter = collapsibleCalendarView.pagerAdapter;
        ViewPager2 viewPager2 = collapsibleCalendarView.calendarPager;
        int pageOffset = (int) calendarPagerAdapter.getPageOffset(viewPager2.getCurrentItem());
        this.pagerOffset = pageOffset;
        // Before dragging, the pager snaps to pagerTop in mode 200, or otherwise to pagerTop plus
        // the current page's offset.
        if (collapsibleCalendarView.calendarMode == 200) {
            int i = collapsibleCalendarView.pagerTop - viewPager2.getTop();
            WeakHashMap weakHashMap = ViewCompat.animatorMap;
            viewPager2.offsetTopAndBottom(i);
        } else {
            int i2 = (collapsibleCalendarView.pagerTop + pageOffset) - viewPager2.getTop();
            WeakHashMap weakHashMap2 = ViewCompat.animatorMap;
            viewPager2.offsetTopAndBottom(i2);
        }
        viewPager2.getTop();
        Pair3 transitionData = new Pair3("TRANSITION_Y", Float.valueOf(0.0f));
        // Notifies the current page item with a TRANSITION_Y payload of 0.
        calendarPagerAdapter.notifyItemChanged(viewPager2.getCurrentItem(), transitionData);
        if (collapsibleCalendarView.calendarMode == 200) {
            // In mode 200 the range is field 4 of the page's calendar minus 1, times rowHeight;
            // for example, 3 and rowHeight 48 give 96. Otherwise it is the page offset negated.
            this.scrollOffset = (calendarPagerAdapter.getCalendarForPosition(viewPager2.getCurrentItem()).get(4) - 1) * collapsibleCalendarView.rowHeight;
        } else {
            this.scrollOffset = this.pagerOffset * (-1);
        }
        calendarPagerAdapter.selectPage(viewPager2.getCurrentItem());
        view2.getHeight();
    }

    @Override
    public final void onViewPositionChanged(int i) {
        this.dragState = i;
    }

    @Override
    public final void onViewReleased(View view, float f) {
        int i = this.initialTop;
        CollapsibleCalendarView collapsibleCalendarView = this.calendarView;
        DragHelper dragHelper = collapsibleCalendarView.edgeDragHelper;
        View view2 = collapsibleCalendarView.calendarPager;
        DragHelper dragHelper2 = collapsibleCalendarView.dragHelper;
        View view3 = collapsibleCalendarView.contentLayout;
        // z2 holds for a zero-velocity release that moved the content more than 35% of its height;
        // for example, height 400 and a move of 150 give 0.375, so it is true.
        boolean z2 = f == 0.0f && (((float) Math.abs(i - view3.getTop())) / ((float) view3.getHeight())) > 0.35f;
        int i2 = collapsibleCalendarView.calendarMode;
        boolean z = false;
        // z is true, which settles the views back to the current mode's layout, unless z2 holds or
        // the velocity is positive outside mode 200 or negative in it.
        if (i2 != 200) {
            if (!(f > 0.0f) && !z2) {
                z = true;
            }
        } else if (!(f < 0.0f) && !z2) {
            z = true;
        }
        if (z) {
            int i4 = collapsibleCalendarView.pagerTop;
            int i5;
            if (i2 == 200) {
                i5 = collapsibleCalendarView.contentTop;
            } else {
                i4 -= this.scrollOffset;
                i5 = collapsibleCalendarView.contentTop - view3.getHeight();
            }
            // The pager slides through dragHelper and the content settles through edgeDragHelper,
            // both to the tops chosen above.
            dragHelper2.slideTo(view2.getLeft(), i4);
            dragHelper.settleView(view3, view3.getLeft(), i5);
        } else {
            int i4 = collapsibleCalendarView.pagerTop;
            int i5;
            if (i2 == 200) {
                i4 -= this.scrollOffset;
                i5 = collapsibleCalendarView.contentTop - view3.getHeight();
            } else {
                i5 = collapsibleCalendarView.contentTop;
            }
            dragHelper2.slideTo(view2.getLeft(), i4);
            dragHelper.settleView(view3, view3.getLeft(), i5);
        }
        // Invalidates so the view redraws after the targets change.
        collapsibleCalendarView.invalidate();
    }
}
