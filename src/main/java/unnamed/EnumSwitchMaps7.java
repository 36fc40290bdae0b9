/*
 * Static tables that turn the ordinal of a ChoiceDisplayStyle or LabelPlacement constant into a
 * small case number for switch statements: Tag 1, Toggle 2; Left 1, Top 2, None 3.
 */
package unnamed;

public abstract class EnumSwitchMaps7 {
    public static final int[] $SwitchMap$unnamed$ChoiceDisplayStyle;
    public static final int[] $SwitchMap$unnamed$LabelPlacement;

    static {
        int[] styleMap = new int[ChoiceDisplayStyle.values().length];
        // Each slot is set in its own try, so a constant absent at run time only leaves its slot
        // at 0, the value every unlisted ordinal also gets.
        try {
            styleMap[ChoiceDisplayStyle.Tag.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            styleMap[ChoiceDisplayStyle.Toggle.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$ChoiceDisplayStyle = styleMap;
        int[] placementMap = new int[LabelPlacement.values().length];
        try {
            placementMap[LabelPlacement.Left.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            placementMap[LabelPlacement.Top.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            placementMap[LabelPlacement.None.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$LabelPlacement = placementMap;
    }
}
