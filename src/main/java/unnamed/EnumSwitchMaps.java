/*
 * Holds tables that map HorizontalSide and VerticalSide ordinals to switch case numbers: LEFT and
 * TOP map to 1, RIGHT and BOTTOM map to 2, and every other constant keeps 0.
 */
package unnamed;

public abstract class EnumSwitchMaps {

    public static final int[] $SwitchMap$unnamed$HorizontalSide;
    public static final int[] $SwitchMap$unnamed$VerticalSide;

    static {
        int[] horizontalMap = new int[HorizontalSide.values().length];
        // Each entry sits in its own try block, so a NoSuchFieldError for a constant missing at
        // run time leaves only that entry at 0.
        try {
            horizontalMap[HorizontalSide.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            horizontalMap[HorizontalSide.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$HorizontalSide = horizontalMap;

        int[] verticalMap = new int[VerticalSide.values().length];
        try {
            verticalMap[VerticalSide.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            verticalMap[VerticalSide.BOTTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$VerticalSide = verticalMap;
    }

}
