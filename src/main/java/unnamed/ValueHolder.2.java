/*
 * Base class whose equality and hash depend only on getValue(). Two holders with equal values are
 * equal regardless of what their entries maps contain.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class ValueHolder {
    public final Object value;
    public final LinkedHashMap entries;

    public ValueHolder(Object value) {
        this.value = value;
        this.entries = new LinkedHashMap();
    }

    public Object getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof ValueHolder && Intrinsics.areEqual(this.getValue(), ((ValueHolder) other).getValue());
    }

    @Override
    public final int hashCode() {
        // Calls hashCode directly on getValue(), so it expects a non-null value.
        return this.getValue().hashCode();
    }
}
