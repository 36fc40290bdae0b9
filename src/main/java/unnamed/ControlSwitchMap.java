/*
 * Holds two ordinal-to-case tables, one for switches over NumberFieldStyle and one for
 * LabelPlacement, each filled once in the static initializer.
 */
package unnamed;

public abstract class ControlSwitchMap {
    public static final int[] $SwitchMap$unnamed$NumberFieldStyle;
    public static final int[] $SwitchMap$unnamed$LabelPlacement;

    static {
        // The index is the enum ordinal and the value is the case number starting at 1; an entry
        // left at 0 matches no case. Each store sits in its own try, so a constant missing at run
        // time (NoSuchFieldError) skips only that entry.
        int[] styleOrdinals = new int[NumberFieldStyle.values().length];
        try {
            styleOrdinals[NumberFieldStyle.Stepper.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            styleOrdinals[NumberFieldStyle.Rating.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            styleOrdinals[NumberFieldStyle.Slider.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            styleOrdinals[NumberFieldStyle.Default.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$NumberFieldStyle = styleOrdinals;
        int[] placementOrdinals = new int[LabelPlacement.values().length];
        try {
            placementOrdinals[LabelPlacement.Left.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            placementOrdinals[LabelPlacement.Top.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            placementOrdinals[LabelPlacement.None.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LabelPlacement = placementOrdinals;
    }
}
