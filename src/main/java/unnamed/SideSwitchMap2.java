/*
 * Maps each Placement constant's ordinal to a fixed switch case number: 1 for Left, 2 for Top, 3
 * for None; any other ordinals stay 0.
 */
package unnamed;

public abstract class SideSwitchMap2 {
    public static final int[] $SwitchMap$unnamed$Placement;

    static {
        int[] map = new int[Placement.values().length];
        try {
            map[Placement.Left.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Placement.Top.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Placement.None.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$Placement = map;
    }
}
