/*
 * Three retention levels, RUNTIME, BINARY and SOURCE, with ENTRIES holding a list built from
 * values().
 */
package unnamed;

public enum RetentionLevel {
    RUNTIME,
    BINARY,
    SOURCE;

    private static final EnumEntries ENTRIES = new EnumEntryList(values());
}
