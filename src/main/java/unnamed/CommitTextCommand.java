/*
 * Edit command that writes text into an EditingBuffer, replacing the active composition if there
 * is one and the selection otherwise, then collapses the selection to a computed cursor.
 */
package unnamed;

public final class CommitTextCommand implements EditCommand {
    public final AnnotatedString text;
    public final int newCursorPosition;

    public CommitTextCommand(String str, int i) {
        this(new AnnotatedString(str), i);
    }

    @Override
    public final void apply(EditingBuffer buffer) {
        int i = buffer.compositionStart;
        AnnotatedString annotatedString = this.text;
        int i2 = -1;
        if (i != -1) {
            buffer.replace(i, buffer.compositionEnd, annotatedString.text);
        } else {
            buffer.replace(buffer.selectionStart, buffer.selectionEnd, annotatedString.text);
        }
        int i3 = buffer.selectionStart;
        int i4 = buffer.selectionEnd;
        if (i3 == i4) {
            i2 = i4;
        }
        // The base is the collapsed selection end, or -1 if a range remains selected. It is
        // shifted by newCursorPosition minus 1 when positive, or minus the text length otherwise,
        // then clamped to 0..buffer length. With base 5 and text "abc": 1 gives 5, 0 gives 2 and
        // -10 gives 0.
        int i5 = this.newCursorPosition;
        int s = ButtonContent.coerceIn(i5 > 0 ? (i2 + i5) - 1 : (i2 + i5) - annotatedString.text.length(), 0, ((GapBuffer) buffer.gapBuffer).length());
        buffer.setSelection(s, s);
    }

    /**
     * Equality and hashing use only the plain text and the cursor position, so annotations never
     * tell two commands apart.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommitTextCommand)) {
            return false;
        }
        return KotlinChecks.areEqual(this.text.text, ((CommitTextCommand) obj).text.text) && this.newCursorPosition == ((CommitTextCommand) obj).newCursorPosition;
    }

    @Override
    public final int hashCode() {
        return (this.text.text.hashCode() * 31) + this.newCursorPosition;
    }

    @Override
    public final String toString() {
        return "CommitTextCommand(text='" + this.text.text + "', newCursorPosition=" + this.newCursorPosition + ')';
    }

    public CommitTextCommand(AnnotatedString annotatedString, int i) {
        this.text = annotatedString;
        this.newCursorPosition = i;
    }
}
