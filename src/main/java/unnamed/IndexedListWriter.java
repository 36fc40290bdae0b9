/*
 * Copies a list into an output at consecutive indices. A change notification follows each write.
 */
package unnamed;

import java.util.List;

public final class IndexedListWriter extends ComposerSlotBase {
   public static final IndexedListWriter instance = new IndexedListWriter(0, 2, 1);

   // Writes each list element into consecutive slots, starting at the given index.
   @Override
   public final void writeIndexed(RowAccessor input, ExecutionContext output,
         ValueWriter2 state, EventHandlerHolder group, ErrorCollector context) {
      // Slot 0 of the input holds the start index and slot 1 holds the list. For example, start 3
      // with [x, y] sets index 3 to x and index 4 to y.
      int start = ((IndexHolder)input.get(0)).value;
      List values = (List)input.get(1);
      int i = 0;

      for(int size = values.size(); i < size; ++i) {
         Object item = values.get(i);
         int index = start + i;
         output.set(index, item);
         output.notifyChange(index, item);
      }

   }

   public IndexedListWriter(int first, int second, int third) {
      super(first, second, third);
   }
}
