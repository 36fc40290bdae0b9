/*
 * Three alignment constants, with a private entry list built from values().
 */
package unnamed;

public enum Alignment3 {
    LEFT,
    CENTER,
    RIGHT;

    private static final EntryList entries = new EntryListImpl(values());

    private Alignment3() {
    }
}
