/*
 * Two section slots, header and footer, with an entries list built once from values().
 */
package unnamed;

public enum SectionSlot {
    HEADER,
    FOOTER;

    private static final ObservableList $ENTRIES = new EntryListImpl(values());
}
