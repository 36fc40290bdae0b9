package unnamed;

// Maps ToggleState constants to the labels used by switch statements over them.
public abstract class ToggleStateSwitchMap {
    /**
     * Index is the ordinal and the value is the case label; an ordinal not listed stays 0.
     */
    public static final int[] $SwitchMap$unnamed$ToggleState;

    static {
        int[] array = new int[ToggleState.values().length];

        // Each entry is guarded so that a constant missing at runtime leaves its slot at 0 and
        // does not fail class loading.
        try {
            array[ToggleState.On.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            array[ToggleState.Off.ordinal()] = 2;
        } catch (NoSuchFieldError ignored2) {
        }

        $SwitchMap$unnamed$ToggleState = array;
    }
}
