/*
 * Caches the hashCode of a HashStore in cachedHash. Each overridden mutator resets the cache to 0
 * before delegating, and hashCode recomputes only while the cache is 0, so a map whose real hash
 * is 0 is recomputed on every call.
 */
package unnamed;

public final class CachedHashMap extends HashStore {
    public int cachedHash;

    public CachedHashMap(int i) {
        super(i);
    }

    @Override
    public final void clear() {
        this.cachedHash = 0;
        super.clear();
    }

    @Override
    public final void putAll(HashStore hashStore) {
        this.cachedHash = 0;
        super.putAll(hashStore);
    }

    @Override
    public final Object removeAt(int i) {
        this.cachedHash = 0;
        return super.removeAt(i);
    }

    @Override
    public final int hashCode() {
        if (this.cachedHash == 0) {
            this.cachedHash = super.hashCode();
        }
        return this.cachedHash;
    }

    @Override
    public final Object set(int i, Object obj) {
        this.cachedHash = 0;
        return super.set(i, obj);
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        this.cachedHash = 0;
        return super.put(obj, obj2);
    }
}
