/*
 * Thread-safe memoizing map from string keys to values made by a caller-supplied factory, where a
 * null result is remembered like any other.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class LazyCache {
    public final ConcurrentHashMap cache;

    /**
     * Variant 1 uses the map's default constructor; any other value passes 16 as the initial
     * capacity.
     */
    public LazyCache(int variant) {
        switch (variant) {
            case 1:
                this.cache = new ConcurrentHashMap();
                return;
            default:
                this.cache = new ConcurrentHashMap(16);
                return;
        }
    }

    // null results are stored as a marker so the factory runs only once per key
    public Object getOrCompute(String key, NoArgFunction factory) {
        // The first read takes no lock. On a miss, a second lookup inside the synchronized block
        // ensures that only one thread runs the factory for a key. Misses on other keys wait on
        // the same lock.
        Object value = this.cache.get(key);
        if (value == null) {
            synchronized (this.cache) {
                Object stored = this.cache.get(key);
                if (stored == null) {
                    Object created = factory.invoke();
                    stored = created == null ? ErrorDataHolder.EMPTY : created;
                    this.cache.put(key, stored);
                }
                // The marker is turned back into null on both the locked and the unlocked path.
                if (stored == ErrorDataHolder.EMPTY) {
                    return null;
                }
                return stored;
            }
        }
        if (value == ErrorDataHolder.EMPTY) {
            return null;
        }
        return value;
    }
}
