/*
 * Shared static defaults created once at class load: two LazyValue instances over CacheConfig 22
 * and 23, and one FactoryRegistry.
 */
package unnamed;

public abstract class DefaultFactories {
    public static final LazyValue primaryFactory =
        new LazyValue(new CacheConfig(22));
    public static final LazyValue secondaryFactory =
        new LazyValue(new CacheConfig(23));
    public static final FactoryRegistry defaultRegistry = new FactoryRegistry();
}
