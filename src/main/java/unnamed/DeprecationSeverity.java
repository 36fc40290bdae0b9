/*
 * Two ordered deprecation levels, whose values are also kept in a private entry list.
 */
package unnamed;

public enum DeprecationSeverity {
    SOFT_DEPRECATION, HARD_DEPRECATION;

    private static final EntryList ENTRIES = new EntryListImpl(values());
}
