package unnamed;

/**
 * The four corners of a rectangle, declared in reading order.
 */
public enum CornerPosition {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT;

    private static final EntryList $ENTRIES = new EntryListImpl(values());
}
