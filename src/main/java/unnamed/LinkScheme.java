/*
 * Two link schemes, whose values are wrapped once into an ObservableList at class initialization.
 */
package unnamed;

public enum LinkScheme {
    BROWSER_SCHEME,
    APP_SCHEME;

    private static final ObservableList $ENTRIES;

    LinkScheme() {
    }

    static {
        LinkScheme[] entries = values();
        $ENTRIES = new EntryListImpl(entries);
    }
}
