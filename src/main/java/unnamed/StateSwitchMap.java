/*
 * Maps each InitState ordinal to a switch case. NotInitialized maps to 1 and every other state
 * maps to 0.
 */
package unnamed;

public abstract class StateSwitchMap {
    public static final int[] $SwitchMap$unnamed$InitState;

    static {
        int[] ordinals = new int[InitState.values().length];
        try {
            ordinals[InitState.NotInitialized.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$InitState = ordinals;
    }
}
