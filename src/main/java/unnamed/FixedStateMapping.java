/*
 * Holds a table from each FixStatus ordinal to a case number: Unknown 1, Fixed 2, NotApplicable 3,
 * NotFixed 4.
 */
package unnamed;

public abstract class FixedStateMapping {
    public static final int[] $SwitchMap$unnamed$FixStatus;

    static {
        int[] mapping = new int[FixStatus.values().length];
        // Each entry has its own try, so a NoSuchFieldError for one constant skips only that entry
        // and leaves it 0.
        try {
            mapping[FixStatus.Unknown.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FixStatus.Fixed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FixStatus.NotApplicable.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FixStatus.NotFixed.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$FixStatus = mapping;
    }
}
