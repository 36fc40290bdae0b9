/*
 * Fills the table once, at class load: LIST gets 1, MAP 2 and POLY_OBJ 3, and all other constants
 * stay 0. A constant missing at runtime is skipped by catching NoSuchFieldError.
 */
package unnamed;

// Maps StructureMode constants to the case numbers used by switch statements.
public abstract class ViewTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$StructureMode;

    static {
        int[] is = new int[StructureMode.values().length];
        try {
            is[StructureMode.LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[StructureMode.MAP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[StructureMode.POLY_OBJ.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$StructureMode = is;
    }
}
