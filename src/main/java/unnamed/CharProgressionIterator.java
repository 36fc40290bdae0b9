/*
 * Iterates the characters from first toward last, moving by step, which counts up when positive
 * and down otherwise. Positions are held as ints and iteration ends when the current value equals
 * finalElement, so last must be a value the steps land on exactly.
 */
package unnamed;

import java.util.Iterator;

public final class CharProgressionIterator implements Iterator<Character>, KotlinCollection {
   public final int finalElement;
   public boolean hasNext;
   public final int step;
   public int next;

   public CharProgressionIterator(char first, char last, int step) {
      this.step = step;
      this.finalElement = last;
      boolean hasElements;
      if (step > 0) {
         hasElements = first <= last;
      } else {
         hasElements = first >= last;
      }

      this.hasNext = hasElements;
      // An empty range parks next on finalElement with hasNext false, so the first next() call
      // takes the throwing branch; for example first 'c', last 'a', step 1.
      this.next = !hasElements ? this.finalElement : (int)first;
   }

   @Override
   public final boolean hasNext() {
      return this.hasNext;
   }

   @Override
   public final Character next() {
      int value = this.next;
      // With 'a', 'e', step 2 the calls return 'a', 'c', then 'e', and returning 'e' clears
      // hasNext.
      if (value == this.finalElement) {
         if (!this.hasNext) {
            ThrowingFactory.throwEmptyNoSuchElement();
            return null;
         }

         this.hasNext = false;
      } else {
         this.next = this.step + value;
      }

      return (char)value;
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
