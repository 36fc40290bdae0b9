/*
 * Three variance kinds, with an entry list built once from values().
 */
package unnamed;

public enum Variance2 {
    INVARIANT,
    IN,
    OUT;

    private static final EntryList ENTRIES = new EntryListImpl(values());

    Variance2() {}
}
