/*
 * Maps each PreferenceValueKind ordinal to a case number from 1 to 9 for switch statements; kinds
 * left out keep 0.
 */
package unnamed;

public abstract class PreferenceValueKindSwitchMap {
    public static final int[] $SwitchMap$unnamed$PreferenceValueKind;

    static {
        // Sized from values(), so every ordinal has a slot even if a kind is missing below.
        int[] ordinals = new int[PreferenceValueKind.values().length];
        try {
            // Each assignment is guarded on its own: if a constant no longer exists at run time,
            // NoSuchFieldError is swallowed and only that entry stays 0.
            ordinals[PreferenceValueKind.BOOLEAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PreferenceValueKind.FLOAT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PreferenceValueKind.DOUBLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PreferenceValueKind.INTEGER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PreferenceValueKind.LONG.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PreferenceValueKind.STRING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PreferenceValueKind.STRING_SET.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PreferenceValueKind.BYTES.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PreferenceValueKind.VALUE_NOT_SET.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$PreferenceValueKind = ordinals;
    }
}
