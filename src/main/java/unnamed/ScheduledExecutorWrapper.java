/*
 * Adapts a ScheduledExecutorService so that each scheduled job is first wrapped in a task object.
 * The returned future pairs that task with the future the delegate returns. Plain execution
 * methods come from ExecutorServiceWrapper, which receives the same delegate through super.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledExecutorWrapper extends ExecutorServiceWrapper implements ScheduledExecutorService {
    /**
     * Kept with its scheduled type so the schedule methods can reach those calls; the superclass
     * holds the same instance.
     */
    public final ScheduledExecutorService delegate;

    public ScheduledExecutorWrapper(ScheduledExecutorService delegate) {
        super(delegate);
        this.delegate = delegate;
    }

    @Override
    public final ScheduledFuture schedule(Runnable command, long delay, TimeUnit unit) {
        // The Runnable is adapted to a Callable that returns null, so one-shot Runnables and
        // Callables both take the CallableFutureTask path.
        CallableFutureTask task = new CallableFutureTask(Executors.callable(command, null));
        ScheduledFuture future = this.delegate.schedule(task, delay, unit);
        return new WrappedScheduledFuture(task, future);
    }

    @Override
    public final ScheduledFuture scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        // Periodic jobs are wrapped in RunnableTask instead of CallableFutureTask, and the
        // delegate runs that wrapper on each period.
        RunnableTask task = new RunnableTask(command);
        ScheduledFuture future = this.delegate.scheduleAtFixedRate(task, initialDelay, period, unit);
        return new WrappedScheduledFuture(task, future);
    }

    @Override
    public final ScheduledFuture scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        RunnableTask task = new RunnableTask(command);
        ScheduledFuture future = this.delegate.scheduleWithFixedDelay(task, initialDelay, delay, unit);
        return new WrappedScheduledFuture(task, future);
    }

    @Override
    public final ScheduledFuture schedule(Callable callable, long delay, TimeUnit unit) {
        CallableFutureTask task = new CallableFutureTask(callable);
        ScheduledFuture future = this.delegate.schedule(task, delay, unit);
        return new WrappedScheduledFuture(task, future);
    }
}
