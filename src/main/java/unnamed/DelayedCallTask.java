/*
 * Scheduled task that, when run, resumes its callback on the owner thread. The long given to the
 * constructor goes to ScheduledTask, and toString appends the callback.
 */
package unnamed;

public final class DelayedCallTask extends ScheduledTask {
    public final Continuation3 callback;
    public final ThreadBase owner;

    public DelayedCallTask(ThreadBase threadBase, long j, Continuation3 continuation3) {
        super(j);
        this.owner = threadBase;
        this.callback = continuation3;
    }

    @Override
    public final void run() {
        this.callback.resumeOn(this.owner);
    }

    @Override
    public final String toString() {
        return super.toString() + this.callback;
    }
}
