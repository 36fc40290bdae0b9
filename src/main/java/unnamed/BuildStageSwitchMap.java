/*
 * Maps each BuildStage ordinal to a fixed case number (DEVELOPMENT 1, STAGE 2, PRODUCTION 3) for
 * switching on stages; a constant missing at runtime is skipped and its slot stays 0.
 */
package unnamed;

public abstract class BuildStageSwitchMap {
    public static final int[] $SwitchMap$unnamed$BuildStage;

    static {
        int[] is = new int[BuildStage.values().length];
        try {
            is[BuildStage.DEVELOPMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[BuildStage.STAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[BuildStage.PRODUCTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$BuildStage = is;
    }
}
