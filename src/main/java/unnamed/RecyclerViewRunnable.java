/*
 * A Runnable bound to a RecyclerView; the value of action picks one of two fixed sequences on the
 * view's internal members.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewRunnable implements Runnable {
    public final int action;
    public final RecyclerView view;

    public RecyclerViewRunnable(RecyclerView view, int type) {
        this.action = type;
        this.view = view;
    }

    @Override
    public final void run() {
        int type = this.action;

        RecyclerView recyclerView = this.view;
        switch (type) {
            // Action 0 does nothing unless u is set and no layout is pending. Then s decides
            // between the x-dependent branch and a plain requestLayout.
            case 0:
            if ((recyclerView.u) && (!recyclerView.isLayoutRequested())) {
                if (recyclerView.s) {
                    if (recyclerView.x) {
                        recyclerView.w = true;
                    } else {
                        recyclerView.r();
                    }
                } else {
                    recyclerView.requestLayout();
                }
            }
            break;
            // Any other action calls j on M when M is present, then clears n0 in either case.
            default:
            androidx.recyclerview.widget.e itemAnimator =
                    recyclerView.M;
            if (itemAnimator != null) {
                itemAnimator.j();
            }

            recyclerView.n0 = false;
            break;
        }
    }
}
