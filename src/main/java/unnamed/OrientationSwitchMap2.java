/*
 * Maps each Orientation ordinal to a switch case number: TOP_DOWN to 1, BOTTOM_UP to 2, any other
 * ordinal 0.
 */
package unnamed;

public abstract class OrientationSwitchMap2 {
    public static final int[] $SwitchMap$unnamed$Orientation;

    static {
        int[] map = new int[Orientation.values().length];
        try {
            map[Orientation.TOP_DOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Orientation.BOTTOM_UP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$Orientation = map;
    }
}
