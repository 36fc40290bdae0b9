/*
 * Runs scheduled runnables one at a time on an Executor. schedule queues a task and submits this
 * worker only when the work counter rises from zero, and run drains the queue on the executor
 * until the counter returns to zero. Disposal sets a volatile flag that both paths check, and
 * whichever side holds the drain role at that moment clears the queue.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ExecutorWorker extends DelayedRunnableScheduler implements Runnable {
    public volatile boolean disposed;
    public final Executor executor;
    public final TaskQueue queue;
    public final DisposableGroup tasks = new DisposableGroup();
    public final AtomicInteger wip = new AtomicInteger();

    public ExecutorWorker(Executor executor) {
        this.executor = executor;
        this.queue = new TaskQueue(4);
    }

    @Override
    public final Disposable schedule(Runnable run) {
        if (this.disposed) {
            return EmptyDisposable.INSTANCE;
        }
        DisposableRunnable2 bookkeeping = new DisposableRunnable2(run);
        this.queue.offer(bookkeeping);
        // Only the 0-to-1 transition submits the drain loop. With three quick schedules, the first
        // submits the loop and the other two just raise wip to 3.
        if (this.wip.getAndIncrement() == 0) {
            try {
                this.executor.execute(this);
            } catch (RejectedExecutionException ex) {
                // A rejecting executor ends the worker: it is marked disposed, queued tasks are
                // dropped and the exception is reported.
                this.disposed = true;
                this.queue.clear();
                ImageUtils.deliverError(ex);
                return EmptyDisposable.INSTANCE;
            }
        }
        return bookkeeping;
    }

    @Override
    public final Disposable schedule(Runnable run, TimeUnit unit) {
        return schedule(run);
    }

    @Override
    public final void dispose() {
        if (!this.disposed) {
            this.disposed = true;
            this.tasks.dispose();
            // Raising wip claims the drain role. If wip was zero no run loop is active, so the
            // queue is cleared here; otherwise the running loop sees the flag and clears it.
            if (this.wip.getAndIncrement() == 0) {
                this.queue.clear();
            }
        }
    }

    @Override
    public final void run() {
        int missed = 1;
        TaskQueue q = this.queue;
        while (!this.disposed) {
            while (true) {
                Runnable run = (Runnable) q.poll();
                Runnable r = run;
                if (run == null) {
                    if (this.disposed) {
                        q.clear();
                        return;
                    }
                    // Subtracts the work counted so far; a nonzero result means more schedules
                    // arrived meanwhile, so polling resumes.
                    missed = this.wip.addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                    break;
                } else {
                    r.run();
                    if (this.disposed) {
                        q.clear();
                        return;
                    }
                }
            }
        }
        q.clear();
    }
}
