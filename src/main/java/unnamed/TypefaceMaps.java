/*
 * Builds tables that map FontStyle and FontFamily ordinals to small numbers (1 to 3 for styles, 1
 * to 4 for families). Each table's length follows its enum's values(), and constants left unlisted
 * keep 0.
 */
package unnamed;

public abstract class TypefaceMaps {
    public static final int[] $SwitchMap$unnamed$FontStyle;
    public static final int[] $SwitchMap$unnamed$FontFamily;

    static {
        int[] styleMap = new int[FontStyle.values().length];
        try {
            // Each entry sits in its own try, so a constant that is missing at run time only
            // leaves its slot at 0 and does not stop class initialization.
            styleMap[FontStyle.BOLD_ITALIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            styleMap[FontStyle.ITALIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            styleMap[FontStyle.BOLD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$FontStyle = styleMap;
        int[] familyMap = new int[FontFamily.values().length];
        try {
            familyMap[FontFamily.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            familyMap[FontFamily.ROBOTO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            familyMap[FontFamily.LATO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            familyMap[FontFamily.ROBOTO_SLAB.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$FontFamily = familyMap;
    }
}
