package unnamed;

public abstract class LumaModeSwitchMap {
    // Maps each enum constant to its switch case label.
    public static final int[] $SwitchMap$unnamed$j39 = new int[j39.values().length];

    static {
        try {
            $SwitchMap$unnamed$j39[j39.LUMA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$j39[j39.LUMA_INVERTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
