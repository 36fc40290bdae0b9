/*
 * Adapts a Callable to RunnableScheduledFuture with an absolute trigger time in milliseconds, so
 * getDelay and compareTo are measured against the wall clock. The result lives in resultFuture,
 * built from a ContextLauncherHolder that captures this future, the handler and the callable. run
 * hands the callable's result or exception to the completer held in pendingCompleter. cancel,
 * isCancelled, isDone and both get methods delegate to resultFuture.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class HandlerScheduledFuture implements RunnableScheduledFuture {
    /**
     * Holds at most one completer. run clears it with getAndSet(null), so a completer placed here
     * is completed by only one run call, even if run is called again or from several threads.
     */
    public final AtomicReference pendingCompleter = new AtomicReference(null);
    public final long triggerTimeMillis;
    public final Callable callable;
    public final FutureHolder resultFuture;

    public HandlerScheduledFuture(Handler handler, long j, Callable callable) {
        this.triggerTimeMillis = j;
        this.callable = callable;
        this.resultFuture = CharSetter.getFuture(new ContextLauncherHolder(this, handler, callable));
    }

    @Override
    public final boolean isPeriodic() {
        return false;
    }

    @Override
    public final boolean cancel(boolean z) {
        return this.resultFuture.cancel(z);
    }

    @Override
    public final int compareTo(Object obj) {
        Delayed delayed = (Delayed) obj;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Orders by remaining delay: a task due in 200 ms sorts before one due in 1000 ms. Overdue
        // tasks have negative delays and sort first.
        return Long.compare(getDelay(timeUnit), delayed.getDelay(timeUnit));
    }

    @Override
    public final long getDelay(TimeUnit unit) {
        return unit.convert(this.triggerTimeMillis - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override
    public final boolean isCancelled() {
        return this.resultFuture.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.resultFuture.future.isDone();
    }

    @Override
    public final void run() {
        FutureCompleterHolder futureCompleterHolder = (FutureCompleterHolder) this.pendingCompleter.getAndSet(null);
        if (futureCompleterHolder != null) {
            try {
                futureCompleterHolder.setValue(this.callable.call());
            } catch (Exception e) {
                futureCompleterHolder.setException(e);
            }
        }
    }

    @Override
    public final Object get() {
        return this.resultFuture.future.get();
    }

    @Override
    public final Object get(long j, TimeUnit unit) throws InterruptedException, TimeoutException {
        return this.resultFuture.future.get(j, unit);
    }
}
