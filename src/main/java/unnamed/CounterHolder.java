/*
 * A mutable, serialisable int box whose string form is the decimal value; it is 0 by default.
 */
package unnamed;

import java.io.Serializable;

public final class CounterHolder implements Serializable {
    public int value;

    public CounterHolder() {}

    @Override
    public final String toString() {
        return String.valueOf(value);
    }

    public CounterHolder(int i) {
        value = i;
    }
}
