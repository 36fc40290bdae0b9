package unnamed;

/**
 * A state holder with no constant state, marked only as active or new.
 */
public final class EmptyState implements StateHolder {
    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    public final ConstantState getState() {
        // There is never any state to return.
        return null;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Empty");
        sb.append('{');
        // Prints "Empty{Active}" when active and "Empty{New}" otherwise.
        sb.append(this.active ? "Active" : "New");
        sb.append('}');
        return sb.toString();
    }
}
