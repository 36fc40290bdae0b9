/*
 * Runs a wrapped task and reports failures to the future held by a calendar draw listener, in one
 * of three modes fixed at construction. Only Exception is caught, so an Error passes through in
 * every mode.
 */
package unnamed;

public final class TaskRunnable3 implements Runnable {
    public final int mode;
    public final Runnable task;
    public final CalendarReportDrawListener listener;

    public TaskRunnable3(Runnable runnable, CalendarReportDrawListener calendarReportDrawListener, int mode) {
        this.mode = mode;
        this.task = runnable;
        this.listener = calendarReportDrawListener;
    }

    public final void run() {
        switch (this.mode) {
            // Mode 0 records the exception on the future and then rethrows it to the caller.
            case 0:
                try {
                    this.task.run();
                    return;
                } catch (Exception e) {
                    ((ScheduledFutureWrapper) this.listener.future).setException(e);
                    throw e;
                }
            // Mode 1 records the exception and swallows it; on success the future is left
            // untouched.
            case 1:
                try {
                    this.task.run();
                    return;
                } catch (Exception e2) {
                    ((ScheduledFutureWrapper) this.listener.future).setException(e2);
                    return;
                }
            // Any other mode completes the future with null on success, or records the exception
            // on failure.
            default:
                // The future is cast before the task runs, so a wrong future type throws before
                // any work starts.
                TaskCompletion taskCompletion = ((ScheduledFutureWrapper) this.listener.future);
                try {
                    this.task.run();
                    taskCompletion.set(null);
                    return;
                } catch (Exception e3) {
                    taskCompletion.setException(e3);
                    return;
                }
        }
    }
}
