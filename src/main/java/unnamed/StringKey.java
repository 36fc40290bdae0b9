/*
 * Immutable RecordSet that holds a single String value, set at construction.
 */
package unnamed;

public final class StringKey implements RecordSet {
    public final String value;

    public StringKey(String value) {
        this.value = value;
    }
}
