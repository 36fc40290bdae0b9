/*
 * Maps TimeUnitKind ordinals to switch case numbers, filled once when the class loads.
 */
package unnamed;

public abstract class TimeUnitMapping {
    public static final int[] $SwitchMap$unnamed$TimeUnitKind;

    static {
        // Case numbers follow the listing order, not unit size: MICROSECONDS is 1 and NANOSECONDS
        // is 2, then MILLISECONDS 3 up to DAYS 7. A constant missing at run time leaves its slot
        // at 0, which matches no case.
        int[] ordinals = new int[TimeUnitKind.values().length];
        try {
            ordinals[TimeUnitKind.MICROSECONDS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TimeUnitKind.NANOSECONDS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TimeUnitKind.MILLISECONDS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TimeUnitKind.SECONDS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TimeUnitKind.MINUTES.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TimeUnitKind.HOURS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TimeUnitKind.DAYS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$TimeUnitKind = ordinals;
    }
}
