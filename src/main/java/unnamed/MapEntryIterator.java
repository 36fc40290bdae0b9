/*
 * Iterates the entries of one of three map types, chosen by mode, in two phases: first the map's
 * entries list by index, then the overflow map's entry set through a lazily created iterator.
 * Removal goes to whichever phase produced the last entry, and remove() is allowed once per
 * next().
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator implements Iterator {
   public final int mode;
   public final AbstractMap map;
   public Iterator delegate;
   public boolean canRemove;
   /**
    * Starts at -1 so the first next() reads list position 0; past the list it keeps counting and
    * only marks the overflow phase.
    */
   public int index;

   public MapEntryIterator(AbstractMap map, int mode) {
      this.mode = mode;
      this.map = map;
      this.index = -1;
   }

   /**
    * The overflow iterator is created on first use and reused for the rest of the iteration.
    */
   public Iterator getDelegate() {
      switch(this.mode){
         case 0:
            if (this.delegate == null) {
               this.delegate = ((SmallEntryMap) this.map).overflowEntries.entrySet().iterator();
            }

            return this.delegate;
         case 1:
            if (this.delegate == null) {
               this.delegate = ((CompactEntryMap) this.map).overflowEntries.entrySet().iterator();
            }

            return this.delegate;
         default:
            if (this.delegate == null) {
               this.delegate = ((ArrayBackedEntryMap) this.map).overflowEntries.entrySet().iterator();
            }

            return this.delegate;
      }
   }

   @Override
   public boolean hasNext() {
      switch(this.mode){
         case 0:
            // Modes 0 and default skip the overflow iterator while the overflow map is empty; mode
            // 1 asks it directly.
            return this.index + 1 < ((SmallEntryMap) this.map).entries.size() || !((SmallEntryMap) this.map).overflowEntries.isEmpty() && this.getDelegate().hasNext();
         case 1:
            return this.index + 1 < ((CompactEntryMap) this.map).entries.size() || this.getDelegate().hasNext();
         default:
            return this.index + 1 < ((ArrayBackedEntryMap) this.map).entries.size() || !((ArrayBackedEntryMap) this.map).overflowEntries.isEmpty() && this.getDelegate().hasNext();
      }
   }

   @Override
   public Object next() {
      switch(this.mode){
         case 0:
            this.canRemove = true;
            // The index is incremented before the check, so once it reaches the list size every
            // further call reads from the overflow iterator.
            return ++this.index < ((SmallEntryMap) this.map).entries.size() ? (Map.Entry) ((SmallEntryMap) this.map).entries.get(this.index) : (Map.Entry) this.getDelegate().next();
         case 1:
            this.canRemove = true;
            return ++this.index < ((CompactEntryMap) this.map).entries.size() ? (Map.Entry) ((CompactEntryMap) this.map).entries.get(this.index) : (Map.Entry) this.getDelegate().next();
         default:
            this.canRemove = true;
            return ++this.index < ((ArrayBackedEntryMap) this.map).entries.size() ? (Map.Entry) ((ArrayBackedEntryMap) this.map).entries.get(this.index) : (Map.Entry) this.getDelegate().next();
      }
   }

   @Override
   public void remove() {
      switch(this.mode){
         case 0:
            if (!this.canRemove) {
               // Calling remove() twice, or before next(), is reported instead of removing
               // anything.
               Logger8.reportIllegalState("remove() was called before next()");
            } else {
               this.canRemove = false;
               int classInit = SmallEntryMap.CLASS_INIT;
               ((SmallEntryMap) this.map).checkMutable();
               if (this.index < ((SmallEntryMap) this.map).entries.size()) {
                  SmallEntryMap access = (SmallEntryMap) this.map;
                  // The index steps back one so the next call lands on the entry shifted into this
                  // slot: with [a, b, c] and b just returned, removing b leaves index 0 and the
                  // next call returns c.
                  int index = this.index--;

                  access.removeArrayEntryAt(index);
               } else {
                  // An overflow entry is removed through the overflow iterator itself.
                  this.getDelegate().remove();
               }
            }

            return;
         case 1:
            if (!this.canRemove) {
               Logger8.reportIllegalState("remove() was called before next()");
            } else {
               this.canRemove = false;
               int classInit = CompactEntryMap.CLASS_INIT;
               ((CompactEntryMap) this.map).checkMutable();
               if (this.index < ((CompactEntryMap) this.map).entries.size()) {
                  CompactEntryMap access = (CompactEntryMap) this.map;
                  int index = this.index--;

                  access.removeArrayEntryAt(index);
               } else {
                  this.getDelegate().remove();
               }
            }

            return;
         default:
            if (!this.canRemove) {
               Logger8.reportIllegalState("remove() was called before next()");
            } else {
               this.canRemove = false;
               int classInit = ArrayBackedEntryMap.CLASS_INIT;
               ((ArrayBackedEntryMap) this.map).checkMutable();
               if (this.index < ((ArrayBackedEntryMap) this.map).entries.size()) {
                  int index = this.index--;
                  ((ArrayBackedEntryMap) this.map).removeArrayEntryAt(index);
               } else {
                  this.getDelegate().remove();
               }
            }

      }
   }
}
