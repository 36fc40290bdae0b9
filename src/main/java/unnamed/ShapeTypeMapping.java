/*
 * Builds a switch lookup from MaskStyle ordinals: BLOCK maps to 1 and BLUR to 2, and any other
 * constant keeps 0.
 */
package unnamed;

public abstract class ShapeTypeMapping {
    public static final int[] $SwitchMap$unnamed$MaskStyle;

    static {
        int[] mapping = new int[MaskStyle.values().length];
        try {
            mapping[MaskStyle.BLOCK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MaskStyle.BLUR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$MaskStyle = mapping;
    }
}
