/*
 * Value wrapper around a LinkedHashMap of items. Equality, hash code and the string form all
 * delegate to the map, so two Plurals are equal exactly when their maps hold equal entries,
 * whatever their insertion order. A null or differently typed argument to equals gives false.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class Plurals {
   public final LinkedHashMap items;

   public Plurals(LinkedHashMap items) {
      super();
      this.items = items;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other instanceof Plurals) {
            Plurals plurals = (Plurals)other;
            if (this.items.equals(plurals.items)) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.items.hashCode();
   }

   @Override
   public final String toString() {
      return "Plurals(items=" + this.items + ")";
   }
}
