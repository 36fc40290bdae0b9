package unnamed;

// Maps ScaleMode constants to the case numbers used by switch statements.
public abstract class ScaleTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$ScaleMode;

    static {
        // Unset entries stay 0, which no case uses. A constant missing at runtime is skipped
        // through NoSuchFieldError instead of failing class init.
        int[] mapping = new int[ScaleMode.values().length];
        try {
            mapping[ScaleMode.FILL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ScaleMode.FIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$ScaleMode = mapping;
    }
}
