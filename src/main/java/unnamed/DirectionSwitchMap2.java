/*
 * Builds once, at class load, a table from LabelPlacement ordinal to case number: Left 1, Top 2,
 * None 3; constants not found at runtime, or unlisted, stay 0.
 */
package unnamed;

public abstract class DirectionSwitchMap2 {
    public static final int[] $SwitchMap$unnamed$LabelPlacement;

    static {
        int[] mapping = new int[LabelPlacement.values().length];
        try {
            mapping[LabelPlacement.Left.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LabelPlacement.Top.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LabelPlacement.None.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LabelPlacement = mapping;
    }
}
