/*
 * Builds the ordinal-to-case table for Placement: Left maps to 1, Top to 2 and None to 3, and any
 * constant that fails to resolve is skipped.
 */
package unnamed;

public abstract class PlacementSwitchMap {
    public static final int[] $SwitchMap$unnamed$Placement;

    static {
        int[] iArr = new int[Placement.values().length];
        try {
            iArr[Placement.Left.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Placement.Top.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[Placement.None.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        // The table is filled in a local array and only then assigned to the final field.
        $SwitchMap$unnamed$Placement = iArr;
    }
}
