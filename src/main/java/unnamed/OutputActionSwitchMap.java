/*
 * Maps OutputAction ordinals to switch case numbers, PRINT to 1 and EXPORT to 2. Any other
 * constant stays 0, and a constant missing at run time is skipped through NoSuchFieldError.
 */
package unnamed;

public abstract class OutputActionSwitchMap {
    public static final int[] $SwitchMap$unnamed$OutputAction;

    static {
        int[] iArr = new int[OutputAction.values().length];
        try {
            iArr[OutputAction.PRINT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[OutputAction.EXPORT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$OutputAction = iArr;
    }
}
