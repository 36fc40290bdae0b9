/*
 * Two selection styles, CARD and PLAIN, whose values are also kept in an entries list.
 */
package unnamed;

public enum SelectionType {
    CARD,
    PLAIN;

    private static final ObservableList $ENTRIES = new EntryListImpl(values());

    SelectionType() {
    }
}
