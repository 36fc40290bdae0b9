/*
 * Holds a key with two clashing values and builds, without throwing, an IllegalArgumentException
 * naming both pairs.
 */
package unnamed;

public final class DuplicateKeyError {
    public final Object firstValue;
    public final Object key;
    public final Object secondValue;

    public DuplicateKeyError(Object key, Object firstValue, Object secondValue) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public final IllegalArgumentException createException() {
        Object key = this.key;
        // E.g. key k with values 1 and 2 gives the message "Multiple entries with same key: k=1
        // and k=2".
        return new IllegalArgumentException("Multiple entries with same key: " + key + "=" + this.firstValue + " and " + key + "=" + this.secondValue);
    }
}
