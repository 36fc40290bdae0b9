/*
 * Maps each ProgressState ordinal to a switch index: INITIATED maps to 1, STARTED to 2 and
 * COMPLETED to 3, and any other constant to 0.
 */
package unnamed;

public abstract class ProgressStateMap {

    public static final int[] $SwitchMap$unnamed$ProgressState;

    static {
        final int[] ordinals = new int[ProgressState.values().length];
        // Each guard catches NoSuchFieldError, so a missing constant leaves its slot at 0 instead
        // of breaking class setup.
        try {
            ordinals[ProgressState.INITIATED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[ProgressState.STARTED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[ProgressState.COMPLETED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$unnamed$ProgressState = ordinals;
    }

}
