/*
 * A navigable key set backed by the NavigableMap that the base class holds. Every lookup goes to
 * the matching key method of that map. Every range or descending view wraps the map's own sub-map
 * view in a new TreeKeySet that shares the same outer owner, so removals through any view reach
 * the backing map. pollFirst and pollLast remove through an iterator, which keeps the removal
 * going through the map.
 */
package unnamed;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedMap;
import java.util.SortedSet;

public final class TreeKeySet extends NavigableMapKeySetBase implements NavigableSet {
      public final TreeMapOwner outer;
      public TreeKeySet(TreeMapOwner outer, NavigableMap m) {
            super(outer, m);
            this.outer = outer;
      }

      @Override
      public final Object ceiling(Object e) {
            return this.navigableMap().ceilingKey(e);
      }

      @Override
      public final Iterator descendingIterator() {
            // Iterates a descending view rather than a reversed copy, so remove on this iterator
            // also deletes from the map.
            return ((KeySetBase) this.descendingSet()).iterator();
      }

      @Override
      public final NavigableSet descendingSet() {
            NavigableMap m = this.navigableMap().descendingMap();
            return new TreeKeySet(this.outer, m);
      }

      @Override
      public final NavigableMap navigableMap() {
            // The stored map must be a NavigableMap; anything else fails this cast with
            // ClassCastException.
            return (NavigableMap)(SortedMap)this.map;
      }

      @Override
      public final Object floor(Object e) {
            return this.navigableMap().floorKey(e);
      }

      @Override
      public final NavigableSet headSet(Object toElement, boolean inclusive) {
            NavigableMap m = this.navigableMap().headMap(toElement, inclusive);
            return new TreeKeySet(this.outer, m);
      }

      @Override
      public final Object higher(Object e) {
            return this.navigableMap().higherKey(e);
      }

      @Override
      public final Object lower(Object e) {
            return this.navigableMap().lowerKey(e);
      }

      @Override
      public final Object pollFirst() {
            // Relies on iterator() returning a TreeKeyIterator; an empty set yields null instead
            // of throwing.
            TreeKeyIterator it = (TreeKeyIterator)this.iterator();
            if (it.hasNext()) {
                  Object result = it.next();
                  it.remove();
                  return result;
            } else {
                  return null;
            }
      }

      @Override
      public final Object pollLast() {
            // The first key of the descending view is the largest, and it is removed from the map
            // before being returned.
            Iterator it = this.descendingIterator();
            if (it.hasNext()) {
                  Object result = it.next();
                  it.remove();
                  return result;
            } else {
                  return null;
            }
      }

      @Override
      public final NavigableSet subSet(Object fromElement, boolean fromInclusive, Object toElement, boolean toInclusive) {
            NavigableMap m = this.navigableMap().subMap(fromElement, fromInclusive, toElement, toInclusive);
            return new TreeKeySet(this.outer, m);
      }

      @Override
      public final NavigableSet tailSet(Object fromElement, boolean inclusive) {
            NavigableMap m = this.navigableMap().tailMap(fromElement, inclusive);
            return new TreeKeySet(this.outer, m);
      }

      @Override
      public final SortedSet headSet(Object toElement) {
            // The single-argument forms follow SortedSet rules: head excludes toElement, and tail
            // includes fromElement.
            return this.headSet(toElement, false);
      }

      @Override
      public final SortedSet subSet(Object fromElement, Object toElement) {
            // From is inclusive and to is exclusive; for example, keys 1 to 5 with subSet(2, 4)
            // give 2 and 3.
            return this.subSet(fromElement, true, toElement, false);
      }

      @Override
      public final SortedSet tailSet(Object fromElement) {
            return this.tailSet(fromElement, true);
      }
}
