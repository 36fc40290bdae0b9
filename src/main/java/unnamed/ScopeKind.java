/*
 * Two scope kinds, with values() wrapped in an EntryListImpl.
 */
package unnamed;

public enum ScopeKind {
    SUPERTYPE,
    COMMON;

    private static final ObservableList ENTRIES = new EntryListImpl(values());
}
