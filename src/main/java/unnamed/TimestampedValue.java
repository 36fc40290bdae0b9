/*
 * Immutable pair of a string value and the long timestamp given with it.
 */
package unnamed;

public final class TimestampedValue {
    public final String value;

    public final long timestamp;
    public TimestampedValue(long timestamp, String value) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
