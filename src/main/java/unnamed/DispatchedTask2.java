/*
 * Pairs a Runnable with a scheduled time and a flag kept by ScheduledRunnable; run calls the
 * wrapped task directly on the caller's thread.
 */
package unnamed;

public final class DispatchedTask2 extends ScheduledRunnable {
    public final Runnable task;

    public DispatchedTask2(Runnable task, long time, boolean isRepeating) {
        super(time, isRepeating);
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Task[");
        Runnable runnable = this.task;
        sb.append(runnable.getClass().getSimpleName());
        sb.append('@');
        sb.append(ComposeUtils.hexAddress(runnable));
        sb.append(", ");
        sb.append(this.scheduledTime);
        sb.append(", ");
        // The isRepeating flag prints as Blocking when true and Non-blocking when false, after the
        // task's class name, hex address and scheduled time.
        return ChildViews.appendAndBuild(sb, this.isRepeating ? "Blocking" : "Non-blocking", ']');
    }
}
