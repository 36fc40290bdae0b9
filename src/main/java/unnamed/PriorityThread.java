package unnamed;

/**
 * Worker thread named for font loading that lowers its own priority when started.
 */
public final class PriorityThread extends Thread {
    public final int priority;

    public PriorityThread(Runnable runnable) {
        super(runnable, "fonts-androidx");
        this.priority = android.os.Process.THREAD_PRIORITY_BACKGROUND;
    }

    @Override
    public final void run() {
        // The priority applies only to this thread and must be set
        // inside run.
        android.os.Process.setThreadPriority(this.priority);
        super.run();
    }
}
