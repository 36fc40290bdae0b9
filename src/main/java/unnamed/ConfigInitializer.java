package unnamed;

public final class ConfigInitializer implements ConfigMarker {
    // Reads both values so their classes are initialized together with this one
    static {
        int defaultValue = ConfigDefaults.DEFAULT_VALUE;
        int maxValue = ConfigLimits.MAX_VALUE;
    }
}
