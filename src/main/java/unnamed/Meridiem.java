/*
 * Two constants, AM and PM, also kept in order in the $ENTRIES list.
 */
package unnamed;

public enum Meridiem {
    AM,
    PM;

    private static final EntryList $ENTRIES = new EntryListImpl(values());

    Meridiem() {}
}
