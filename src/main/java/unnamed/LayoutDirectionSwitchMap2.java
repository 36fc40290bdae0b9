/*
 * Table from LayoutDirection ordinal to switch case number: 1 for Ltr, 2 for Rtl, and 0 for any
 * other ordinal. Each slot is set in its own try block, so a NoSuchFieldError leaves only that
 * slot at 0.
 */
package unnamed;

public abstract class LayoutDirectionSwitchMap2 {
    public static final int[] $SwitchMap$unnamed$LayoutDirection;

    static {
        int[] iArr = new int[LayoutDirection.values().length];
        try {
            iArr[LayoutDirection.Ltr.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[LayoutDirection.Rtl.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$LayoutDirection = iArr;
    }
}
