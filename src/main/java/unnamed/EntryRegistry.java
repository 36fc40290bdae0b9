/*
 * Groups entry buckets by range key, building eager buckets at construction and lazy ones on
 * lookup. The constructor builds a bucket for each given key through an EntryLoader and keeps only
 * the non-empty ones. getEntry serves eager keys from that map. It builds and caches lazy buckets
 * when CollectionHelper.contains matches the key against the eager keys.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

public final class EntryRegistry {
    public static final EntryRegistry DEFAULT = new EntryRegistry(EntryProvider.DEFAULT, 1, EmptyKeySet.INSTANCE);
    public final EntryProvider provider;
    public final int flags;
    public final LinkedHashMap eagerEntries;
    public final LinkedHashMap lazyEntries;
    public final Set keys;

    public EntryRegistry(EntryProvider provider, int i, Set set) {
        this.provider = provider;
        this.flags = i;
        this.eagerEntries = new LinkedHashMap<>();
        this.lazyEntries = new LinkedHashMap<>();
        for (DynamicRange key : (Set<DynamicRange>) set) {
            EntryLoader loader = new EntryLoader(this.provider, key);
            EntryBucket bucket = new EntryBucket(loader, this.flags);
            // Keys whose bucket holds no entries are dropped, so keys lists only non-empty
            // buckets.
            if (!new ArrayList<>(bucket.entries).isEmpty()) {
                this.eagerEntries.put(key, bucket);
            }
        }
        this.keys = this.eagerEntries.keySet();
    }

    public final EntryBucket getEntry(DynamicRange key) {
        boolean isEager = key.isEager();
        LinkedHashMap eager = this.eagerEntries;
        if (isEager) {
            return (EntryBucket) eager.get(key);
        }
        LinkedHashMap lazy = this.lazyEntries;
        Object entry = lazy.get(key);
        if (entry == null) {
            if (CollectionHelper.contains(key, eager.keySet())) {
                EntryLoader loader = new EntryLoader(provider, key);
                entry = new EntryBucket(loader, this.flags);
            } else {
                entry = null;
            }
            // A miss stores null as well. Because get returns null for it, the next call for that
            // key repeats the check.
            lazy.put(key, entry);
        }
        return (EntryBucket) entry;
    }
}
