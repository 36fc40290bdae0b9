/*
 * Interface for getting and accepting a CacheNode2, plus a transform hook whose default returns
 * null.
 */
package unnamed;

public interface ValueTransformer {
    default CacheNode2 transform(CacheNode2 from, CacheNode2 replaceWith, CacheNode2 initialize) {
        return null;
    }

    void accept(CacheNode2 cacheNode2);

    CacheNode2 get();
}
