/*
 * Reads purge settings from system properties once, during class initialization. When purging is
 * enabled, it starts a shared single-thread scheduled executor that runs a purge task every
 * purgePeriodSeconds seconds. The executor is published through the atomic reference so that it is
 * created only once.
 */
package unnamed;

import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public abstract class SchedulerPurge {
    public static final AtomicReference purgeService = new AtomicReference();
    public static final ConcurrentHashMap purgeTasks = new ConcurrentHashMap();
    public static final boolean purgeEnabled;
    public static final int purgePeriodSeconds;

    static {
        Properties properties = System.getProperties();
        boolean enabled;
        // Purging defaults to on; once the property is present, only the text "true" in any letter
        // case keeps it on, and any other text turns it off.
        if (properties.containsKey("rx2.purge-enabled")) {
            enabled = Boolean.parseBoolean(properties.getProperty("rx2.purge-enabled"));
        } else {
            enabled = true;
        }
        int period;
        // The period is read only when purging is on; a missing or non-numeric value gives 1
        // second, and a value of zero or below makes scheduleAtFixedRate throw
        // IllegalArgumentException during class initialization.
        if (enabled && properties.containsKey("rx2.purge-period-seconds")) {
            try {
                period = Integer.parseInt(properties.getProperty("rx2.purge-period-seconds"));
            } catch (NumberFormatException e) {
                period = 1;
            }
        } else {
            period = 1;
        }
        purgeEnabled = enabled;
        purgePeriodSeconds = period;
        if (enabled) {
            // Starts the shared purge executor only once, even when threads race here
            retry:
            while (true) {
                AtomicReference reference = purgeService;
                ScheduledExecutorService current = (ScheduledExecutorService) reference.get();
                if (current != null) {
                    break;
                }
                ScheduledExecutorService created = Executors.newScheduledThreadPool(1, new NamedThreadFactory2("RxSchedulerPurge"));
                do {
                    // If another thread stores its executor first, the compare-and-set fails and
                    // this thread's unused executor is shut down; the next pass then sees the
                    // stored one and leaves the loop.
                    if (reference.compareAndSet(current, created)) {
                        TaskRunnable2 purgeTask = new TaskRunnable2(5);
                        long delay = purgePeriodSeconds;
                        created.scheduleAtFixedRate(purgeTask, delay, delay, TimeUnit.SECONDS);
                        break retry;
                    }
                } while (reference.get() == current);
                created.shutdownNow();
            }
        }
    }
}
