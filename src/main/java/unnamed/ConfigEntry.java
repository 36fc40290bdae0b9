/*
 * Immutable holder that pairs a name with a ConfigValue and a description; the constructor's key
 * argument becomes name.
 */
package unnamed;

public final class ConfigEntry {
    public final String name;
    public final ConfigValue value;
    public final String description;

    public ConfigEntry(String key, ConfigValue value, String description) {
        this.name = key;
        this.value = value;
        this.description = description;
    }
}
