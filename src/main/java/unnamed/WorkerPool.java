/*
 * Creates a fixed number of PoolWorker instances from one ThreadFactory and keeps a round-robin
 * counter that starts at 0.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class WorkerPool {
    public final int size;
    public final PoolWorker[] threads;
    public long roundRobinIndex = 0;

    public WorkerPool(ThreadFactory threadFactory, int size) {
        this.size = size;
        this.threads = new PoolWorker[size];
        // Size 0 gives an empty pool; a negative size throws NegativeArraySizeException when the
        // array is created.
        for (int i = 0; i < size; i++) {
            this.threads[i] = new PoolWorker(threadFactory);
        }
    }
}
