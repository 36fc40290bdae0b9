/*
 * Three-valued flag, Yes, No or NotInitialized, with its constants also exposed through ENTRIES.
 */
package unnamed;

public enum TriStateFlag {
    Yes,
    No,
    NotInitialized;

    private static final ObservableList ENTRIES = new EntryListImpl(values());

    TriStateFlag() {
    }
}
