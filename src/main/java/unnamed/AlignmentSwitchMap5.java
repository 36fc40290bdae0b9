/*
 * Lookup table from AlignmentMode ordinals to the case numbers 1, 2 and 3 used by switches on that
 * enum.
 */
package unnamed;

public abstract class AlignmentSwitchMap5 {
    public static final int[] $SwitchMap$unnamed$AlignmentMode;

    static {
        // Each store is wrapped on its own. If a constant is missing at run time, its slot stays 0
        // instead of failing class initialisation.
        int[] iArr = new int[AlignmentMode.values().length];
        try {
            iArr[AlignmentMode.FullLine.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[AlignmentMode.FullLineUnlessAuto.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[AlignmentMode.Declared.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$AlignmentMode = iArr;
    }
}
