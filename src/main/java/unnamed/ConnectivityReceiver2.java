/*
 * Runs a stored retry task once a broadcast arrives and its shouldRun check passes, scheduling it
 * immediately on its owner's executor. The receiver then unregisters itself and clears the task,
 * so later broadcasts do nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

public final class ConnectivityReceiver2 extends BroadcastReceiver {
    public RetryTask pendingTask;

    @Override
    public final synchronized void onReceive(Context context, Intent intent) {
        RetryTask runnable = this.pendingTask;
        if (runnable == null) {
            return;
        }
        // A task that declines to run stays pending and the receiver stays registered for the next
        // broadcast.
        if (!runnable.shouldRun()) {
            return;
        }
        RetryTask task = this.pendingTask;
        ((TaskScheduler) task.owner).executor.schedule(task, 0L, TimeUnit.SECONDS);
        context.unregisterReceiver(this);
        this.pendingTask = null;
    }
}
