/*
 * Maps each EdgeAlignment constant's ordinal to a fixed case number from 1 to 3 so switches
 * elsewhere can branch on it; a constant missing at run time is skipped and its slot stays 0.
 */
package unnamed;

public abstract class AlignmentSwitchMap {
    public static final int[] $SwitchMap$unnamed$EdgeAlignment = new int[EdgeAlignment.values().length];

    static {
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
