/*
 * Table mapping ProcessingState ordinals to switch labels: Idle maps to 1, every other ordinal
 * stays 0, sized to the enum's current value count.
 */
package unnamed;

public abstract class StateSwitchMap {
    // Maps ProcessingState ordinals to switch case labels
    public static final int[] $SwitchMap$unnamed$ProcessingState;

    static {
        int[] ordinals = new int[ProcessingState.values().length];
        try {
            ordinals[ProcessingState.Idle.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$ProcessingState = ordinals;
    }
}
