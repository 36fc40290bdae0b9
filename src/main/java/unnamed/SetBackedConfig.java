/*
 * Holds a title, a subtitle and a set of items. The items are exposed both as an unmodifiable view
 * and as a separate unmodifiable snapshot. entries is always an empty map, and defaultValue is
 * always EmptySentinel.INSTANCE.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class SetBackedConfig {
   public final String title;
   public final String subtitle;
   public final EmptySentinel defaultValue;
   public final Set items;
   public final Set unmodifiableCopy;
   public final Map entries;
   public Integer cachedHashCode;

   public SetBackedConfig(String title, String subtitle, Set items) {
      Set itemSet;
      if (items != null) {
         // This is a view, not a copy, so later changes to the caller's set show through items but
         // not through unmodifiableCopy.
         itemSet = Collections.unmodifiableSet(items);
      } else {
         // A null input is treated as an empty set.
         itemSet = Collections.emptySet();
      }

      this.items = itemSet;
      this.entries = Collections.emptyMap();
      this.title = title;
      this.subtitle = subtitle;
      this.defaultValue = EmptySentinel.INSTANCE;
      // The snapshot is taken from items after it is assigned, so it holds the caller's elements
      // as they are at construction.
      HashSet copy = new HashSet(this.items);
      Iterator iterator = this.entries.values().iterator();

      // entries is always empty here, so this never throws
      if (iterator.hasNext()) {
         throw ToastUtil.unexpectedElement(iterator);
      }
      this.unmodifiableCopy = Collections.unmodifiableSet(copy);
   }
}
