/*
 * Wraps a MutableState2 so each read goes through the state at that moment; the map passed to
 * readValue is ignored.
 */
package unnamed;

public final class DynamicValueHolder implements CompositionValueHolder {
    public final MutableState2 state;

    public DynamicValueHolder(MutableState2 mutableState2) {
        this.state = mutableState2;
    }

    @Override
    public final Object readValue(PersistentMap persistentMap) {
        return this.state.getValue();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DynamicValueHolder)) {
            return false;
        }
        DynamicValueHolder dynamicValueHolder = (DynamicValueHolder) obj;
        // Equality is by reference to the same state object, not by the state's current value.
        return this.state == dynamicValueHolder.state;
    }

    public final int hashCode() {
        return this.state.hashCode();
    }

    public final String toString() {
        return "DynamicValueHolder(state=" + this.state + ")";
    }
}
