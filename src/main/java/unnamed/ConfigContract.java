/*
 * Interface combining ConfigSource and RequestResolver, with the shared ConfigDefaults instance
 * exposed as DEFAULTS.
 */
package unnamed;

public interface ConfigContract extends ConfigSource, RequestResolver {
    public static final ConfigDefaults DEFAULTS = ConfigDefaults.INSTANCE;
}
