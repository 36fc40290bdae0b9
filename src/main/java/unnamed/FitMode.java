/*
 * Two fit choices, FILL and FIT, with an entries list built at class load.
 */
package unnamed;

public enum FitMode {
    FILL,
    FIT;

    private static final ir5 $ENTRIES;

    static {
        FitMode[] fitModeArrValues = values();
        $ENTRIES = new EntryListImpl(fitModeArrValues);
    }

    FitMode() {
    }
}
