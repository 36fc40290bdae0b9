/*
 * Chains an input future through an async transform into a second future, and exposes the final
 * result through the inherited delegate and result sink. run() waits for the input, applies the
 * transform, then either cancels the produced future or attaches a listener to it. It then clears
 * the input and transform and releases doneLatch. The get overloads wait on the input, then
 * doneLatch, then the produced future, before reading the delegate. cancel() hands its interrupt
 * flag to run() through a one-slot queue, so a future produced after the cancel is still cancelled
 * with that flag.
 */
package unnamed;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ChainedFuture extends DelegatingFuture implements Runnable {
    public AsyncTransform function;
    public CallbackFuture inputFuture;
    public volatile CallbackFuture outputFuture;
    /**
     * Capacity one: it receives the flag from a cancel the delegate accepted, and run() takes it
     * only when it finds the delegate already cancelled.
     */
    public final LinkedBlockingQueue cancelQueue = new LinkedBlockingQueue(1);
    /**
     * Counted down once in run()'s finally block, so get() waiters wake whether run() completed,
     * failed or returned early.
     */
    public final CountDownLatch doneLatch = new CountDownLatch(1);

    public ChainedFuture(AsyncTransform function, CallbackFuture future) {
        this.function = function;
        future.getClass();
        this.inputFuture = future;
    }

    /**
     * Spends one nanosecond budget across the input wait, doneLatch and the produced future,
     * subtracting each wait's elapsed time; a 100 ms timeout whose input wait takes 30 ms leaves
     * about 70 ms for the rest. When the delegate is already done, the full timeout goes straight
     * to it.
     */
    @Override
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!this.delegate.isDone()) {
            TimeUnit performanceTimeUnit = TimeUnit.NANOSECONDS;
            if (timeUnit != performanceTimeUnit) {
                timeout = performanceTimeUnit.convert(timeout, timeUnit);
                timeUnit = performanceTimeUnit;
            }
            CallbackFuture input = this.inputFuture;
            if (input != null) {
                long nanos = System.nanoTime();
                input.get(timeout, timeUnit);
                // Math.max keeps a zero or negative clock difference from enlarging the remaining
                // budget.
                timeout -= Math.max(0L, System.nanoTime() - nanos);
            }
            long nanos2 = System.nanoTime();
            if (!this.doneLatch.await(timeout, timeUnit)) {
                throw new TimeoutException();
            }
            timeout -= Math.max(0L, System.nanoTime() - nanos2);
            CallbackFuture output = this.outputFuture;
            if (output != null) {
                output.get(timeout, timeUnit);
            }
        }

        return this.delegate.get(timeout, timeUnit);
    }

    /**
     * Only a true result from the delegate's cancel leads to handing the flag to run() and
     * cancelling the input and produced futures; otherwise false is returned and nothing else is
     * touched.
     */
    @Override
    public final boolean cancel(boolean z) {
        boolean delegateCancelled = this.delegate.cancel(z);
        if (delegateCancelled) {
            // Hand the interrupt flag on to run(), retrying until the put succeeds
            boolean interrupted = false;
            // An interrupt during put does not abort the hand-off; the caller's interrupt status
            // is restored after the loop, or before any other failure is rethrown.
            while (true) {
                try {
                    this.cancelQueue.put(z);
                    break;
                } catch (InterruptedException e) {
                    interrupted = true;
                } catch (Throwable th) {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    throw th;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }

            CallbackFuture future = this.inputFuture;
            if (future != null) {
                future.cancel(z);
            }

            CallbackFuture future2 = this.outputFuture;
            if (future2 != null) {
                future2.cancel(z);
            }
        }

        return delegateCancelled;
    }

    /**
     * Waits on the input without reacting to interrupts. A cancelled input cancels this future
     * with false, and a failed input hands its cause to the result sink. Exceptions and errors
     * from the transform go there too, with UndeclaredThrowableException unwrapped to its cause.
     */
    @Override
    public final void run() {
        try {
            try {
                Object input;
                try {
                    input = MediaUtils2.awaitUninterruptibly(this.inputFuture);
                } catch (CancellationException ignored) {
                    cancel(false);
                    return;
                } catch (ExecutionException cause) {
                    ResultSink sink = this.resultSink;
                    if (sink != null) {
                        sink.setException(cause.getCause());
                    }
                    return;
                }
                CallbackFuture computedFuture = function.apply(input);
                this.outputFuture = computedFuture;

                // Checked only after outputFuture is published: a cancel before this point is
                // caught here and its flag applied to the produced future, while a later cancel
                // sees outputFuture and cancels it itself.
                boolean delegateCancelled = this.delegate.isCancelled();
                if (delegateCancelled) {
                    // The take blocks until cancel() has put its flag, which it does right after
                    // the delegate accepts the cancel.
                    computedFuture.cancel((Boolean) takeUninterruptibly(this.cancelQueue));

                    this.outputFuture = null;
                } else {
                    computedFuture.addListener(
                            new DelayedRunnable(this, computedFuture, false, 6),
                            CursorUtils.executor()
                    );
                }
            } catch (UndeclaredThrowableException fallback) {
                ResultSink sink = this.resultSink;
                if (sink != null) {
                    sink.setException(fallback.getCause());
                }
            } catch (Exception e) {
                ResultSink sink = this.resultSink;
                if (sink != null) {
                    sink.setException(e);
                }
            } catch (Error err) {
                ResultSink sink = this.resultSink;
                if (sink != null) {
                    sink.setException(err);
                }
            }
        } finally {
            // Clearing these lets get() and cancel() skip the input afterwards; the latch is
            // released last, so waiters that wake from it see the cleared fields.
            this.function = null;
            this.inputFuture = null;

            this.doneLatch.countDown();
        }
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        if (!this.delegate.isDone()) {
            CallbackFuture input = this.inputFuture;
            if (input != null) {
                input.get();
            }
            this.doneLatch.await();

            CallbackFuture output = this.outputFuture;
            if (output != null) {
                output.get();
            }
        }

        return this.delegate.get();
    }

    /**
     * Retries take() after each interrupt, and re-sets the thread's interrupt flag before
     * returning the element or rethrowing another failure.
     */
    public static Object takeUninterruptibly(LinkedBlockingQueue queue) {
        boolean interrupted = false;
        while (true) {
            try {
                Object value = queue.take();
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }

                return value;
            } catch (InterruptedException e) {
                interrupted = true;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
    }
}
