/*
 * Three horizontal alignments; ENTRIES caches values() in declaration order.
 */
package unnamed;

public enum HorizontalAlignment {
    LEFT,
    CENTER,
    RIGHT;

    private static final EntryList ENTRIES = new ArrayEntryList(values());

    HorizontalAlignment() {
    }
}
