/*
 * Runs when a cached future finishes, holding the cache monitor and then its lock object. It moves
 * the entry for its key out of the pending map and, on success, into the weak-reference map. It
 * always returns null.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiFunction;

/**
 * Completion handler that drops a pending future from the cache once it completes and,
 * on success, keeps a weak reference to its value.
 */
public final class CacheFutureCompletion implements BiFunction {
    public final WeakFutureCache cache;
    public final Object key;
    public final CompletableFuture future;

    public CacheFutureCompletion(WeakFutureCache cache, Object key, CompletableFuture future) {
        this.cache = cache;
        this.key = key;
        this.future = future;
    }

    @Override
    public final Object apply(Object value, Object error) {
        WeakFutureCache cache = this.cache;
        Object key = this.key;
        CompletableFuture future = this.future;
        Throwable throwable = (Throwable) error;
        synchronized (cache) {
            synchronized (cache.lock) {
                // Identity check: only the future this handler was made for is removed, so a newer
                // future stored under the same key stays pending. A failed future leaves no weak
                // entry.
                if (cache.pending.get(key) == future) {
                    cache.pending.remove(key);
                    if (throwable == null) {
                        cache.refs.put(key, new WeakReference(value));
                    }
                }
            }
        }
        return null;
    }
}
