/*
 * Exposes one shared DelegatingProvider, built once at class load from ProviderSource.DEFAULT.
 */
package unnamed;

public abstract class DefaultLocationSettings {
    public static final DelegatingProvider defaultInstance;

    static {
        ProviderSource source = ProviderSource.DEFAULT;
        defaultInstance = new DelegatingProvider(source);
    }
}
