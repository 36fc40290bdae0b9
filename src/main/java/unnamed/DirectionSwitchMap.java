/*
 * Maps Direction ordinals to switch labels: Ltr to 1, Rtl to 2, any other constant to 0; a
 * constant missing at run time is skipped.
 */
package unnamed;

public abstract class DirectionSwitchMap {
    public static final int[] $SwitchMap$unnamed$Direction;

    static {
        int[] mapping = new int[Direction.values().length];
        try {
            mapping[Direction.Ltr.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Direction.Rtl.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$Direction = mapping;
    }
}
