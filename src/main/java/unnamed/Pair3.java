/*
 * Serializable pair of two nullable values whose equality and hash code depend on both values.
 */
package unnamed;

import java.io.Serializable;

public final class Pair3 implements Serializable {
    public final Object first;
    public final Object second;

    public Pair3(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Pair3)) {
            return false;
        }
        Pair3 pair = (Pair3) other;
        // Objects.equals treats two nulls as equal, so (null, x) equals (null, x).
        return java.util.Objects.equals(this.first, pair.first) && java.util.Objects.equals(this.second, pair.second);
    }

    @Override
    public final int hashCode() {
        Object first = this.first;
        // Hash is 31 times first's hash plus second's hash, with null counting as 0. A null first
        // and a second hashing to 5 give 5.
        int firstHash = (first == null ? 0 : first.hashCode()) * 31;
        Object second = this.second;
        return firstHash + (second != null ? second.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Renders as "(a, b)" using each value's toString or "null".
        return "(" + this.first + ", " + this.second + ")";
    }
}
