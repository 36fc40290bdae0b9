/*
 * Lookup table from StructureMode ordinals to case numbers 1–4 (LIST, MAP, POLY_OBJ, OBJ) for use
 * in switch statements. Slots for any other constants stay 0.
 */
package unnamed;

public abstract class StructureModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$StructureMode;

    static {
        int[] iArr = new int[StructureMode.values().length];
        // Each assignment catches NoSuchFieldError, so a missing constant leaves its slot at 0
        // instead of failing class initialization.
        try {
            iArr[StructureMode.LIST.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[StructureMode.MAP.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[StructureMode.POLY_OBJ.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[StructureMode.OBJ.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$unnamed$StructureMode = iArr;
    }
}
