/*
 * Holds one shared NullableValueFactory, built once at class load from CacheOptions(14).
 */
package unnamed;

public abstract class SharedConfig2 {
    public static final NullableValueFactory defaultCache;

    static {
        CacheOptions options = new CacheOptions(14);
        defaultCache = new NullableValueFactory(options);
    }
}
