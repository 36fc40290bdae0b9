/*
 * Four declaration visibility levels, with the values also exposed as an entry list.
 */
package unnamed;

public enum Visibility2 {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;

    private static final ObservableList $ENTRIES = new EntryListImpl((Enum[])Visibility2.values());

    Visibility2() {
    }
}
