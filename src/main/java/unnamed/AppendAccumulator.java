/*
 * Appends a character sequence to an indented writer's buffer after checking that buffer, then
 * clears the writer's first-line flag.
 */
package unnamed;

import java.util.function.BiConsumer;

public final class AppendAccumulator implements BiConsumer {
    @Override
    public final void accept(Object obj, Object obj2) {
        IndentedWriter indentedWriter = (IndentedWriter) obj;
        CharSequence charSequence = (CharSequence) ((CharSequence) obj2);
        InsertionAdapterBase.checkBuffer(indentedWriter.buffer);
        // No indent is written while firstLine is still set, so the opening piece starts flush.
        if (!indentedWriter.firstLine) {
            indentedWriter.buffer.append(indentedWriter.indent);
        }
        indentedWriter.buffer.append((Object) charSequence);
        indentedWriter.firstLine = false;
    }
}
