/*
 * Edit command that deletes a number of characters after the selection end and a number before the
 * selection start. The constructor checks that both lengths are non-negative. apply deletes the
 * trailing part first and then rereads selectionStart, so the leading part is measured from the
 * selection as it stands after the first deletion.
 */
package unnamed;

public final class DeleteSurroundingTextCommand implements EditCommand {
   public final int lengthBeforeCursor;
   public final int lengthAfterCursor;

   public DeleteSurroundingTextCommand(int lengthBeforeCursor, int lengthAfterCursor) {
      super();
      this.lengthBeforeCursor = lengthBeforeCursor;
      this.lengthAfterCursor = lengthAfterCursor;
      byte valid;
      // Zero is allowed for either length and simply deletes nothing on that side.
      if (this.lengthBeforeCursor >= 0 && this.lengthAfterCursor >= 0) {
         valid = 1;
      } else {
         valid = 0;
      }

      if (valid == 0) {
         String message = "Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " + this.lengthBeforeCursor + " and " + this.lengthAfterCursor + " respectively.";
         PreconditionsKt.checkArgument(message);
      }

   }

   @Override
   public final void apply(EditingBuffer buffer) {
      int selectionEnd = buffer.selectionEnd;
      TextBuffer text = (TextBuffer)buffer.text;
      int after = this.lengthAfterCursor;
      // Example: selectionEnd Integer.MAX_VALUE - 1 with after 5 wraps end to a negative number.
      // Both XOR terms are then negative, so the sign test catches the overflow.
      int end = selectionEnd + after;
      // on int overflow the end falls back to the text length
      int clampedEnd = ((selectionEnd ^ end) & (after ^ end)) < 0 ? text.length() : end;
      // Math.min keeps the end inside the text: selectionEnd 3 with after 10 on a 5-character text
      // deletes 3 to 5.
      buffer.delete(buffer.selectionEnd, Math.min(clampedEnd, text.length()));
      // Reread after the first delete rather than reusing an earlier value, since that delete may
      // have changed the buffer's selection.
      int selectionStart = buffer.selectionStart;
      int before = this.lengthBeforeCursor;
      // Example: selectionStart 2 with before 5 gives start -3, which Math.max raises to 0, so
      // characters 0 to 2 are deleted.
      int start = selectionStart - before;
      // on int overflow the start falls back to 0
      buffer.delete(Math.max(0, ((before ^ selectionStart) & (selectionStart ^ start)) < 0 ? 0 : start), buffer.selectionStart);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DeleteSurroundingTextCommand)) {
         return false;
      } else if (this.lengthBeforeCursor != ((DeleteSurroundingTextCommand)other).lengthBeforeCursor) {
         return false;
      } else {
         return this.lengthAfterCursor == ((DeleteSurroundingTextCommand)other).lengthAfterCursor;
      }
   }

   @Override
   public final int hashCode() {
      return this.lengthBeforeCursor * 31 + this.lengthAfterCursor;
   }

   @Override
   public final String toString() {
      return ViewAndMathUtils.buildFiveParts(this.lengthBeforeCursor, this.lengthAfterCursor, "DeleteSurroundingTextCommand(lengthBeforeCursor=", ", lengthAfterCursor=", ")");
   }
}
