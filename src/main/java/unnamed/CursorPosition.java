/*
 * Enumerates Cursor, SelectionStart and SelectionEnd, with an entries wrapper built from values().
 */
package unnamed;

public enum CursorPosition {
    Cursor,
    SelectionStart,
    SelectionEnd;

    private static final ir5 $ENTRIES = new kr5(values());

    CursorPosition() {
    }
}
