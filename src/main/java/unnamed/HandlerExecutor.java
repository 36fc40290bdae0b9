/*
 * Runs each submitted task by posting it to the wrapped Android Handler, so tasks run later, in
 * post order, on that handler's looper thread.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final int mode;
    public final Handler handler;

    public HandlerExecutor(Handler handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        int mode = this.mode;
        this.handler.post(runnable);
    }
}
