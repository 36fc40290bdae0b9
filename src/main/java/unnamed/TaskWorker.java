/*
 * Wraps one pooled worker for a single user. The constructor takes a queued worker or creates one,
 * b schedules runnables on it with a local disposable set, and dispose puts the worker back in the
 * pool queue with an expiry time. The disposed flag makes the return happen at most once.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskWorker extends v0e {
    public final AtomicBoolean disposed = new AtomicBoolean();
    public final xh8 pool;
    public final ok3 disposables;
    public final zh8 worker;

    public TaskWorker(xh8 pool) {
        this.pool = pool;
        this.disposables = new ok3();
        zh8 taskWorker;
        // When pool.c.b is set, the shared ai8.e is used instead of drawing from the queue.
        if (!pool.c.b) {
            do {
                if (pool.b.isEmpty()) {
                    taskWorker = new zh8(pool.f);
                    pool.c.b(taskWorker);
                    break;
                } else {
                    taskWorker = (zh8) pool.b.poll();
                }
            } while (taskWorker == null);
        } else {
            taskWorker = ai8.e;
        }
        this.worker = taskWorker;
    }

    @Override
    public final e45 b(Runnable runnable, TimeUnit unit) {
        // Once the disposable set is disposed, new work is refused with pl5.INSTANCE.
        if (this.disposables.b) {
            return pl5.INSTANCE;
        }
        h6b worker = this.worker;
        ok3 disposables = this.disposables;
        return worker.c(runnable, TimeUnit.NANOSECONDS, disposables);
    }

    @Override
    public final void dispose() {
        // Only the first dispose call passes this check, so the worker is offered back once, not
        // twice.
        if (this.disposed.compareAndSet(false, true)) {
            this.disposables.dispose();
            xh8 pool = this.pool;
            pool.getClass();
            // System.nanoTime is in nanoseconds; with pool.a at 60,000,000,000, the worker expires
            // 60 seconds after being returned.
            long expiryTime = System.nanoTime() + pool.a;
            zh8 worker = this.worker;
            worker.c = expiryTime;
            pool.b.offer(worker);
        }
    }
}
