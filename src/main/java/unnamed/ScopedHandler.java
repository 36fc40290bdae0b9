/*
 * Handler bound to a given Looper. On the message code Integer.MAX_VALUE it runs the owner's
 * pending task if one is set and then clears it; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class ScopedHandler extends Handler {
    public final ThrottledRunner owner;

    public ScopedHandler(ThrottledRunner throttledRunner, Looper looper) {
        super(looper);
        this.owner = throttledRunner;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == Integer.MAX_VALUE) {
            ThrottledRunner owner = this.owner;
            Runnable pendingTask = owner.pendingTask;
            if (pendingTask != null) {
                pendingTask.run();
            }
            // The task is cleared whether or not it was set, so each stored task runs at most
            // once.
            owner.pendingTask = null;
        }
    }
}
