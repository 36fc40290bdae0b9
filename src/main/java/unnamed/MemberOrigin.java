/*
 * Two constants, DECLARED and INHERITED, plus a static entry list built from values().
 */
package unnamed;

public enum MemberOrigin {
    DECLARED,
    INHERITED;

    private static final ObservableList $ENTRIES = new EntryListImpl(values());
}
