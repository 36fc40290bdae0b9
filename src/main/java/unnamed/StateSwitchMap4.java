/*
 * Lookup table from InitState ordinals to switch case numbers. Only NotInitialized gets a case
 * (1), and every other constant stays 0.
 */
package unnamed;

public abstract class StateSwitchMap4 {
    public static final int[] $SwitchMap$unnamed$InitState;

    static {
        int[] iArr = new int[InitState.values().length];
        try {
            iArr[InitState.NotInitialized.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$InitState = iArr;
    }
}
