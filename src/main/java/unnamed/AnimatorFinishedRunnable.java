/*
 * Once animations finish, posts the recycler view's own postedRunnable to that view's queue
 * instead of running it inline.
 */
package unnamed;

import com.zoho.creator.ui.report.base.CustomRecyclerView;

public final class AnimatorFinishedRunnable implements AnimationsFinishedListener {
    public final CustomRecyclerView recyclerView;

    public AnimatorFinishedRunnable(CustomRecyclerView recyclerView) {
        super();
        this.recyclerView = recyclerView;
    }

    @Override
    public void onAnimationsFinished() {
        recyclerView.post( recyclerView.postedRunnable);
    }
}
