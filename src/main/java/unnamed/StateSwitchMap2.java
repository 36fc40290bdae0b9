/*
 * Maps each vo6 constant's ordinal to a case number from 1 to 4 for switch statements. Each entry
 * sits in its own try, so a constant missing at runtime leaves its slot at 0 instead of failing
 * class initialization.
 */
package unnamed;

public abstract class StateSwitchMap2 {
    public static final int[] $SwitchMap$unnamed$vo6;

    static {
        int[] is = new int[vo6.values().length];
        try {
            is[vo6.Captured.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[vo6.Active.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[vo6.ActiveParent.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[vo6.Inactive.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$vo6 = is;
    }
}
