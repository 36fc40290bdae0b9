/*
 * Three-valued state: on, off or indeterminate, with an entries list built from values().
 */
package unnamed;

public enum TriState {
    On,
    Off,
    Indeterminate;

    private static final ObservableList $ENTRIES;

    static {
        TriState[] values = TriState.values();
        $ENTRIES = new EntryListImpl(values);
    }
}
