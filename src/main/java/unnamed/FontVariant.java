/*
 * Four font style combinations, whose values are also kept in a private entry list.
 */
package unnamed;

public enum FontVariant {
    REGULAR, ITALIC, BOLD, BOLD_ITALIC;

    private static final EntryList ENTRIES = new EntryListImpl(values());
}
