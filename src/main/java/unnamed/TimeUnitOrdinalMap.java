/*
 * Builds a table once, when the class loads, from TimeUnitKind ordinals to the branch numbers 1 to
 * 7 that switches over that enum use; constants not listed keep 0.
 */
package unnamed;

// Maps each TimeUnitKind ordinal to the index used by switch statements.
public abstract class TimeUnitOrdinalMap {
    public static final int[] $SwitchMap$unnamed$TimeUnitKind;

    static {
        int[] ordinals = new int[TimeUnitKind.values().length];
        // Each store sits in its own try, so a constant missing at run time raises
        // NoSuchFieldError for that entry alone and the rest of the table is still filled.
        try {
            ordinals[TimeUnitKind.DAYS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TimeUnitKind.HOURS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TimeUnitKind.MINUTES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TimeUnitKind.SECONDS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TimeUnitKind.MILLISECONDS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TimeUnitKind.NANOSECONDS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TimeUnitKind.MICROSECONDS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$TimeUnitKind = ordinals;
    }
}
