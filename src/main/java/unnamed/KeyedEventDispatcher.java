/*
 * Delivers a CameraErrorState, built from the code and retry flag, to the listener registered
 * under a key: the map lookup runs under the lock, the listener runs outside it, and an unknown
 * key is ignored.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class KeyedEventDispatcher {
    public final Object lock = new Object();
    public final LinkedHashMap entries = new LinkedHashMap();

    public final void dispatchEvent(int errorCode, String key, boolean willRetry) {
        key.getClass();
        CacheEntry entry;
        synchronized (this.lock) {
            entry = (CacheEntry) this.entries.get(new CacheKey(key));
        }
        if (entry == null) {
            return;
        }
        entry.listener.onEvent(new CameraErrorState(errorCode, willRetry));
    }
}
