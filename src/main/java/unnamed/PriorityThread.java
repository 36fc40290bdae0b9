package unnamed;

/**
 * Worker thread named for font loading that lowers its own priority when started.
 */
public final class PriorityThread extends Thread {
    public final int priority;

    public PriorityThread(Runnable runnable) {
        super(runnable, "fonts-androidx");
        this.priority = 10;
    }

    @Override
    public final void run() {
        // 10 is Process.THREAD_PRIORITY_BACKGROUND; it applies only to this thread and must be set
        // inside run.
        android.os.Process.setThreadPriority(this.priority);
        super.run();
    }
}
