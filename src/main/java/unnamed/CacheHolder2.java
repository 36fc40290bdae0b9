/*
 * Creates one shared LazyValue when the class is initialized, backed by a LazyProvider built with
 * 10.
 */
package unnamed;

public abstract class CacheHolder2 {

    public static final LazyValue cache;

    static {
        LazyProvider provider = new LazyProvider(10);
        cache = new LazyValue(provider);
    }
}
