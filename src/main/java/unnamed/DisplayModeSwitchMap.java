/*
 * Builds a table from each DisplayMode ordinal to a fixed case number, Default 1, Tag 2, Toggle 3,
 * so switches can branch on these stable numbers instead of raw ordinals.
 */
package unnamed;

public abstract class DisplayModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$DisplayMode;

    static {
        int[] ordinals = new int[DisplayMode.values().length];
        try {
            // Each try lets the table still load if that constant is missing at run time; its slot
            // then stays 0, as does any ordinal not listed.
            ordinals[DisplayMode.Default.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DisplayMode.Tag.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DisplayMode.Toggle.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$DisplayMode = ordinals;
    }
}
