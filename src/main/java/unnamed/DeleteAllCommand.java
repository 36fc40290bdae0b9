/*
 * Edit command that calls the buffer with the range from 0 to its text's current length and an
 * empty string. Any two instances are equal, and the hash comes from the class, so it agrees with
 * equals.
 */
package unnamed;

public final class DeleteAllCommand implements EditCommand {
    @Override
    public final void a(EditingBuffer buffer) {
        buffer.i(0, ((TextGapBuffer) buffer.f).length(), "");
    }

    public final boolean equals(Object obj) {
        return obj instanceof DeleteAllCommand;
    }

    public final int hashCode() {
        return ImplementationLoader.implementation.classFor(DeleteAllCommand.class).hashCode();
    }

    public final String toString() {
        return "DeleteAllCommand()";
    }
}
