package unnamed;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs commands on a fixed thread pool that is shared by all instances with the same pool size.
 */
public final class SharedFixedThreadPoolExecutor implements Executor {

	public static final HashMap<IdKey, Executor> sharedExecutors = new HashMap<>();
	public int poolSize;

	@Override
	public final void execute(final Runnable command) {
		// Pools are keyed by size and created lazily under the class lock; they are never shut
		// down or removed.
		IdKey key = new IdKey(poolSize);
		Executor executor;
		synchronized (SharedFixedThreadPoolExecutor.class) {
			executor = sharedExecutors.get(key);
			if (executor == null) {
				executor = Executors.newFixedThreadPool(poolSize);
				sharedExecutors.put(key, executor);
			}
		}
		executor.execute(command);
	}
}
