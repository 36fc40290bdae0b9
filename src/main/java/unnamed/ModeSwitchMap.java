/*
 * Builds a lookup from each FeatureMode ordinal to a case number from 1 to 4, so a switch over
 * FeatureMode can index it by ordinal.
 */
package unnamed;

public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$FeatureMode;

    static {
        int[] map = new int[FeatureMode.values().length];
        // If a constant is absent at run time, its NoSuchFieldError is swallowed and its slot
        // stays 0.
        try {
            map[FeatureMode.ON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[FeatureMode.PREVIEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[FeatureMode.OFF.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[FeatureMode.UNSPECIFIED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$FeatureMode = map;
    }
}
