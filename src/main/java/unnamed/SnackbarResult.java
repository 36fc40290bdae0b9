/*
 * Two outcomes, Dismissed and ActionPerformed, with an entries list built from values().
 */
package unnamed;

public enum SnackbarResult {
    Dismissed,
    ActionPerformed;

    private static final ObservableList ENTRIES;

    static {
        ENTRIES = new EntryListImpl(values());
    }
}
