/*
 * Runnable that undoes a ToastClickListener's registration: when the listener's context is a
 * ZCBaseActivity, its action is removed from that activity's lifecycle listener list, and the
 * handler's cleanup callback then runs whatever the context type.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.base.ZCBaseActivity;

import java.util.ArrayList;

public final class ActivityCleanupRunnable implements Runnable {
    public final ToastClickListener cleanupTask;

    public ActivityCleanupRunnable(ToastClickListener cleanupTask) {
        this.cleanupTask = cleanupTask;
    }

    @Override
    public final void run() {
        ToastClickListener task = this.cleanupTask;
        Context context = task.context;
        if (context instanceof ZCBaseActivity) {
            ZCBaseActivity activity = (ZCBaseActivity)context;
            LifecycleCleanupListener action = task.action;
            ArrayList listeners = activity.lifecycleListeners;
            // The activity's list may be null, in which case removal is skipped rather than
            // throwing.
            if (listeners != null) {
                listeners.remove(action);
            }
        }

        task.handler.onCleanup();
    }
}
