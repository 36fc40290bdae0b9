/*
 * Value type with no fields: every ZeroDimension equals every other because equals compares 0.0F
 * with itself, and hashCode is always 16337, since floatToIntBits(0.0F) is 0.
 */
package unnamed;

public final class ZeroDimension {
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && ZeroDimension.class == o.getClass()) {
            return Float.compare(0.0F, 0.0F) == 0;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(0.0F) + 16337;
    }
}
