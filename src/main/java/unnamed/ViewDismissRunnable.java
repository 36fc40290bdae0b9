/*
 * Runnable with two modes, chosen by which constructor is used. Kind 0 hands a ResponseSink to a
 * SinkHandler at most once, guarded by posted. Kind 1 waits for a SwipeDismissBehavior's drag
 * helper to stop settling, reposting itself on each animation frame meanwhile. Once settled, and
 * only if posted is true, it calls the behaviour's dismiss callback with the view.
 */
package unnamed;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class ViewDismissRunnable implements Runnable {
    public final int kind;
    public final Object source;
    /**
     * Kind 0: set once the handler has run. Kind 1: whether to dismiss once settling ends.
     */
    public boolean posted;
    public final Object target;

    public ViewDismissRunnable(SinkHandler handler, ResponseSink responseSink) {
        this.kind = 0;
        this.posted = false;
        // Both arguments are required; a null one throws NullPointerException.
        if (handler == null) {
            throw null;
        } else if (responseSink != null) {
            this.source = handler;
            this.target = responseSink;
        } else {
            throw null;
        }
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        Object obj2 = this.source;
        switch (i) {
            case 0:
                // Runs the handler only once.
                if (!this.posted) {
                    ((SinkHandler) obj2).handle((ResponseSink) obj);
                    this.posted = true;
                    return;
                }
                return;
            default:
                View view = (View) obj2;
                DragHelper dragHelper = ((SwipeDismissBehavior) obj).L;
                if (dragHelper == null || !dragHelper.isSettling()) {
                    boolean z = this.posted;
                    SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) obj;
                    if (!z) {
                        return;
                    }
                    BaseRecord2 baseRecord2 = swipeDismissBehavior.M;
                    if (baseRecord2 != null) {
                        baseRecord2.dismiss(view);
                        return;
                    }
                    return;
                }
                // Still settling: try again on the next animation frame of the same view.
                view.postOnAnimation(this);
                return;
        }
    }

    public ViewDismissRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean z) {
        this.kind = 1;
        this.target = swipeDismissBehavior;
        this.source = view;
        this.posted = z;
    }
}
