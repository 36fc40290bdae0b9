/*
 * Runs tasks on an Android Handler's thread. schedule posts one runnable at once, and createWorker
 * hands out a worker bound to the same handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends SchedulerBase {

    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final DelayedRunnableScheduler createWorker() {
        return new HandlerBoundWorker(this.handler);
    }

    @Override
    public final Disposable schedule(Runnable runnable) {
        // The unit is used only in the null check below. The delay sent to the handler is always
        // zero.
        TimeUnit unit = TimeUnit.NANOSECONDS;
        if (unit != null) {
            Handler handler = this.handler;
            HandlerDisposableTask scheduledRunnable = new HandlerDisposableTask(handler, runnable);
            // Obtaining the message with a callback makes the handler run the wrapper when the
            // message is delivered. The wrapper is returned as the Disposable.
            Message message = Message.obtain(handler, scheduledRunnable);
            handler.sendMessageDelayed(message, 0L);
            return scheduledRunnable;
        }
        InsetsMarginHelper.throwNullPointer("unit == null");
        return null;
    }
}
