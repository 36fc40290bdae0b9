/*
 * Holds a table from each ListRowType ordinal to a case number: NO_RECORDS 1, LOADING 2, ERROR 3,
 * DIVIDER 4.
 */
package unnamed;

public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$unnamed$ListRowType;

    static {
        int[] mapping = new int[ListRowType.values().length];
        // A NoSuchFieldError is swallowed per entry, so a missing constant leaves its slot 0 while
        // the other slots still fill.
        try {
            mapping[ListRowType.NO_RECORDS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ListRowType.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ListRowType.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ListRowType.DIVIDER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$ListRowType = mapping;
    }
}
