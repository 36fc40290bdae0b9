/*
 * Cache task whose sizeOf, put and weight each wrap the key in a CacheOperation with code 1, 2 or
 * 0. Each runs that operation through zt5.A against loader, and sizeOf and weight return its
 * numeric result. callSuperPut checks that the connection is non-null, then reaches the superclass
 * put, bypassing the override.
 */
package unnamed;

public final class TypefaceLruCache extends AbstractSuspendTask {
    public final aqd loader;
    public final LruCache3 typefaceCache;
    public final RoomUpdateAdapter requestCache;

    public TypefaceLruCache(aqd loader) {
        this.loader = loader;
        this.typefaceCache = new LruCache3(26);
        this.requestCache = new RoomUpdateAdapter(9);
    }

    public static void callSuperPut(TypefaceLruCache cache, TypefaceKey key, DatabaseConnection connection) {
        connection.getClass();
        cache.superPut(key);
    }

    @Override
    public final long sizeOf(Object value) {
        TypefaceKey key = (TypefaceKey)value;
        key.getClass();
        CacheOperation operation = new CacheOperation(this, key, 1);
        // The result is cast to Number, so the operation must produce a numeric value.
        return ((Number)zt5.A(this.loader, false, true, operation)).longValue();
    }

    @Override
    public final void put(Object value) {
        TypefaceKey key = (TypefaceKey)value;
        CacheOperation operation = new CacheOperation(this, key, 2);
        zt5.A(this.loader, false, true, operation);
    }

    @Override
    public final int weight(Object value) {
        TypefaceKey key = (TypefaceKey)value;
        key.getClass();
        CacheOperation operation = new CacheOperation(this, key, 0);
        return ((Number)zt5.A(this.loader, false, true, operation)).intValue();
    }

    private void superPut(Object value) {
        super.put(value);
    }
}
