/*
 * Builds a lookup table that maps each FieldKind constant to a fixed case number for switch
 * statements, so the numbers do not depend on the enum's declared order. The table is filled once
 * in the static initializer. BOOL through UINT64 get 1 to 17 in the order listed, and any slot
 * left unassigned stays 0, which matches no case.
 */
package unnamed;

public abstract class FieldTypeSwitchMap6 {
    /**
     * The array is sized from the constants present at runtime and indexed by ordinal. For
     * example, looking up STRING's ordinal gives 15 wherever STRING sits in the enum.
     */
    public static final int[] $SwitchMap$unnamed$FieldKind = new int[FieldKind.values().length];

    static {
        // Each assignment has its own catch, so a constant missing at runtime (NoSuchFieldError)
        // skips only that entry and the rest are still filled.
        try {
            $SwitchMap$unnamed$FieldKind[FieldKind.BOOL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldKind[FieldKind.BYTES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldKind[FieldKind.DOUBLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldKind[FieldKind.ENUM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldKind[FieldKind.FIXED32.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldKind[FieldKind.FIXED64.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldKind[FieldKind.FLOAT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldKind[FieldKind.INT32.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldKind[FieldKind.INT64.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldKind[FieldKind.MESSAGE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldKind[FieldKind.SFIXED32.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldKind[FieldKind.SFIXED64.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldKind[FieldKind.SINT32.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldKind[FieldKind.SINT64.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldKind[FieldKind.STRING.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldKind[FieldKind.UINT32.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldKind[FieldKind.UINT64.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
    }
}
