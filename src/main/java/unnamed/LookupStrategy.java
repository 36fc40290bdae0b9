/*
 * Declares three lookup strategies and an entry list built from values().
 */
package unnamed;

public enum LookupStrategy {
    FROM_DEPENDENCIES,
    FROM_CLASS_LOADER,
    FALLBACK;

    private static final EntryList $ENTRIES = new EntryListImpl(values());
}
