/*
 * Exposes a task run by a TaskScheduler as a ScheduledFuture. The constructor schedules a
 * CompletionTrigger bound to this wrapper and keeps the returned future, and all delay and
 * ordering queries are passed straight to that future.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledFutureWrapper extends TaskCompletion implements ScheduledFuture
{
    public final ScheduledFuture delegate;

    public ScheduledFutureWrapper(TaskScheduler taskScheduler) {
        this.delegate = taskScheduler.schedule(new CompletionTrigger(this));
    }

    /**
     * The delegate is interrupted only when the current result is a CancellationState marked
     * cancelled. Any other result cancels it without interruption.
     */
    @Override
    public final void cancel() {
        Object result = this.result;
        boolean shouldInterrupt = (result instanceof CancellationState) && ((CancellationState) result).cancelled;
        this.delegate.cancel(shouldInterrupt);
    }

    @Override
    public final int compareTo(Object other) {
        Delayed delayed = (Delayed) other;
        return delegate.compareTo(delayed);
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        return delegate.getDelay(timeUnit);
    }
}
