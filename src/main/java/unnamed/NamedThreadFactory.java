package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Creates threads that all carry the same name.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;
    public final String threadName;

    public NamedThreadFactory(String threadName, int kind) {
        this.kind = kind;
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                Thread thread = new Thread(runnable, this.threadName);
                // Kind 0 runs threads at maximum priority; every other kind gives them the default
                // priority.
                thread.setPriority(Thread.MAX_PRIORITY);
                return thread;
            case 1:
                return new Thread(runnable, this.threadName);
            default:
                return new Thread(runnable, this.threadName);
        }
    }
}
