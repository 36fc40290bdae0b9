package unnamed;

import java.io.Serializable;

public final class Pair3 implements Serializable {
    public final Object first;
    public final Object second;

    public Pair3(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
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
        // Pairs are equal when both components match in order, so (a, b) differs from (b, a).
        return java.util.Objects.equals(this.first, pair.first) && java.util.Objects.equals(this.second, pair.second);
    }

    @Override
    public final int hashCode() {
        Object obj = this.first;
        // Computed as 31 * hash(first) + hash(second), with null counting as 0. Hashes 1 and 2
        // give 33.
        int iHashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        Object obj2 = this.second;
        return iHashCode + (obj2 != null ? obj2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Renders as "(first, second)", and null components print as null.
        return "(" + this.first + ", " + this.second + ")";
    }
}
