/*
 * Builds two shared HttpClient instances once, at class load, each from a CacheSettings made with
 * a different int.
 */
package unnamed;

public abstract class FactoryHolder {
    public static final HttpClient FACTORY;
    public static final HttpClient FACTORY2;

    static {
        CacheSettings factorySettings = new CacheSettings(21);
        FACTORY = new HttpClient(factorySettings);
        FACTORY2 = new HttpClient(new CacheSettings(22));
    }
}
