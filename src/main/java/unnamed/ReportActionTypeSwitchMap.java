/*
 * Translates ReportActionType constants into fixed case numbers 1 to 21, indexed by ordinal, so
 * switch code elsewhere can rely on these numbers however the enum is ordered. The table is filled
 * once during class initialization and read through the single public array.
 */
package unnamed;

public abstract class ReportActionTypeSwitchMap {
    /**
     * Indexed by ordinal, so DELETE maps to 1 and GO_ONLINE to 21. A constant not listed here maps
     * to 0, which matches no case.
     */
    public static final int[] $SwitchMap$unnamed$ReportActionType;

    static {
        // Sized from values() at run time, so every ordinal present in the loaded enum has a slot.
        int[] iArr = new int[ReportActionType.values().length];
        try {
            // Each assignment has its own catch, so a constant missing from the loaded enum throws
            // NoSuchFieldError only for its own entry, leaving the rest filled and class
            // initialization intact.
            iArr[ReportActionType.DELETE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ReportActionType.DUPLICATE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ReportActionType.PRINT.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[ReportActionType.EDIT.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[ReportActionType.CUSTOM_ACTION.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[ReportActionType.SEARCH.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[ReportActionType.GROUP_BY.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr[ReportActionType.SORT.ordinal()] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr[ReportActionType.FILTER.ordinal()] = 9;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            iArr[ReportActionType.ADD.ordinal()] = 10;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            iArr[ReportActionType.BULK_EDIT.ordinal()] = 11;
        } catch (NoSuchFieldError unused11) {
        }
        try {
            iArr[ReportActionType.EXPORT.ordinal()] = 12;
        } catch (NoSuchFieldError unused12) {
        }
        try {
            iArr[ReportActionType.IMPORT.ordinal()] = 13;
        } catch (NoSuchFieldError unused13) {
        }
        try {
            iArr[ReportActionType.CUSTOM_FILTER.ordinal()] = 14;
        } catch (NoSuchFieldError unused14) {
        }
        try {
            iArr[ReportActionType.ENABLE_PUSH_NOTIFICATION.ordinal()] = 15;
        } catch (NoSuchFieldError unused15) {
        }
        try {
            iArr[ReportActionType.DISABLE_PUSH_NOTIFICATION.ordinal()] = 16;
        } catch (NoSuchFieldError unused16) {
        }
        try {
            iArr[ReportActionType.SEND_AS_LINK.ordinal()] = 17;
        } catch (NoSuchFieldError unused17) {
        }
        try {
            iArr[ReportActionType.SAVE_OFFLINE.ordinal()] = 18;
        } catch (NoSuchFieldError unused18) {
        }
        try {
            iArr[ReportActionType.REMOVE_OFFLINE.ordinal()] = 19;
        } catch (NoSuchFieldError unused19) {
        }
        try {
            iArr[ReportActionType.GO_OFFLINE.ordinal()] = 20;
        } catch (NoSuchFieldError unused20) {
        }
        try {
            iArr[ReportActionType.GO_ONLINE.ordinal()] = 21;
        } catch (NoSuchFieldError unused21) {
        }
        // Published only after all entries are written.
        $SwitchMap$unnamed$ReportActionType = iArr;
    }
}
