/*
 * Builds once, at class load, a table from AppEnvironment ordinal to case number: DEVELOPMENT 1,
 * STAGE 2, PRODUCTION 3; constants not found at runtime, or unlisted, stay 0.
 */
package unnamed;

public abstract class EnvironmentSwitchMap2 {
    public static final int[] $SwitchMap$unnamed$AppEnvironment;

    static {
        int[] mapping = new int[AppEnvironment.values().length];
        try {
            mapping[AppEnvironment.DEVELOPMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AppEnvironment.STAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AppEnvironment.PRODUCTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$AppEnvironment = mapping;
    }
}
