/*
 * Four data origins, with their values exposed through an observable entry list.
 */
package unnamed;

public enum DataSource2 {
    MEMORY_CACHE,
    MEMORY,
    DISK,
    NETWORK;

    private static final ObservableList entries = new EntryListImpl(values());
}
