/*
 * Static table mapping each LogLevel ordinal to a case number for switch statements, in the order
 * ERROR 1, ASSERT 2, DEBUG 3, INFO 4, VERBOSE 5, WARN 6, FATAL 7.
 */
package unnamed;

public abstract class LogLevelSwitchMap {
    public static final int[] $SwitchMap$unnamed$LogLevel;

    static {
        int[] map = new int[LogLevel.values().length];
        // A NoSuchFieldError for a missing constant is swallowed, leaving that slot 0 like any
        // unlisted ordinal.
        try {
            map[LogLevel.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[LogLevel.ASSERT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[LogLevel.DEBUG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[LogLevel.INFO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[LogLevel.VERBOSE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[LogLevel.WARN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[LogLevel.FATAL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$LogLevel = map;
    }
}
