/*
 * Position within a group: SINGLE counts as both first and last, TOP only first, BOTTOM only last,
 * MIDDLE neither.
 */
package unnamed;

public enum GroupPosition {
    SINGLE,
    TOP,
    MIDDLE,
    BOTTOM;

    private static final EntryList $ENTRIES = new EntryListImpl(values());

    public final boolean isFirst() {
        return this == SINGLE || this == TOP;
    }

    public final boolean isLast() {
        return this == SINGLE || this == BOTTOM;
    }
}
