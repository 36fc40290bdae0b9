/*
 * Table from each PrefixType ordinal to a fixed case number: LEGACY 1, CRUNCHY 2, TINK 3, RAW 4. A
 * constant missing from the loaded enum is skipped through NoSuchFieldError. Its slot then stays
 * 0, like the slot of any unlisted constant.
 */
package unnamed;

public abstract class PrefixTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$PrefixType = new int[PrefixType.values().length];

    static {
        try {
            $SwitchMap$unnamed$PrefixType[PrefixType.LEGACY.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$PrefixType[PrefixType.CRUNCHY.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$unnamed$PrefixType[PrefixType.TINK.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$unnamed$PrefixType[PrefixType.RAW.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
    }
}
