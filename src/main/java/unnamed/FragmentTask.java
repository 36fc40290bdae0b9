/*
 * Runs one of three dashboard jobs on a CreatorDashboardFragment, chosen by the mode fixed at
 * construction. Mode 0 slides in the refresh loader and starts a status-message thread, mode 1
 * calls updateDashboard, and any other value refreshes the dashboard when the fragment is attached
 * and visible.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.zoho.creator.app.CreatorDashboardFragment;
import com.zoho.creator.app.R;

public final class FragmentTask implements Runnable {
    public final int mode;
    public final CreatorDashboardFragment fragment;

    public FragmentTask(CreatorDashboardFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        View view = null;
        CreatorDashboardFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                {
                    View rootView = fragment.rootView;
                    if (rootView != null) {
                        view = (LinearLayout) rootView.findViewById(R.id.appRefreshLoader);
                    }
                    // 0 is View.VISIBLE, so a loader that is already shown is left alone and no
                    // second status thread is started.
                    if (view.getVisibility() != 0) {
                        try {
                            view.startAnimation(AnimationUtils.loadAnimation(fragment.activity, R.anim.slide_up));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        view.setVisibility(0);
                        DashboardActivity activity = fragment.activity;
                        String label = activity.getResources().getString(R.string.ui_label_updating);
                        StatusMessageThread statusThread = new StatusMessageThread();
                        statusThread.message = label;
                        // The new thread goes into a static field of CreatorDashboardFragment,
                        // replacing any earlier reference, and is started only after its message
                        // has been set.
                        CreatorDashboardFragment.statusThread = statusThread;
                        statusThread.start();
                    }
                    return;
                }
            case 1:
                fragment.updateDashboard();
                return;
            default:
                // Detached or hidden fragments are skipped entirely, and pendingRefresh keeps its
                // value.
                if (fragment.isAdded() && !fragment.isHidden()) {
                    fragment.pendingRefresh = null;
                    fragment.refreshDashboard(true);
                }
                return;
        }
    }
}
