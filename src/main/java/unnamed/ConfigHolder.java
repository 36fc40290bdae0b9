/*
 * Holds one SettingsStore in a final field so it travels as a single value.
 */
package unnamed;

public final class ConfigHolder {
    public final SettingsStore config;

    public ConfigHolder(SettingsStore config) {
        this.config = config;
    }
}
