/*
 * Maps PolicyMode ordinals to switch case numbers 1 to 3. A constant missing at run time is
 * skipped through its own catch, leaving its slot 0.
 */
package unnamed;

public abstract class PolicyStateMap {
    public static final int[] $SwitchMap$unnamed$PolicyMode;

    static {
        int[] map = new int[PolicyMode.values().length];
        try {
            map[PolicyMode.RESPECT_PERFORMANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PolicyMode.IGNORE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[PolicyMode.RESPECT_ALL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$PolicyMode = map;
    }
}
