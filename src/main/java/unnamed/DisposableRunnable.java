/*
 * Runs a wrapped Runnable and then disposes the scheduler it came from, recording the running
 * thread so a disposal from inside the task can shut down an executor directly.
 */
package unnamed;

public final class DisposableRunnable implements Disposable, Runnable {

    public final Runnable block;
    public final DelayedRunnableScheduler disposable;

    public Thread runningThread;

    public DisposableRunnable(Runnable runnable, DelayedRunnableScheduler disposable) {
        block = runnable;
        this.disposable = disposable;
    }

    @Override
    public final void dispose() {
        // Inside run(), an ExecutorScheduler is marked disposed once and its executor is shut
        // down, which stops new tasks but lets queued ones finish.
        if (runningThread == Thread.currentThread() && disposable instanceof ExecutorScheduler) {
            ExecutorScheduler scheduler = (ExecutorScheduler) disposable;
            if (!scheduler.disposed) {
                scheduler.disposed = true;
                scheduler.executor.shutdown();
            }
        } else {
            disposable.dispose();
        }
    }

    @Override
    public final void run() {
        runningThread = Thread.currentThread();
        try {
            block.run();
        } finally {
            dispose();
            runningThread = null;
        }
    }
}
