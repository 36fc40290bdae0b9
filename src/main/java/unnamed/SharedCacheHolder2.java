/*
 * Holds one static LocalValue, created once at class load from a default value factory.
 */
package unnamed;

public abstract class SharedCacheHolder2 {
    public static final LocalValue cache;

    static {
        DefaultValueFactory factory = new DefaultValueFactory(19);
        cache = new LocalValue(factory);
    }
}
