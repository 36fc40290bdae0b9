/*
 * Handles an edit to a text field that holds mention entries. Entries that no longer fit the new
 * text are dropped and the survivors are stored. The text is then published again, highlighted
 * around those entries, with the edit's selection and composition unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListFilterFunction implements Function1 {
   public final int kind;
   public final long cursor;
   public final MutableState itemsState;
   public final MutableState valueState;
   public ListFilterFunction(long cursor, MutableState itemsState, MutableState valueState, int kind){
      this.kind = kind;
      this.cursor = cursor;
      this.itemsState = itemsState;
      this.valueState = valueState;
   }
   @Override
   public final Object invoke(Object arg) {
      // Kind 0 and every other kind run the same branch.
      int classId = this.kind;
      UnitValue u = UnitValue.INSTANCE;
      MutableState valueState = this.valueState;
      MutableState itemsState = this.itemsState;
      long cursor = this.cursor;
      Event event = (Event) arg;
      switch (classId) {
         case 0:
         default: {
            event.getClass();
            AnnotatedString annotated = event.annotated;
            List existing = (List) itemsState.getValue();
            ArrayList filtered = new ArrayList<>();
            // drop entries that now lie beyond the end of the text
            for (Object ment : existing) {
               // An entry stays only if its range ends strictly before the text length. With text
               // length 5, an entry ending at 4 is kept and one ending at 5 is dropped.
               if (((MentionEntry) ment).range.end < annotated.text.length()) {
                  filtered.add(ment);
               }
            }
            itemsState.setValue(filtered);
            // Highlighting uses the filtered list, so dropped entries lose their styling in the
            // same update.
            AnnotatedString highlighted = CommentUiKt.buildHighlightedText(cursor, annotated.text, filtered);
            valueState.setValue(new Event(highlighted, event.selection, event.composition));
            return u;
        }
      }
   }
}
