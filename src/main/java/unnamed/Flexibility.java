/*
 * Three flexibility kinds, with values() kept as an EnumEntries list.
 */
package unnamed;

public enum Flexibility {
    FLEXIBLE_LOWER,
    FLEXIBLE_UPPER,
    INFLEXIBLE;

    private static final EnumEntries $ENTRIES = new EntryListImpl(values());
}
