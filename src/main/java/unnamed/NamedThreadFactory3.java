/*
 * Creates threads from the platform default factory and names each one with the prefix plus a
 * running number. Every task runs inside a DelayedDismissRunnable that also receives this factory.
 * Priority and thread policy are not applied in newThread itself.
 */
package unnamed;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory3 implements ThreadFactory {
    public static final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String namePrefix;
    public final AtomicLong threadIndex = new AtomicLong();
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public NamedThreadFactory3(String prefix, int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.namePrefix = prefix;
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }

    @Override
    public final Thread newThread(Runnable task) {
        Runnable wrappedTask = new DelayedDismissRunnable(12, this, task);
        Thread thread = defaultFactory.newThread(wrappedTask);
        Locale locale = Locale.ROOT;
        // The atomic increment gives concurrent callers distinct numbers starting at 0, so prefix
        // "io" names the first thread "io Thread #0".
        long indexCount = this.threadIndex.getAndIncrement();
        String newName = this.namePrefix + " Thread #" + indexCount;
        thread.setName(newName);
        return thread;
    }
}
