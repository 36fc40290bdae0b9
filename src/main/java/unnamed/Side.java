package unnamed;

/**
 * Horizontal side, or NONE.
 */
public enum Side {
    RIGHT,
    LEFT,
    NONE;

    private static final ObservableList $ENTRIES;

    static {
        Side[] values = values();
        $ENTRIES = new EntryListImpl(values);
    }
}
