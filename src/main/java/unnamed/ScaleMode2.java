/*
 * Two scale modes, FILL and FIT, with an entries list built from values().
 */
package unnamed;

public enum ScaleMode2 {
    FILL,
    FIT;

    private static final ObservableList $ENTRIES = new EntryListImpl(values());
}
