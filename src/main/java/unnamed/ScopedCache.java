/*
 * Pairs an owner scope with an LruCache3 created with argument 2 at construction.
 */
package unnamed;

public final class ScopedCache {

    public final OwnerScope scope;
    public final LruCache3 cache;

    public ScopedCache(OwnerScope scope) {
        this.scope = scope;
        this.cache = new LruCache3(2);
    }

}
