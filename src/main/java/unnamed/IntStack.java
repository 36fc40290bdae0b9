/*
 * A growable int stack backed by an array that doubles in length when full. Besides single pushes
 * and pops, it stores fixed-width records of three or four ints and can quicksort three-int
 * records in place. size counts the used slots, and data may be longer than size.
 */
package unnamed;

import java.util.Arrays;

public final class IntStack {
   public static final int[] EMPTY = new int[0];
   public int size;
   public int[] data;

   public IntStack(int capacity) {
      this.data = new int[capacity];
   }

   /**
    * Kind 2 starts with room for ten ints; every other kind starts with the shared EMPTY array.
    */
   public IntStack(int kind, boolean tag) {
      switch (kind) {
         case 2:
            this.data = new int[10];
            return;
         default:
            this.data = EMPTY;
      }
   }

   /**
    * Returns the top value without removing it, or defaultValue when the stack is empty.
    */
   public int peekOrDefault(int defaultValue) {
      int top = this.size - 1;
      if (top >= 0) {
         defaultValue = this.data[top];
      }

      return defaultValue;
   }

   /**
    * Precondition: size > 0; on an empty stack size becomes -1 before the read at index -1 throws
    * ArrayIndexOutOfBoundsException.
    */
   public int pop() {
      int[] values = this.data;
      int top = this.size - 1;
      this.size = top;
      return values[top];
   }

   public void push(int value) {
      int[] current = this.data;
      int[] values = current;
      // Doubles the capacity when full, for example from 10 to 20, copying the existing values.
      if (this.size >= current.length) {
         values = Arrays.copyOf(current, current.length * 2);
         this.data = values;
      }

      values[this.size++] = value;
   }

   /**
    * Pushes (first+offset, second+offset, offset) as one record; for example (2, 5, 100) pushes
    * 102, 105, 100.
    */
   public void pushOffsetTriple(int first, int second, int offset) {
      int size = this.size;
      int[] current = this.data;
      int[] values = current;
      // Doubles once whenever three or fewer free slots remain.
      if (size + 3 >= current.length) {
         values = Arrays.copyOf(current, current.length * 2);
         this.data = values;
      }

      values[size] = first + offset;
      values[size + 1] = second + offset;
      values[size + 2] = offset;
      this.size = size + 3;
   }

   public void pushQuad(int first, int second, int third, int fourth) {
      int size = this.size;
      int[] current = this.data;
      int[] values = current;
      // Doubles once whenever four or fewer free slots remain.
      if (size + 4 >= current.length) {
         values = Arrays.copyOf(current, current.length * 2);
         this.data = values;
      }

      values[size] = first;
      values[size + 1] = second;
      values[size + 2] = third;
      values[size + 3] = fourth;
      this.size = size + 4;
   }

   // Quicksorts the triples in [start, end] by their first value, then their second.
   public void sortTriples(int start, int end) {
      // start and end are the start indices of the first and last triples, so both must fall on
      // triple boundaries.
      if (start < end) {
         // Partitions around the triple at end (Lomuto style); last marks the start of the last
         // triple known to be <= pivot and begins one triple before start.
         int last = start - 3;

         for(int index = start; index < end; index += 3) {
            int[] values = this.data;
            int value = values[index];
            int pivot = values[end];
            if (value < pivot || value == pivot && values[index + 1] <= values[end + 1]) {
               last += 3;
               this.swapTriples(last, index);
            }
         }

         // Moves the pivot to just after the <= region at last+3, then recurses on the triples
         // before it and on those from last+6 on. Example: keys (5,_),(1,_),(3,_) at 0,3,6 with
         // end 6: only the triple at 3 is <= 3, so last ends at 0, the pivot swaps into slot 3,
         // and the recursion covers [0,0] and [6,6].
         this.swapTriples(last + 3, end);
         this.sortTriples(start, last);
         this.sortTriples(last + 6, end);
      }

   }

   /**
    * Swaps all three ints of the triple at first with those at second; both must be triple start
    * indices.
    */
   public void swapTriples(int first, int second) {
      int[] values = this.data;
      int temp = values[first];
      values[first] = values[second];
      values[second] = temp;
      int firstNext = first + 1;
      int secondNext = second + 1;
      int tempNext = values[firstNext];
      values[firstNext] = values[secondNext];
      values[secondNext] = tempNext;
      int firstLast = first + 2;
      int secondLast = second + 2;
      int tempLast = values[firstLast];
      values[firstLast] = values[secondLast];
      values[secondLast] = tempLast;
   }
}
