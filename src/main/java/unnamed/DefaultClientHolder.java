/*
 * Holds one shared LazyValue, built from IndexedProvider(5) when the class loads.
 */
package unnamed;

public abstract class DefaultClientHolder {

    public static final LazyValue client;

    static {
        IndexedProvider provider = new IndexedProvider(5);
        client = new LazyValue(provider);
    }
}
