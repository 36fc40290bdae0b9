/*
 * Three load types. ENTRIES wraps values() in an EntryListImpl, and Companion is a
 * NavigationMapper instance.
 */
package unnamed;

public enum LoadType {
    INITIAL_LOAD,
    INITIAL_MODEL_AUTO_REFRESH,
    UNSPECIFIED;
    
    public static final NavigationMapper Companion = new NavigationMapper();
    private static final ObservableList ENTRIES = new EntryListImpl(values());
}
