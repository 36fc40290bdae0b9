package unnamed;

import android.view.View;

public final class ViewAnimatorListener implements Runnable {
    public final int action;
    public final View view;

    public ViewAnimatorListener(View view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Action 0 re-enables nested scrolling. Any other value hides the view with GONE.
        switch (this.action) {
            case 0:
                this.view.setNestedScrollingEnabled(true);
                return;
            default:
                this.view.setVisibility(View.GONE);
                return;
        }
    }
}
