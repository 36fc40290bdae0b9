/*
 * Text-edit command that ends the current composition by setting the buffer's composition start
 * and end to -1, leaving the text unchanged.
 */
package unnamed;

public final class FinishComposingTextCommand implements TextEditCommand {
    @Override
    public final void applyTo(TextEditBuffer buffer) {
        buffer.compositionStart = -1;
        buffer.compositionEnd = -1;
    }

    @Override
    public final boolean equals(Object other) {
        // The command has no state, so every instance equals every other, and hashCode matches by
        // hashing the class reference.
        return other instanceof FinishComposingTextCommand;
    }

    @Override
    public final int hashCode() {
        LayoutLoader layoutLoader = ImplementationLoader.implementation;
        return layoutLoader.classOf(FinishComposingTextCommand.class).hashCode();
    }

    @Override
    public final String toString() {
        return "FinishComposingTextCommand()";
    }
}
