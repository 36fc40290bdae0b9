/*
 * Wraps one int so that two instances are equal and hash alike exactly when their values match,
 * and prints as AudioRestrictionMode(value=...).
 */
package unnamed;

public final class AudioRestrictionMode {
    public final int value;

    public AudioRestrictionMode(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        // Any other type, including null, falls through to false.
        if (o instanceof AudioRestrictionMode) {
            int otherValue = ((AudioRestrictionMode) o).value;
            if (this.value == otherValue) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(value);
    }

    @Override
    public final String toString() {
        return StringHelpers.concat("AudioRestrictionMode(value=", value, ')');
    }
}
