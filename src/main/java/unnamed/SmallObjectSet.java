/*
 * Insertion-ordered set whose storage changes with its size. elements holds the lone element
 * itself when count is 1, an Object array for 2 to 4 elements, and a LinkedHashSet from 5 on.
 * count is the only size record, and add, contains and iterator all choose the layout from it, so
 * elements and count must always change together. clear returns the set to the empty state.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SmallObjectSet extends SizedSet {
   public static final int ZERO;
   public Object elements;
   public int count;

   static {
      ZERO = 0;
   }

   /**
    * The argument is ignored; the superclass always receives 0.
    */
   public SmallObjectSet(int i) {
      super(0);
   }

   // stores one element directly, up to four in an array, and more in a LinkedHashSet
   @Override
   public final boolean add(Object element) {
      int count = this.count;
      if (count != 0) {
         Object current = this.elements;
         if (count == 1) {
            // Adding a duplicate of the lone element leaves the set unchanged and returns false.
            if (MediaUtils2.areEqual(current, element)) {
               return false;
            }

            // A second distinct element turns the single reference into a two-slot array.
            this.elements = new Object[]{this.elements, element};
         } else if (count < 5) {
            current.getClass();
            Object[] array = (Object[])current;
            if (ArrayHelpers.contains(array, element)) {
               return false;
            }

            int size = this.count;
            Object grown;
            // A fifth element does not fit the array layout, so the four existing elements are
            // copied in order into a LinkedHashSet sized for them, and the new element is added
            // last.
            if (size == 4) {
               Object[] copy = Arrays.copyOf(array, array.length);
               LinkedHashSet set = new LinkedHashSet<>(CollectionUtil.mapCapacity(copy.length));
               grown = set;
               ArrayHelpers.toCollection(copy, set);
               set.add(element);
            } else {
               // Below four elements the array grows by one slot per add; for example, 3 elements
               // become a 4-slot array with the new element last.
               Object[] copy = Arrays.copyOf(array, size + 1);
               grown = copy;
               copy[copy.length - 1] = element;
            }

            this.elements = grown;
         } else {
            current.getClass();
            // From five elements on, the set's own add detects duplicates and returns false for
            // them.
            if (!ListUtils.asMutableSet(current).add(element)) {
               return false;
            }
         }
      } else {
         this.elements = element;
      }

      // Reached only when an element was actually stored.
      ++this.count;
      return true;
   }

   @Override
   public final void clear() {
      this.elements = null;
      this.count = 0;
   }

   @Override
   public final boolean contains(Object element) {
      if (this.computeSize() == 0) {
         return false;
      }
      if (this.computeSize() == 1) {
         return MediaUtils2.areEqual(this.elements, element);
      }
      int size = this.computeSize();
      Object current = this.elements;
      // Sizes 2 to 4 use the array layout; anything larger is the LinkedHashSet.
      if (size < 5) {
         current.getClass();
         return ArrayHelpers.contains((Object[])current, element);
      }
      current.getClass();
      return ((Set)current).contains(element);
   }

   @Override
   public final int computeSize() {
      return this.count;
   }

   @Override
   public final Iterator iterator() {
      int count = this.count;
      if (count == 0) {
         return Collections.EMPTY_SET.iterator();
      }
      Object current = this.elements;
      if (count == 1) {
         return new SequenceIterator(current, 1);
      }
      if (count < 5) {
         current.getClass();
         Object[] array = (Object[])current;
         return new MultiIterator(array);
      }
      current.getClass();
      return ListUtils.asMutableSet(current).iterator();
   }
}
