/*
 * Lists the top, middle and bottom positions, with ENTRIES built from values() in declaration
 * order.
 */
package unnamed;

public enum VerticalPosition {
    TOP,
    MIDDLE,
    BOTTOM;

    private static final ObservableList ENTRIES = new EntryListImpl(values());

    VerticalPosition() {}
}
