/*
 * Defers click handling: each click posts a new DelayedClickAction, built from this listener, to
 * the handler view to run 100 ms later. The context and action fields travel with this listener
 * into that action.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class ToastClickListener implements View.OnClickListener {

    public final TooltipView handler;
    public final Context context;
    public final LifecycleCleanupListener action;

    public ToastClickListener(TooltipView toastClickHandler, Context context, LifecycleCleanupListener dismissAction) {
        this.handler = toastClickHandler;
        this.context = context;
        this.action = dismissAction;
    }

    @Override
    public final void onClick(View v) {
        DelayedClickAction dismissTask = new DelayedClickAction(this);
        handler.postDelayed(dismissTask, 100L);
    }
}
