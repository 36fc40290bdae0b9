/*
 * Builds lookup tables that map the ordinals of MenuActionType and ComponentType to small case
 * numbers, 1 to 6 and 1 to 5, so switch statements can branch on a fixed int. Each table is sized
 * to the enum's values() length at load time and filled once in this static initializer.
 */
package unnamed;

public abstract class EnumSwitchMaps9 {
    public static final int[] $SwitchMap$unnamed$MenuActionType;
    public static final int[] $SwitchMap$unnamed$ComponentType;

    static {
        // Any constant not listed below keeps the default 0. For example, the slot for OPEN_PAGE's
        // ordinal holds 4.
        int[] iArr = new int[MenuActionType.values().length];
        // Each assignment has its own guard, so a constant that is absent at run time raises
        // NoSuchFieldError, which leaves only that slot at 0 and lets the rest still be filled.
        try {
            iArr[MenuActionType.OPEN_LINK.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[MenuActionType.OPEN_FORM.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[MenuActionType.OPEN_REPORT.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[MenuActionType.OPEN_PAGE.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[MenuActionType.CUSTOM_FUNCTION.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[MenuActionType.SEARCH.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        $SwitchMap$unnamed$MenuActionType = iArr;
        int[] iArr2 = new int[ComponentType.values().length];
        try {
            iArr2[ComponentType.FORM.ordinal()] = 1;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr2[ComponentType.ZML_PAGE.ordinal()] = 2;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr2[ComponentType.PAGE.ordinal()] = 3;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            iArr2[ComponentType.REPORT.ordinal()] = 4;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            iArr2[ComponentType.UNKNOWN.ordinal()] = 5;
        } catch (NoSuchFieldError unused11) {
        }
        $SwitchMap$unnamed$ComponentType = iArr2;
    }
}
