/*
 * Mutable, serializable boolean box, false until set, whose toString prints the current value.
 */
package unnamed;

import java.io.Serializable;

public final class BooleanRef implements Serializable {
    public boolean value;

    public BooleanRef() {}

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }

    public BooleanRef(int ignored) {}
}
