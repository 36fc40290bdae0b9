/*
 * Holds one shared instance and one static WeakHashMap, whose entries drop once their keys become
 * unreachable.
 */
package unnamed;

import java.util.WeakHashMap;

public final class WeakCache {
    public static final WeakCache INSTANCE;
    public static final WeakHashMap cache;

    static {
        WeakCache weakCache = new WeakCache();
        INSTANCE = weakCache;

        cache = new WeakHashMap();
    }
}
