/*
 * A live view over the span of a ChoiceList that starts at offset and holds size elements. Every
 * read and write first compares the backing list's modification count with the one recorded at
 * creation or after this view's last write, and throws on a mismatch. Writes go to the backing
 * list at offset plus the view index, then update size and the recorded count. retainAll instead
 * rebuilds the backing state under locks and retries a compare-and-set until no other writer
 * interferes.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class SubListView2 implements List, MutableListMarker {
   public final ChoiceList backing;
   public final int offset;
   public int size;
   public int expectedModCount;

   /**
    * end is exclusive. For example, offset 2 and end 5 give size 3, covering backing indices 2 to
    * 4.
    */
   public SubListView2(ChoiceList backing, int offset, int end) {
      this.backing = backing;
      this.offset = offset;
      this.expectedModCount = BaseAuthHandler.modCountOf(backing);
      this.size = end - this.offset;
   }

   @Override
   public final boolean add(Object element) {
      this.checkForComodification();
      int start = this.offset;
      ChoiceList list = this.backing;
      int count = this.size;
      list.add(start + count, element);
      ++this.size;
      this.expectedModCount = BaseAuthHandler.modCountOf(list);
      return true;
   }

   @Override
   public final void add(int index, Object element) {
      this.checkForComodification();
      int position = this.offset;
      ChoiceList list = this.backing;
      position += index;
      list.add(position, element);
      ++this.size;
      this.expectedModCount = BaseAuthHandler.modCountOf(list);
   }

   @Override
   public final boolean addAll(int index, Collection elements) {
      this.checkForComodification();
      int start = this.offset;
      ChoiceList list = this.backing;
      index += start;
      boolean added = list.addAll(index, elements);
      if (added) {
         this.size += elements.size();
         this.expectedModCount = BaseAuthHandler.modCountOf(list);
      }

      return added;
   }

   @Override
   public final boolean addAll(Collection elements) {
      return this.addAll(this.size, elements);
   }

   @Override
   public final void clear() {
      // An empty view returns without even checking for comodification. Otherwise the whole span
      // is removed from the backing list in one call.
      if (this.size > 0) {
         this.checkForComodification();
         ChoiceList list = this.backing;
         int start = this.offset;
         int count = this.size;
         list.removeRange(start, start + count);
         this.size = 0;
         this.expectedModCount = BaseAuthHandler.modCountOf(list);
      }
   }

   @Override
   public final boolean contains(Object element) {
      boolean found;
      if (this.indexOf(element) >= 0) {
         found = true;
      } else {
         found = false;
      }

      return found;
   }

   @Override
   public final boolean containsAll(Collection elements) {
      // An empty collection gives true without iterating. Otherwise the scan stops at the first
      // element not found.
      Iterable iterable = (Iterable)elements;
      boolean isCollection = iterable instanceof Collection;
      boolean allFound = true;
      boolean result;
      if (!isCollection || !((Collection)iterable).isEmpty()) {
         Iterator iterator = iterable.iterator();

         while(true) {
            result = allFound;
            if (!iterator.hasNext()) {
               break;
            }

            if (!this.contains(iterator.next())) {
               result = false;
               break;
            }
         }
      } else {
         result = true;
      }

      return result;
   }

   public final void checkForComodification() {
      if (BaseAuthHandler.modCountOf(this.backing) != this.expectedModCount) {
         Errors.throwConcurrentModification();
      }

   }

   @Override
   public final Object get(int index) {
      this.checkForComodification();
      // The index is checked against the view's size, not the backing list's size. For example,
      // index 1 with offset 2 reads backing index 3.
      BaseAuthHandler.checkIndex(index, this.size);
      int start = this.offset;
      return this.backing.get(index + start);
   }

   @Override
   public final int indexOf(Object element) {
      this.checkForComodification();
      int start = this.offset;
      int count = this.size;
      // Scans backing indices across the view's span and converts the first match back to a
      // view-relative index by subtracting offset.
      Iterator iterator = ButtonContent.range(start, start + count).iterator();

      int index;
      do {
         if (!((RangeIterator)iterator).hasNext) {
            return -1;
         }

         index = ((IntCursor)iterator).nextInt();
      } while(!MediaUtils2.areEqual(element, this.backing.get(index)));

      return index - this.offset;
   }

   @Override
   public final boolean isEmpty() {
      boolean empty;
      if (this.size == 0) {
         empty = true;
      } else {
         empty = false;
      }

      return empty;
   }

   @Override
   public final Iterator iterator() {
      return this.listIterator(0);
   }

   @Override
   public final int lastIndexOf(Object element) {
      this.checkForComodification();
      int start = this.offset;
      int index = this.size;

      // Scans backwards from the last backing index in the view. With offset 2 and size 3, it
      // checks indices 4, 3 and 2.
      for(index += start - 1; index >= start; --index) {
         if (MediaUtils2.areEqual(element, this.backing.get(index))) {
            return index - this.offset;
         }
      }

      return -1;
   }

   @Override
   public final ListIterator listIterator() {
      return this.listIterator(0);
   }

   @Override
   public final ListIterator listIterator(int index) {
      this.checkForComodification();
      // The cursor starts one before the requested index and is handed to SubListIterator together
      // with this view.
      CounterHolder cursor = new CounterHolder(0);
      cursor.value = index - 1;
      return new SubListIterator(cursor, this);
   }

   @Override
   public final Object remove(int index) {
      this.checkForComodification();
      int start = this.offset;
      ChoiceList list = this.backing;
      Object removed = list.remove(start + index);
      --this.size;
      this.expectedModCount = BaseAuthHandler.modCountOf(list);
      return removed;
   }

   @Override
   public final boolean remove(Object element) {
      // Removes only the first matching element, found through indexOf.
      int index = this.indexOf(element);
      boolean removed;
      if (index >= 0) {
         this.remove(index);
         removed = true;
      } else {
         removed = false;
      }

      return removed;
   }

   @Override
   public final boolean removeAll(Collection elements) {
      Iterator iterator = elements.iterator();
      boolean changed = false;

      while(iterator.hasNext()) {
         if (this.remove(iterator.next())) {
            changed = true;
         }
      }

      return changed;
   }

   @Override
   public final boolean retainAll(Collection elements) {
      // Each attempt reads the version and the current state under BaseAuthHandler.lock. It
      // applies retainAll to a builder's copy of the view's span and tries to install the result
      // only if the version is unchanged.
      this.checkForComodification();
      ChoiceList list = this.backing;
      int start = this.offset;
      int end = this.size + start;
      int originalSize = list.size();

      boolean applied;
      do {
         int version;
         VectorState current;
         synchronized(BaseAuthHandler.lock) {
            MutableRecord record = list.firstRecord;
            MutableRecord readable = (MutableRecord)MapNodeAccess.readableRecord(record);
            version = readable.version;
            current = readable.holder;
         }

         VectorStateBuilder builder = current.builder();
         builder.subList(start, end).retainAll(elements);
         VectorState updated = builder.build();
         // An unchanged state needs no write, so the loop ends and the method reports false.
         if (MediaUtils2.areEqual(updated, current)) {
            break;
         }

         MutableRecord head = list.firstRecord;
         SnapshotHandle snapshot;
         // swap in the new state only if no other writer changed it meanwhile
         synchronized(MapNodeAccess.lock) {
            snapshot = MapNodeAccess.newSnapshot();
            applied = BaseAuthHandler.compareAndSetSlot((MutableRecord)MapNodeAccess.writableRecord(head, list, snapshot), version, updated, true);
         }

         // The snapshot is released outside the lock whether or not the swap succeeded. A failed
         // swap repeats the loop with a fresh read.
         MapNodeAccess.releaseSnapshot(snapshot, list);
      } while(!applied);

      // Removals are measured from the backing size. For example, if the backing list goes from 10
      // to 8 elements, a view of size 5 shrinks to 3 and the recorded count is refreshed.
      int removedCount = originalSize - list.size();
      if (removedCount > 0) {
         this.expectedModCount = BaseAuthHandler.modCountOf(this.backing);
         this.size -= removedCount;
      }

      boolean changed;
      if (removedCount > 0) {
         changed = true;
      } else {
         changed = false;
      }

      return changed;
   }

   @Override
   public final Object set(int index, Object element) {
      // Unlike the other writes, the index is checked before the comodification check. size is
      // unchanged, but the recorded count is refreshed.
      BaseAuthHandler.checkIndex(index, this.size);
      this.checkForComodification();
      int start = this.offset;
      ChoiceList list = this.backing;
      Object previous = list.set(index + start, element);
      this.expectedModCount = BaseAuthHandler.modCountOf(list);
      return previous;
   }

   @Override
   public final int size() {
      return this.size;
   }

   @Override
   public final List subList(int fromIndex, int toIndex) {
      // Bounds are relative to this view. For example, with offset 2, subList(1, 3) creates a view
      // with offset 3 and size 2. The child shares the backing list but keeps its own recorded
      // count, so writes through the child make this view throw on its next checked call.
      if (fromIndex < 0 || fromIndex > toIndex || toIndex > this.size) {
         RangeChecks.fail("fromIndex or toIndex are out of bounds");
      }

      this.checkForComodification();
      int start = this.offset;
      return new SubListView2(this.backing, fromIndex + start, toIndex + start);
   }

   @Override
   public final Object[] toArray() {
      return FlowConvert.toObjectArray(this);
   }

   @Override
   public final Object[] toArray(Object[] array) {
      return FlowConvert.toTypedArray(this, array);
   }
}
