/*
 * Repeats scroll steps on a KanbanView while scrolling is true, using itself as the Runnable for
 * each step. startScroll sets the direction and step code and schedules the first step only once.
 * run re-enters scrollStep with the latest code, which picks either a throttled one-column scroll
 * or a per-frame pixel scroll. Each step reschedules this object. The loop ends when scrolling
 * becomes false, either set by the caller or after the view's drag listener refuses a scroll.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.report.kanban.KanbanView;


/**
 * UI helper that allows auto scrolling at the edge of view on drag.
 */
public final class KanbanAutoScroller implements Runnable {

    public View scrollTarget;
    public final Handler handler;
    public final KanbanView kanbanView;
    /**
     * Time of the last column step in milliseconds. Because it starts at 0, the first throttled
     * step runs at once.
     */
    public long lastScrollTime;
    public boolean scrolling;
    public Side direction;
    /**
     * The constructor replaces this with 10dp converted to pixels.
     */
    public int scrollSpeed = 10;
    public int scrollCode;

    public KanbanAutoScroller(Context context, KanbanView kanbanView) {
        this.kanbanView = kanbanView;
        direction = Side.NONE;
        handler = new Handler();
        scrollSpeed = ZCBaseUtil.dpToPixels(context, 10);
    }

    public final void scrollStep(int code) {
        // Ordinal 0 scrolls forward (+1 column or +scrollSpeed pixels) and ordinal 1 scrolls
        // backward. Ordinal 2 does nothing, and since nothing is rescheduled the loop stops. A
        // code other than 501 or 502 likewise does nothing.
        switch (direction.ordinal()) {
            case 0:
                switch (code) {
                    case 501:
                        scrollThrottled(1);
                        break;
                    case 502:
                        scrollTowardEnd(scrollSpeed);
                        break;
                }
                break;
            case 1:
                switch (code) {
                    case 501:
                        scrollThrottled(-1);
                        break;
                    case 502:
                        scrollTowardEnd(-scrollSpeed);
                        break;
                }
                break;
            case 2:
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }

    }

    public final void scrollTowardEnd(int amount) {
        // Stops the per-frame loop once scrolling is cleared or no target view is set.
        if (scrollTarget == null || !scrolling) {
            return;
        }

        // When the listener cannot scroll further, the view is marked as scrolling and the view's
        // auto-scroller is stopped. This object is still posted once more, and if it is that same
        // auto-scroller, that run returns early.
        if (kanbanView.getDragListener() != null && !kanbanView.getDragListener().autoScroll(amount)) {
            kanbanView.setScrolling(true);
            kanbanView.getAutoScroller().scrolling = false;
        }
        scrollTarget.postOnAnimation(this);
    }

    public final void scrollThrottled(int amount) {
        if (scrolling) {
            // A step 500 ms after the last one only reschedules. At 1200 ms or later it scrolls
            // one column, records the time and reschedules, so columns advance at most once every
            // 1.2 seconds.
            if ((System.currentTimeMillis() - lastScrollTime) < 1200L) {
                handler.postDelayed(this, 1200L);
            } else {
                lastScrollTime = System.currentTimeMillis();
                if (kanbanView.getDragListener() != null && !kanbanView.getDragListener().autoScrollByColumn(amount)) {
                    kanbanView.setScrolling(true);
                    kanbanView.getAutoScroller().scrolling = false;
                }
                handler.postDelayed(this, 1200L);
            }
        }
    }

    public final void startScroll(Side scrollDirection, int code) {
        direction = scrollDirection;
        scrollCode = code;

        // Only the first call while idle schedules a step. Later calls just update the direction
        // and code, which the running loop reads through run.
        if (!scrolling) {
            scrolling = true;
            // Code 501 waits 300 ms before the first step, and any other code waits 5 ms.
            long delay = code == 501 ? 300L : 5L;
            new Handler().postDelayed(() -> scrollStep(code), delay);
        }
    }

    @Override
    public final void run() {
        scrollStep(scrollCode);
    }
}
