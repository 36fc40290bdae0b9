/*
 * Lists four font family choices, kept in an immutable entry list.
 */
package unnamed;

public enum FontFamily {
    DEFAULT,
    ROBOTO,
    ROBOTO_SLAB,
    LATO;

    private static final ObservableList $ENTRIES = new ImmutableEntryList(values());
}
