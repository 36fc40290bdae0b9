/*
 * Queue of expiring entries that are expired in order from the head. With a non-null time unit,
 * the constructor starts a one-thread scheduled executor that runs this cleaner first after one
 * interval, then one interval after each run ends. With a null unit nothing is scheduled, and run
 * happens only when called.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class TimedQueueCleaner implements Runnable {
    public final ConcurrentLinkedQueue<ExpiringEntry> entries;
    public final ExpiryHandler expiryHandler;
    public final ScheduledExecutorService executor;
    public final ScheduledFuture<?> future;
    public final long intervalNanos;
    public final ThreadFactory threadFactory;

    public TimedQueueCleaner(long l, TimeUnit timeUnit, ThreadFactory threadFactory) {
        ScheduledExecutorService executorService;
        ScheduledFuture<?> scheduledFuture;
        this.intervalNanos = timeUnit != null ? timeUnit.toNanos(l) : 0L;
        this.entries = new ConcurrentLinkedQueue<>();
        this.expiryHandler = new ExpiryHandler();
        this.threadFactory = threadFactory;
        if (timeUnit != null) {
            executorService = Executors.newScheduledThreadPool(1, ThreadFactoryHolder.DEFAULT_THREAD_FACTORY);
            long interval = this.intervalNanos;
            // scheduleWithFixedDelay rejects a delay of zero or less, so a non-null unit with l at
            // or below 0 throws IllegalArgumentException here.
            scheduledFuture = executorService.scheduleWithFixedDelay(this, interval, interval, TimeUnit.NANOSECONDS);
        } else {
            executorService = null;
            scheduledFuture = null;
        }
        this.executor = executorService;
        this.future = scheduledFuture;
    }

    @Override
    public final void run() {
        if (this.entries.isEmpty()) {
            return;
        }
        long now = System.nanoTime();
        Iterator<ExpiringEntry> it = this.entries.iterator();
        while (it.hasNext()) {
            ExpiringEntry next = it.next();
            // stop at the first entry that has not expired yet
            if (next.expiresAt > now) {
                return;
            }
            // remove returns false if another thread already took the entry, so only one caller
            // expires it.
            if (this.entries.remove(next)) {
                this.expiryHandler.expire(next);
            }
        }
    }
}
