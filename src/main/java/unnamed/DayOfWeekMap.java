/*
 * Lookup table from BaseForm.Day ordinals to the numbers 1 for SUNDAY through 7 for SATURDAY,
 * built once when the class loads.
 */
package unnamed;

public abstract class DayOfWeekMap {
    public static final int[] $SwitchMap$unnamed$qg4;

    static {
        // Sized by the enum's length, so any Day slot not assigned below stays 0.
        int[] map = new int[BaseForm.Day.values().length];
        // Each assignment is guarded on its own. A constant missing at run time raises
        // NoSuchFieldError, which leaves only its slot at 0 while the other slots are still
        // filled.
        try {
            map[BaseForm.Day.SUNDAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[BaseForm.Day.MONDAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[BaseForm.Day.TUESDAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[BaseForm.Day.WEDNESDAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[BaseForm.Day.THURSDAY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[BaseForm.Day.FRIDAY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[BaseForm.Day.SATURDAY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$qg4 = map;
    }
}
