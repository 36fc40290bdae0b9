/*
 * Scheduling base whose one-argument schedule forwards to the abstract two-argument form with
 * TimeUnit.NANOSECONDS; subclasses supply that form.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class DelayedRunnableScheduler implements Disposable {
    public Disposable schedule(Runnable runnable) {
        return schedule(runnable, TimeUnit.NANOSECONDS);
    }

    public abstract Disposable schedule(Runnable runnable, TimeUnit timeUnit);
}
