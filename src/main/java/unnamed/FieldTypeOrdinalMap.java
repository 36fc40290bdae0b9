/*
 * Lookup table that maps each FormFieldType ordinal to a case number from 1 to 8 for switches over
 * the enum; it is built once when the class loads.
 */
package unnamed;

public abstract class FieldTypeOrdinalMap {
    public static final int[] $SwitchMap$unnamed$FormFieldType;

    static {
        // The table is sized to the enum's run-time constant count, and any slot not assigned
        // stays 0. Each assignment catches NoSuchFieldError, so a constant absent at run time
        // leaves its slot at 0 instead of failing class initialization.
        int[] ordinals = new int[FormFieldType.values().length];
        try {
            ordinals[FormFieldType.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[FormFieldType.NAME.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[FormFieldType.ADDRESS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[FormFieldType.PHONE_NUMBER.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[FormFieldType.URL.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[FormFieldType.SINGLE_CHOICE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[FormFieldType.MULTI_CHOICE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[FormFieldType.FILE.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$unnamed$FormFieldType = ordinals;
    }
}
