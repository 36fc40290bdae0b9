/*
 * A value type with no fields and a fixed opened=true state. Any two instances are equal, share
 * one hash code and print the same text.
 */
package unnamed;

public final class PrimaryToolbarInfo {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof PrimaryToolbarInfo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    @Override
    public final String toString() {
        return "PrimaryToolbarInfo(opened=true)";
    }
}
