/*
 * Each instance builds a fixed-size priority-ordered download pool, a single-thread executor and a
 * download dispatcher.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class ExecutorHolder {
    /**
     * Twice the processor count plus one; for example, 4 processors give 9 threads.
     */
    public static final int POOL_SIZE = (Runtime.getRuntime().availableProcessors() * 2) + 1;
    public final DownloadThreadPoolExecutor downloadThreadPool;
    public final ExecutorService singleExecutor;
    public final DownloadDispatcher downloadDispatcher;

    public ExecutorHolder() {
        ConfigurableThreadFactory threadFactory = new ConfigurableThreadFactory(3);
        PriorityBlockingQueue priorityBlockingQueue = new PriorityBlockingQueue();
        int poolSize = POOL_SIZE;
        // Core and maximum sizes are equal and the queue is unbounded, so the pool stays at
        // POOL_SIZE threads; with no comparator given, queued tasks follow their natural ordering.
        this.downloadThreadPool = new DownloadThreadPoolExecutor(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS, priorityBlockingQueue, threadFactory);
        this.singleExecutor = Executors.newSingleThreadExecutor();
        this.downloadDispatcher = new DownloadDispatcher();
    }
}
