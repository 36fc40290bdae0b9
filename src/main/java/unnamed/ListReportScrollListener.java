/*
 * Hides or shows a list report's overlay views based on the net vertical scroll. Scroll deltas add
 * up until their absolute sum reaches a threshold computed from 30 by dpToPxInt. A positive sum
 * hides both the refresh overlay and the animated overlay, a negative sum shows them, and the sum
 * then starts again from zero.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.views.OverlayViewAnimationHelper;
import com.zoho.creator.ui.report.listreport.ListReportFragment;

public final class ListReportScrollListener extends RecyclerScrollListener {
    public final ListReportFragment reportFragment;
    /**
     * Signed running total of dy since the last toggle. Opposite scrolls cancel, so +40 followed
     * by -30 leaves 10.
     */
    public int scrollDistance;
    public final int threshold;

    public ListReportScrollListener(ListReportFragment reportFragment) {
        this.reportFragment = reportFragment;
        Context context = reportFragment.fragmentContext;
        if (context != null) {
            this.threshold = ZCBaseUtil.dpToPxInt(context, 30);
        } else {
            // A null fragment context stops construction. If the helper returns, throw null still
            // raises a NullPointerException.
            MediaUtils2.throwUninitializedProperty("fragmentContext");
            throw null;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // With a threshold of 60, deltas of 25, 25 and 15 add up to 65, which triggers the hide
        // branch and resets the total to 0.
        this.scrollDistance += dy;
        if (Math.abs(this.scrollDistance) >= this.threshold) {
            // A total of exactly zero can only meet the threshold if the threshold is zero, and it
            // then takes the show branch.
            if (this.scrollDistance > 0) {
                ReportOverlayController reportOverlayController = this.reportFragment.refreshHelper;
                if (reportOverlayController != null) {
                    reportOverlayController.setOverlayVisible(false);
                }
                OverlayViewAnimationHelper overlayViewAnimationHelper = this.reportFragment.overlayAnimationHelper;
                if (overlayViewAnimationHelper != null) {
                    overlayViewAnimationHelper.showOrHideViewSmoothly(false);
                }
            } else {
                ReportOverlayController reportOverlayController2 = this.reportFragment.refreshHelper;
                if (reportOverlayController2 != null) {
                    reportOverlayController2.setOverlayVisible(true);
                }
                OverlayViewAnimationHelper overlayViewAnimationHelper2 = this.reportFragment.overlayAnimationHelper;
                if (overlayViewAnimationHelper2 != null) {
                    overlayViewAnimationHelper2.showOrHideViewSmoothly(true);
                }
            }
            this.scrollDistance = 0;
        }
    }
}
