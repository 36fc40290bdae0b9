/*
 * Supplies a new ArrayList with initial capacity two on every get call, so separate callers never
 * receive the same list instance.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArrayListFactory implements ValueSupplier, Serializable {
    public final int initialCapacity;

    public ArrayListFactory() {
        ComposeUtils.checkNonnegative(2, "expectedValuesPerKey");
        this.initialCapacity = 2;
    }

    @Override
    public final Object get() {
        return new ArrayList<>(this.initialCapacity);
    }
}
