/*
 * Size-bounded cache that evicts least recently used entries. put adds each value's sizeOf to size
 * and then trims from the eldest end until size fits within limit. Every public operation
 * synchronizes on the cache. Subclasses override sizeOf to weigh entries and entryRemoved to react
 * to evictions, rejected items and replaced values.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache2 {
   public long size;
   /**
    * The true third argument makes iteration follow access order, so get also moves an entry to
    * the most recent end.
    */
   public final LinkedHashMap map = new LinkedHashMap<>(100, 0.75F, true);
   public final long maxSize;
   public long limit;

   public LruCache2(long maxSize) {
      this.maxSize = maxSize;
      this.limit = maxSize;
   }

   public final synchronized Object get(Object key) {
      SizedCacheEntry entry = (SizedCacheEntry)this.map.get(key);
      return entry != null ? entry.value : null;
   }

   public int sizeOf(Object value) {
      return 1;
   }

   public void entryRemoved(Object key, Object value) {
   }

   public final synchronized Object put(Object key, Object value) {
      int itemSize = this.sizeOf(value);
      long itemSizeLong = itemSize;
      long limit = this.limit;
      Object previousValue = null;
      // An item whose size alone reaches the limit is not stored: entryRemoved is told about it
      // and put returns null. For example, with limit 10 an item of size 10 is rejected.
      if (itemSizeLong >= limit) {
         this.entryRemoved(key, value);
         return null;
      }
      if (value != null) {
         this.size += itemSizeLong;
      }

      SizedCacheEntry previous = (SizedCacheEntry)this.map.put(key, value == null ? null : new SizedCacheEntry(value, itemSize));
      if (previous != null) {
         // The replaced entry's stored size is subtracted, so each key is counted only once in
         // size.
         this.size -= (long)previous.index;
         if (!previous.value.equals(value)) {
            this.entryRemoved(key, previous.value);
         }
      }

      this.trimToSize(this.limit);
      // Returns the replaced value, or null when the key was new.
      return previous != null ? previous.value : previousValue;
   }

   public final synchronized void trimToSize(long targetSize) {
      // evicts least recently used entries first
      while (this.size > targetSize) {
         Iterator iterator = this.map.entrySet().iterator();
         Map.Entry eldest = (Map.Entry)iterator.next();
         SizedCacheEntry entry = (SizedCacheEntry)eldest.getValue();
         this.size -= (long)entry.index;
         Object key = eldest.getKey();
         iterator.remove();
         this.entryRemoved(key, entry.value);
      }
   }
}
