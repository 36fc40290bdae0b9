/*
 * Maps each AppEnvironment ordinal to a switch case number from 1 to 3; ordinals not listed keep
 * 0.
 */
package unnamed;

public abstract class EnvironmentSwitchMap {
    public static final int[] $SwitchMap$unnamed$AppEnvironment = new int[AppEnvironment.values().length];

    static {
        // Each assignment catches NoSuchFieldError, so a constant missing at run time leaves its
        // slot at 0 instead of failing class initialization.
        try {
            $SwitchMap$unnamed$AppEnvironment[AppEnvironment.DEVELOPMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AppEnvironment[AppEnvironment.STAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AppEnvironment[AppEnvironment.PRODUCTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
