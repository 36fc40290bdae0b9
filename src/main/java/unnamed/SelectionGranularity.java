/*
 * Selection step size, by word or by single character.
 */
package unnamed;

public enum SelectionGranularity {
    Word,
    Character;

    private SelectionGranularity() {
    }
    private static final EntryList $ENTRIES = new EntryListImpl(values());

}
