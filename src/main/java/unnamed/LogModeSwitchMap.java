/*
 * Maps each ViolationPolicy ordinal to case number 1, 2 or 3 for switch statements. A constant
 * missing at run time raises NoSuchFieldError, which is caught, leaving its entry at 0.
 */
package unnamed;

public abstract class LogModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$ViolationPolicy;

    static {
        int[] map = new int[ViolationPolicy.values().length];
        try {
            map[ViolationPolicy.STRICT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ViolationPolicy.LOG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ViolationPolicy.QUIET.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ViolationPolicy = map;
    }
}
