/*
 * Builds a lookup table from each TriggerType constant's ordinal to a case number from 1 to 8, so
 * a switch over TriggerType can branch on the stored number. The table is filled once in the
 * static initializer and then published through the public array field.
 */
package unnamed;

public abstract class AnalyticsTypeMap {
    // Maps each TriggerType ordinal to its switch case index
    public static final int[] $SwitchMap$unnamed$TriggerType;

    static {
        // Sized to the whole enum, so any constant not assigned below keeps the value 0, which
        // matches no case number.
        int[] indexes = new int[TriggerType.values().length];
        // Each assignment sits in its own try, so a constant that is missing at run time, raising
        // NoSuchFieldError, is skipped and the remaining entries are still filled.
        try {
            indexes[TriggerType.EVENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indexes[TriggerType.API.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indexes[TriggerType.SCREEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indexes[TriggerType.RATE_US.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            indexes[TriggerType.RC.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            indexes[TriggerType.APP_UPDATES_POPUP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            indexes[TriggerType.CROSS_PROMO.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            indexes[TriggerType.SESSION.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$TriggerType = indexes;
    }
}
