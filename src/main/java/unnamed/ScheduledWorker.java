/*
 * Worker that schedules tasks on a shared tl3 while tracking them in its own containers, so one
 * dispose call stops further scheduling. a() tracks tasks in queue and b() in timedQueue, and both
 * containers are handed to tasks at construction.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class ScheduledWorker extends v0e {
    public volatile boolean disposed;
    public final tl3 scheduler;
    public final eg9 queue;
    public final ok3 timedQueue;
    public final eg9 tasks;

    public ScheduledWorker(tl3 scheduler) {
        this.scheduler = scheduler;
        eg9 queue = new eg9();
        this.queue = queue;
        ok3 timedQueue = new ok3();
        this.timedQueue = timedQueue;
        eg9 tasks = new eg9();
        this.tasks = tasks;
        tasks.b(queue);
        tasks.b(timedQueue);
    }

    @Override
    public final e45 a(Runnable run) {
        // Once disposed, returns pl5.INSTANCE and schedules nothing.
        if (this.disposed) {
            return pl5.INSTANCE;
        }
        return this.scheduler.c(run, TimeUnit.MILLISECONDS, this.queue);
    }

    @Override
    public final e45 b(Runnable runnable, TimeUnit timeUnit) {
        if (this.disposed) {
            return pl5.INSTANCE;
        }
        h6b scheduler = this.scheduler;
        ok3 timedQueue = this.timedQueue;
        return scheduler.c(runnable, timeUnit, timedQueue);
    }

    @Override
    public final void dispose() {
        // Later calls find disposed already set and do nothing.
        if (!this.disposed) {
            this.disposed = true;
            this.tasks.dispose();
        }
    }
}
