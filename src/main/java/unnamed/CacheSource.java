/*
 * Names four possible origins of cached data and builds an entry list once from values().
 */
package unnamed;

public enum CacheSource {
    MEMORY(),
    DISK(),
    NETWORK(),
    UNKNOWN();

    private static final ir5 $ENTRIES = new EntryListImpl(values());
}
