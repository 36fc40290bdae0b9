/*
 * Immutable list holding up to 32 elements in one flat array. Each change returns a new list built
 * from a copy, so existing instances keep their contents; adding past 32 elements switches to a
 * PersistentVectorTrie that takes the 32 slots as its first part plus a 32-slot tail buffer. Bulk
 * additions past the limit go through a PersistentVector builder seeded with this array.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

public final class SmallPersistentList extends PersistentListBase {
   /**
    * Shared empty list, returned whenever a removal leaves no elements.
    */
   public static final SmallPersistentList EMPTY = new SmallPersistentList(new Object[0]);
   public final Object[] elements;

   public SmallPersistentList(Object[] elements) {
      this.elements = elements;
   }

   @Override
   public final int getSize() {
      return this.elements.length;
   }

   @Override
   public final PersistentListBase insertAt(int index, Object element) {
      Object[] elements = this.elements;
      AccountMapper.checkPositionIndex(index, elements.length);
      if (index == elements.length) {
         return this.append(element);
      } else {
         PersistentListBase result;
         // Under 32 elements the result stays flat and one slot longer, with the new element
         // written at index after the old ones are copied around it.
         if (elements.length < 32) {
            Object[] copy = new Object[elements.length + 1];
            ArrayUtils.copyIntoDefault(elements, 0, copy, index, 6);
            int shifted = index + 1;
            ArrayUtils.copyInto(elements, shifted, copy, index, elements.length);
            copy[index] = element;
            result = new SmallPersistentList(copy);
         } else {
            // Full: the last element moves into a new tail buffer.
            Object[] copy = Arrays.copyOf(elements, elements.length);
            ArrayUtils.copyInto(elements, index + 1, copy, index, elements.length - 1);
            copy[index] = element;
            // For a full list of 32 and index 5, the new element sits at 5, old element 31 becomes
            // tail slot 0, and the trie's size is 33.
            Object last = elements[31];
            Object[] tail = new Object[32];
            tail[0] = last;
            result = new PersistentVectorTrie(copy, tail, elements.length + 1, 0);
         }

         return result;
      }
   }

   @Override
   public final PersistentListBase append(Object element) {
      Object[] elements = this.elements;
      PersistentListBase result;
      // For 3 elements this gives a 4-slot array with the element at index 3; at 32 the full array
      // goes to the trie unchanged and the element opens a new tail, giving size 33.
      if (elements.length < 32) {
         Object[] copy = Arrays.copyOf(elements, elements.length + 1);
         copy[elements.length] = element;
         result = new SmallPersistentList(copy);
      } else {
         Object[] tail = new Object[32];
         tail[0] = element;
         result = new PersistentVectorTrie(elements, tail, elements.length + 1, 0);
      }

      return result;
   }

   @Override
   public final Object get(int index) {
      Object[] elements = this.elements;
      AccountMapper.checkElementIndex(index, elements.length);
      return elements[index];
   }

   @Override
   public final PersistentListBase addAllElements(Collection elements) {
      Object[] current = this.elements;
      int size = current.length;
      // Up to 32 in total stays flat: 30 existing plus 2 new fills 32 slots, while 30 plus 3 goes
      // through the builder.
      if (elements.size() + size <= 32) {
         int length = current.length;
         Object[] copy = Arrays.copyOf(current, elements.size() + length);
         int position = current.length;
         Iterator iterator = elements.iterator();

         while(iterator.hasNext()) {
            Object next = iterator.next();
            copy[position] = next;
            ++position;
         }

         return new SmallPersistentList(copy);
      } else {
         PersistentVector builder = this.builder();
         builder.addAll(elements);
         return builder.build();
      }
   }

   @Override
   public final PersistentVector builder() {
      return new PersistentVector(this, null, this.elements, 0);
   }

   @Override
   public final int indexOf(Object element) {
      return ArrayUtils.indexOf(this.elements, element);
   }

   @Override
   public final PersistentListBase removeAll(CollectionPredicate predicate) {
      Object[] elements = this.elements;
      int newSize = elements.length;
      int length = elements.length;
      Object[] result = elements;
      boolean copied = false;

      // The array is copied only at the first match, and newSize then becomes the write position
      // for later survivors; for a, b, c, d removing b and d, the copy starts writing at 1, c goes
      // to slot 1, and the result is a, c.
      for (int i = 0; i < length; i++) {
         Object element = elements[i];
         if ((Boolean)predicate.invoke(element)) {
            if (!copied) {
               result = Arrays.copyOf(elements, elements.length);
               copied = true;
               newSize = i;
            }
         } else if (copied) {
            result[newSize] = element;
            ++newSize;
         }
      }

      // No match leaves newSize at the full length, so the same instance comes back; removing
      // everything returns EMPTY.
      if (newSize == elements.length) {
         return this;
      } else if (newSize == 0) {
         return EMPTY;
      } else {
         return new SmallPersistentList(ArrayUtils.copyOfRange(result, 0, newSize));
      }
   }

   @Override
   public final PersistentListBase removeIndex(int index) {
      Object[] elements = this.elements;
      AccountMapper.checkElementIndex(index, elements.length);
      // Removing the only element returns EMPTY; otherwise the result is a new array one slot
      // shorter.
      if (elements.length == 1) {
         return EMPTY;
      } else {
         Object[] copy = Arrays.copyOf(elements, elements.length - 1);
         ArrayUtils.copyInto(elements, index, copy, index + 1, elements.length);
         return new SmallPersistentList(copy);
      }
   }

   @Override
   public final int lastIndexOf(Object element) {
      Object[] elements = this.elements;
      // Scans from the end, matching null by identity and anything else with equals; for x, null,
      // x and target x it returns 2, and -1 when nothing matches.
      if (element == null) {
         for (int i = elements.length - 1; i >= 0; --i) {
            if (elements[i] == null) {
               return i;
            }
         }
      } else {
         for (int i = elements.length - 1; i >= 0; --i) {
            if (element.equals(elements[i])) {
               return i;
            }
         }
      }

      return -1;
   }

   @Override
   public final ListIterator listIterator(int index) {
      Object[] elements = this.elements;
      // A start index equal to the size is allowed and gives an iterator positioned past the last
      // element.
      AccountMapper.checkPositionIndex(index, elements.length);
      return new ArrayIterator(elements, index, elements.length);
   }

   @Override
   public final PersistentListBase setAt(int index, Object element) {
      Object[] elements = this.elements;
      AccountMapper.checkElementIndex(index, elements.length);
      // Only the copy is changed, so this list keeps its old value at index.
      Object[] copy = Arrays.copyOf(elements, elements.length);
      copy[index] = element;
      return new SmallPersistentList(copy);
   }
}
