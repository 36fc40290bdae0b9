/*
 * Provides lookup tables that turn the ordinal of a MaskMode or LayerType constant into a fixed
 * 1-based case number, so switches over these enums do not depend on declaration order.
 */
package unnamed;

public abstract class EnumSwitchMap {
    /**
     * Each table is sized to its enum's constant count; slots that are never assigned stay 0.
     */
    public static final int[] $SwitchMap$unnamed$MaskMode = new int[MaskMode.values().length];
    public static final int[] $SwitchMap$unnamed$LayerType;

    static {
        try {
            // Catching NoSuchFieldError lets class loading finish when a listed constant is absent
            // at run time, leaving its slot at 0.
            $SwitchMap$unnamed$MaskMode[MaskMode.MASK_MODE_NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MaskMode[MaskMode.MASK_MODE_SUBTRACT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MaskMode[MaskMode.MASK_MODE_INTERSECT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MaskMode[MaskMode.MASK_MODE_ADD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LayerType = new int[LayerType.values().length];
        try {
            // For example, SHAPE maps to 1 and UNKNOWN maps to 7, whatever their ordinals are.
            $SwitchMap$unnamed$LayerType[LayerType.SHAPE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LayerType[LayerType.PRE_COMP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LayerType[LayerType.SOLID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LayerType[LayerType.IMAGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LayerType[LayerType.NULL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LayerType[LayerType.TEXT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LayerType[LayerType.UNKNOWN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
