/*
 * Static helpers for building executors. They keep a default thread factory captured once at class
 * load, create scheduled pools that reject non-positive sizes, and wrap a thread factory with a
 * name through NamedThreadFactory.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public abstract class ThreadPools {
    public static final int[] BACKOFF_STEPS = {19, 16, 13, 10, 0, -2, -4, -5, -6, -8};
    public static final ThreadFactory DEFAULT_THREAD_FACTORY;

    static {
        ThreadFactory threadFactoryDefaultThreadFactory = Executors.defaultThreadFactory();
        threadFactoryDefaultThreadFactory.getClass();
        DEFAULT_THREAD_FACTORY = threadFactoryDefaultThreadFactory;
    }

    public static ScheduledExecutorService newScheduledExecutor(ScheduledThreadFactory threadFactory, int i) {
        // A zero or negative thread count is logged and null is returned instead of an exception
        // being thrown, so callers must handle a null executor.
        if (i <= 0) {
            Logger8.log(StringFormatter.format(i, "Threads (", ") must be > 0"));
            return null;
        }
        ScheduledExecutorService scheduledExecutorServiceNewScheduledThreadPool = Executors.newScheduledThreadPool(i, threadFactory);
        scheduledExecutorServiceNewScheduledThreadPool.getClass();
        return scheduledExecutorServiceNewScheduledThreadPool;
    }

    public static NamedThreadFactory newNamedThreadFactory(ThreadFactory threadFactory, String str) {
        threadFactory.getClass();
        // A new ThreadSetup(0) is created for each wrapped factory.
        return new NamedThreadFactory(threadFactory, str, new ThreadSetup(0));
    }
}
