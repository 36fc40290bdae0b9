/*
 * Runnable that, when run, submits a TaskRunnable3 wrapping the stored task and callback to the
 * owner's executor, so the work runs on that executor rather than on the calling thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorDispatch implements Runnable {

    public final int mode;
    public final ScheduledExecutorHolder owner;
    public final Runnable task;
    public final CalendarReportDrawListener callback;

    public ExecutorDispatch(ScheduledExecutorHolder scheduledExecutorHolder, Runnable runnable, CalendarReportDrawListener calendarReportDrawListener, int i) {
        this.mode = i;
        this.owner = scheduledExecutorHolder;
        this.task = runnable;
        this.callback = calendarReportDrawListener;
    }

    public final void run() {
        // The dispatch mode is translated, not copied: 0 gives TaskRunnable3 mode 0, 1 gives mode
        // 2, and any other value gives mode 1.
        switch (this.mode) {
            case 0:
                Executor executor = this.owner.executor;
                Runnable taskRunnable1 = new TaskRunnable3(this.task, this.callback, 0);
                executor.execute(taskRunnable1);
                return;
            case 1:
                Executor executor2 = this.owner.executor;
                Runnable taskRunnable2 = new TaskRunnable3(this.task, this.callback, 2);
                executor2.execute(taskRunnable2);
                return;
            default:
                Executor executor3 = this.owner.executor;
                Runnable taskRunnable3 = new TaskRunnable3(this.task, this.callback, 1);
                executor3.execute(taskRunnable3);
                return;
        }
    }
}
