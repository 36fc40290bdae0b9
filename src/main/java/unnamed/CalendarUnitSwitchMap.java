/*
 * Builds a table from each CalendarUnit ordinal to a case number (MONTH 1, WEEK 2, DAY 3) for
 * switch dispatch. Other slots stay 0, and a NoSuchFieldError leaves a slot 0 instead of failing
 * class initialisation.
 */
package unnamed;

public abstract class CalendarUnitSwitchMap {
    public static final int[] $SwitchMap$unnamed$CalendarUnit;

    static {
        int[] map = new int[CalendarUnit.values().length];
        try {
            map[CalendarUnit.MONTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[CalendarUnit.WEEK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[CalendarUnit.DAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$CalendarUnit = map;
    }
}
