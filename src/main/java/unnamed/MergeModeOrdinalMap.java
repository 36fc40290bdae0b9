/*
 * Maps each MergeMode ordinal to a fixed case number from 1 to 5, built once when the class loads.
 * Each entry is set in its own try block, so a constant that cannot be resolved leaves its slot at
 * 0 instead of failing class loading.
 */
package unnamed;

// Ordinal lookup table for switch statements over MergeMode
public abstract class MergeModeOrdinalMap {
    public static final int[] $SwitchMap$unnamed$MergeMode = new int[MergeMode.values().length];

    static {
        try {
            $SwitchMap$unnamed$MergeMode[MergeMode.MERGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$MergeMode[MergeMode.ADD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$MergeMode[MergeMode.SUBTRACT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$MergeMode[MergeMode.INTERSECT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$MergeMode[MergeMode.EXCLUDE_INTERSECTIONS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
