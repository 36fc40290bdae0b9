/*
 * Holds two lookup tables that turn FontStyleType and FillStyle ordinals into fixed case numbers.
 * A switch can then branch on 1 to 3 or 1 to 4, whatever order the enum constants have.
 */
package unnamed;

public abstract class TextStyleMappings {
    public static final int[] $SwitchMap$unnamed$FontStyleType;
    public static final int[] $SwitchMap$unnamed$FillStyle;

    static {
        // Sized from values() so every ordinal indexes safely; ordinals of constants not listed
        // keep the default 0.
        int[] fontStyleMap = new int[FontStyleType.values().length];
        // a constant missing at runtime is skipped
        try {
            fontStyleMap[FontStyleType.BOLD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fontStyleMap[FontStyleType.ITALIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            fontStyleMap[FontStyleType.BOLD_ITALIC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$FontStyleType = fontStyleMap;
        // Same scheme: FILL maps to 1, TRANSPARENT_FILL to 2, OUTLINE to 3 and NONE to 4.
        int[] fillStyleMap = new int[FillStyle.values().length];
        try {
            fillStyleMap[FillStyle.FILL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fillStyleMap[FillStyle.TRANSPARENT_FILL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            fillStyleMap[FillStyle.OUTLINE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            fillStyleMap[FillStyle.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$FillStyle = fillStyleMap;
    }
}
