/*
 * Maps each LoadTrigger ordinal to a fixed case number for switch statements: INITIAL_LOAD is 1,
 * INITIAL_AUTO_REFRESH is 2 and UNSPECIFIED is 3; any other ordinal stays 0.
 */
package unnamed;

public abstract class LoadStateSwitchMap {
    public static final int[] $SwitchMap$unnamed$LoadTrigger;

    static {
        int[] ordinals = new int[LoadTrigger.values().length];
        // A NoSuchFieldError for an absent constant is ignored, which leaves its slot at 0.
        try {
            ordinals[LoadTrigger.INITIAL_LOAD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[LoadTrigger.INITIAL_AUTO_REFRESH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[LoadTrigger.UNSPECIFIED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$LoadTrigger = ordinals;
    }
}
