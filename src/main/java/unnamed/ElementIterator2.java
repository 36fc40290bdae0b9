/*
 * Walks a HashStore's keys (kind 0) or values (kind 1), or an ArrayStore's elements (kind 2), by
 * index up to a size captured at construction. remove deletes the element that next last returned
 * and steps both index and size back, so iteration carries on with the following element.
 */
package unnamed;

import java.util.Iterator;

public final class ElementIterator2 implements Iterator, KotlinCollection {
   public int index;
   /**
    * Set by next and cleared by remove, which allows one removal per next call.
    */
   public boolean canRemove;
   public int size;
   public int kind;
   public Object owner;

   public ElementIterator2(HashStore map, int kind) {
      this(map.size);
      this.kind = kind;
      this.owner = map;
   }

   public ElementIterator2(ArrayStore array) {
      this(array.size);
      this.kind = 2;
      this.owner = array;
   }

   public ElementIterator2(int size) {

      this.size = size;
   }

   public void remove() {
      if (this.canRemove) {
         // next already moved past the returned element, so the index steps back onto it before
         // removal.
         --this.index;
         switch (kind) {
            case 0:
               ((HashStore)owner).removeAt(index);
           break;
         case 1:
            ((HashStore)owner).removeAt(index);
           break;
         default:
            ((ArrayStore)owner).removeAt(index);
        }

         --this.size;
         this.canRemove = false;
      } else {
         // An error is reported here rather than an exception thrown, and nothing is removed.
         Logger8.reportError("Call next() before removing an element.");
      }

   }

   public boolean hasNext() {
      return this.index < this.size;
   }

   public Object next() {
      if (this.hasNext()) {
         Object element;
         switch (kind) {
            case 0:
               element = ((HashStore)owner).keyAt(index);
               break;
            case 1:
               element = ((HashStore)owner).valueAt(index);
               break;
            default:
               element = ((ArrayStore)owner).elements[index];
         }

         ++this.index;
         this.canRemove = true;
         return element;
      } else {
         ThrowingFactory.throwEmptyNoSuchElement();
         return null;
      }
   }

}
