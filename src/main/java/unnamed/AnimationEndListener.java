/*
 * Reacts to the end of an animation by setting a container's visibility from the list report's
 * scroll position. At the top the container is hidden; when scrolled, it is shown only once the
 * records loader reports that everything is loaded.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.zoho.creator.ui.report.listreport.ListReportFragment;

public final class AnimationEndListener implements Animation.AnimationListener {
    public final ListReportFragment fragment;
    public final FrameLayout container;
    public final ReportRecordsLoader visibilityChecker;

    public AnimationEndListener(ListReportFragment listReportFragment, FrameLayout frameLayout, ReportRecordsLoader reportRecordsLoader) {
        this.fragment = listReportFragment;
        this.container = frameLayout;
        this.visibilityChecker = reportRecordsLoader;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // getClass() throws NullPointerException on a null animation, so a null argument fails
        // here.
        animation.getClass();
        int scrollY = fragment.getScrollView().getScrollY();
        View container = this.container;
        if (scrollY == 0) {
            container.setVisibility(8);
        } else if (visibilityChecker.isAllLoaded()) {
            container.setVisibility(0);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        animation.getClass();
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        animation.getClass();
    }
}
