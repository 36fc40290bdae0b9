/*
 * Maps each Weekday constant's ordinal to a case number from 1 for SUNDAY up to 7 for SATURDAY, so
 * code can switch on Weekday values. A slot stays 0 for any constant that is not listed.
 */
package unnamed;

public abstract class WeekdaySwitchMap {
    public static final int[] $SwitchMap$unnamed$Weekday;

    static {
        int[] ordinals = new int[Weekday.values().length];
        // Each assignment has its own try, so a NoSuchFieldError for one constant leaves only that
        // slot at 0 instead of failing class initialization.
        try {
            ordinals[Weekday.SUNDAY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Weekday.MONDAY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Weekday.TUESDAY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Weekday.WEDNESDAY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Weekday.THURSDAY.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Weekday.FRIDAY.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Weekday.SATURDAY.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$unnamed$Weekday = ordinals;
    }
}
