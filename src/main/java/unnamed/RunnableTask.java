/*
 * Future that runs a wrapped Runnable and records any thrown failure on the future before
 * rethrowing it.
 */
package unnamed;

public final class RunnableTask extends FutureBase.TaskFuture implements Runnable {

    public final Runnable task;

    public RunnableTask(Runnable r) {
        // Fails at construction when the runnable is null.
        r.getClass();
        this.task = r;
    }

    @Override
    public final String describe() {
        return "task=[" + this.task + "]";
    }

    @Override
    public final void run() {
        try {
            this.task.run();
            return;
        } catch (Throwable throwable) {
            setFailure(throwable);
            throw throwable;
        }
    }
}
