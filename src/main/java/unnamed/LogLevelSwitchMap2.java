/*
 * Builds a table indexed by LogSeverity ordinal that numbers the levels from Verbose as 1 up to
 * Assert as 6; any ordinal not listed keeps 0.
 */
package unnamed;

public abstract class LogLevelSwitchMap2 {
    /**
     * Sized by values().length, so every current constant has a slot.
     */
    public static final int[] $SwitchMap$unnamed$LogSeverity = new int[LogSeverity.values().length];
    
    static {
        // A NoSuchFieldError for one missing constant is caught on its own and does not stop the
        // remaining assignments.
        try {
            LogLevelSwitchMap2.$SwitchMap$unnamed$LogSeverity[LogSeverity.Verbose.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            LogLevelSwitchMap2.$SwitchMap$unnamed$LogSeverity[LogSeverity.Debug.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            LogLevelSwitchMap2.$SwitchMap$unnamed$LogSeverity[LogSeverity.Info.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
            LogLevelSwitchMap2.$SwitchMap$unnamed$LogSeverity[LogSeverity.Warn.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
        try {
            LogLevelSwitchMap2.$SwitchMap$unnamed$LogSeverity[LogSeverity.Error.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError5) {}
        try {
            LogLevelSwitchMap2.$SwitchMap$unnamed$LogSeverity[LogSeverity.Assert.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError6) {}
    }
}
