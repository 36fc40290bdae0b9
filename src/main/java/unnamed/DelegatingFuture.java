/*
 * ObservableFuture that forwards every listener, cancel, get and status call to a delegate future.
 * wrap returns its argument unchanged when it is already a DelegatingFuture and wraps it
 * otherwise, so repeated wrapping never nests.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class DelegatingFuture implements ObservableFuture {
    /**
     * Public and mutable; neither constructor sets it, so it stays null until something assigns
     * it.
     */
    public FutureCompleterHolder completer;
    public final ObservableFuture delegate;

    public static DelegatingFuture wrap(ObservableFuture other) {
        return other instanceof DelegatingFuture ? (DelegatingFuture) other : new DelegatingFuture(other);
    }

    /**
     * Builds its own delegate from a listener that receives this instance before the delegate
     * field is assigned.
     */
    public DelegatingFuture() {
        this.delegate = CharSetter.futureOf(new CalendarReportDrawListener(this));
    }

    public DelegatingFuture(ObservableFuture delegate) {
        Objects.requireNonNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public final void addListener(Runnable listener, Executor exec) {
        this.delegate.addListener(listener, exec);
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        return this.delegate.cancel(mayInterruptIfRunning);
    }

    public Object get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    public final boolean isDone() {
        return this.delegate.isDone();
    }

    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(timeout, unit);
    }
}
