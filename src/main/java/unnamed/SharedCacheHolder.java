/*
 * Holds one static DelegatingProvider, built on a StaticValueFactory created with 10, that is
 * shared by everything reading sharedCache.
 */
package unnamed;

public abstract class SharedCacheHolder {
    public static final DelegatingProvider sharedCache = new DelegatingProvider(new StaticValueFactory(10));
}
