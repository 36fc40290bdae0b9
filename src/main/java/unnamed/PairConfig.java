/*
 * Immutable pair of a PrimaryConfig and a SecondaryConfig; createDefaults separately returns a new
 * ConfigBuilder with enabled set to true.
 */
package unnamed;

public final class PairConfig {

    public final PrimaryConfig leftConfig;
    public final SecondaryConfig rightConfig;

    public PairConfig(PrimaryConfig leftConfig, SecondaryConfig rightConfig) {
        this.leftConfig = leftConfig;
        this.rightConfig = rightConfig;
    }

    public static ConfigBuilder createDefaults() {

        ConfigBuilder config = new ConfigBuilder();
        config.enabled = true;
        return config;
    }

}
