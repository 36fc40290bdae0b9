/*
 * Maps each HorizontalSide constant's ordinal to a fixed case number (RIGHT 1, LEFT 2, NONE 3) for
 * switch statements. A constant missing at run time is skipped by its NoSuchFieldError catch, so
 * its slot keeps 0.
 */
package unnamed;

public abstract class OrientationSwitchMap3 {
    public static final int[] $SwitchMap$unnamed$HorizontalSide;

    static {
        int[] ordinals = new int[HorizontalSide.values().length];
        try {
            ordinals[HorizontalSide.RIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[HorizontalSide.LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[HorizontalSide.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$HorizontalSide = ordinals;
    }
}
