/*
 * Iterates every value of a MapBackedMultimap by walking the map's entries and then each entry's
 * collection, tracking the current key and collection. remove deletes through both iterators and
 * keeps the multimap's totalSize in step.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class FlattenedValuesIterator implements Iterator {
   public final MapBackedMultimap multimap;
   public final Iterator outerIterator;
   public Object currentKey;
   public Collection currentValues;
   public Iterator innerIterator;

   public FlattenedValuesIterator(MapBackedMultimap multimap) {
      this.multimap = multimap;
      this.outerIterator = multimap.map.entrySet().iterator();
      this.currentKey = null;
      this.currentValues = null;
      // Starts on an empty inner iterator, so the first next() pulls the first map entry.
      this.innerIterator = EmptyIterator.INSTANCE;
   }

   @Override
   public final boolean hasNext() {
      boolean result;
      // Reports true while any entry remains, which assumes no stored collection is empty; remove
      // keeps that true by dropping a key once its collection empties.
      if (!this.outerIterator.hasNext() && !this.innerIterator.hasNext()) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public final Object next() {
      if (!this.innerIterator.hasNext()) {
         Map.Entry entry = (Map.Entry)this.outerIterator.next();
         this.currentKey = entry.getKey();
         Collection values = (Collection)entry.getValue();
         this.currentValues = values;
         this.innerIterator = values.iterator();
      }

      return this.innerIterator.next();
   }

   @Override
   public final void remove() {
      this.innerIterator.remove();
      Collection values = this.currentValues;
      Objects.requireNonNull(values);
      if (values.isEmpty()) {
         this.outerIterator.remove();
      }

      this.multimap.totalSize--;
   }
}
