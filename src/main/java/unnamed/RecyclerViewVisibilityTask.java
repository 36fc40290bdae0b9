/*
 * Runnable that changes a RecyclerView's visibility when it runs, chosen by a mode fixed at
 * construction; the fragment constructor always selects the animated toggle and keeps only the
 * view.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import com.zoho.creator.ui.ar.ARViewerFragment;

public final class RecyclerViewVisibilityTask implements Runnable {
    // 0 toggles the view through the fragment, 1 shows it, any other value hides it
    public final int mode;
    public final RecyclerView recyclerView;

    public RecyclerViewVisibilityTask(ARViewerFragment fragment, RecyclerView recyclerView) {
        this.mode = 0;
        this.recyclerView = recyclerView;
    }

    public RecyclerViewVisibilityTask(RecyclerView recyclerView, int mode) {
        this.mode = mode;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        int i = this.mode;
        RecyclerView recyclerView = this.recyclerView;
        switch (i) {
            case 0:
                // Visibility 8 is View.GONE, so the animation is asked to show the list when it is
                // currently gone and to hide it otherwise.
                ARViewerFragment.animateViewVisibility(recyclerView, recyclerView.getVisibility() == 8);
                return;
            case 1:
                recyclerView.setVisibility(0);
                return;
            default:
                recyclerView.setVisibility(8);
                return;
        }
    }
}
