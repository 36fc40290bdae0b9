/*
 * Observer that forwards each changed value to the wrapped function, which must be a
 * ChangeCallback. Equality and hash code come from that function, so two wrappers around the same
 * function count as equal.
 */
package unnamed;

public final class SourceObserver implements Observer2, FunctionProvider {
    public final UnaryFunction function;

    public SourceObserver(UnaryFunction function) {
        this.function = function;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof Observer2 && (obj instanceof FunctionProvider) && MediaUtils2.areEqual(getSource(), ((FunctionProvider) obj).getSource());
    }

    @Override
    public final int hashCode() {
        return getSource().hashCode();
    }

    @Override
    public final void onChanged(Object t) {
        ((ChangeCallback) this.function).invoke(t);
    }

    @Override
    public final BaseFunction getSource() {
        return this.function;
    }
}
