/*
 * Maps each EdgeAlignment ordinal to a case number: START to 1, END to 2, CENTER to 3, with any
 * other ordinal left at 0.
 */
package unnamed;

public abstract class EdgeAlignmentSwitchMap {
    public static final int[] $SwitchMap$unnamed$EdgeAlignment = new int[EdgeAlignment.values().length];

    static {
        // Each entry has its own guard, so a constant missing at run time leaves only its own slot
        // at 0.
        try {
            $SwitchMap$unnamed$EdgeAlignment[EdgeAlignment.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EdgeAlignment[EdgeAlignment.END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EdgeAlignment[EdgeAlignment.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
