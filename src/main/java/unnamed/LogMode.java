/*
 * Three-valued mode enum whose entries are also kept in an ObservableList.
 */
package unnamed;

public enum LogMode {
    STRICT,
    LOG,
    QUIET;

    private static final ObservableList $ENTRIES = new EntryListImpl(values());
}
