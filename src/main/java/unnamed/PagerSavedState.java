/*
 * Snapshots the enabled flag of every option in an Autofilter as a map from a combined index to
 * Boolean, refreshing the filter first when it is marked stale. Primary options take indices 0 to
 * n-1 and secondary options follow them, so 3 primary and 2 secondary options give keys 0 to 4.
 * countTrue then counts the enabled entries in that map.
 */
package unnamed;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class PagerSavedState {
   public Parcelable savedState;
   public final Autofilter adapterState;
   public final HashMap stateByIndex;

   public PagerSavedState(Autofilter adapterState) {
      adapterState.getClass();
      this.adapterState = adapterState;
      this.stateByIndex = new HashMap<>();
      // The refresh runs before either list is read, so the snapshot reflects the refreshed
      // options.
      if (adapterState.stale) {
         adapterState.refresh();
      }

      ArrayList primary = adapterState.primaryItems;
      ArrayList secondary = adapterState.secondaryItems;
      int primaryCount = primary.size();
      int i = 0;
      for (int index = 0; index < primaryCount; index++) {
         this.stateByIndex.put(index, ((AutofilterOption)primary.get(index)).enabled);
      }

      // secondary items are indexed after all primary items
      int secondaryCount = secondary.size();
      for (; i < secondaryCount; i++) {
         this.stateByIndex.put(primary.size() + i, ((AutofilterOption)secondary.get(i)).enabled);
      }
   }

   /**
    * Returns 0 at once for an empty map; otherwise counts the true values.
    */
   public final int countTrue() {
      Collection values = this.stateByIndex.values();
      values.getClass();
      Iterable iterable;
      Iterable iterableCopy = iterable = (Iterable)values;
      boolean empty = ((Collection)iterable).isEmpty();
      int count = 0;
      if (empty) {
         return 0;
      }
      for (Boolean enabled : (Iterable<Boolean>)iterableCopy) {
         enabled.getClass();
         // A null flag throws at getClass, and the overflow check throws once the count would pass
         // Integer.MAX_VALUE.
         if (enabled && ++count < 0) {
            ListUtils4.throwCountOverflow();
            throw null;
         }
      }
      return count;
   }
}
