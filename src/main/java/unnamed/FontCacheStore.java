/*
 * Store-backed task that wraps each operation in an action object and runs it through zt5.A
 * against the aqd store. The operations are size, count, eviction, and string reads and writes.
 * Every call passes the flags false, true, except readString, which passes true, false.
 */
package unnamed;

public final class FontCacheStore extends AbstractSuspendTask {
    public final aqd store;
    public final LruCache3 cache;
    public final UpdateStatementAdapter mutex;

    public FontCacheStore(aqd store) {
        this.store = store;
        this.cache = new LruCache3(4);
        this.mutex = new UpdateStatementAdapter(19);
    }

    /**
     * Checks that the connection is non-null, then runs the base class evict. It skips this
     * class's override, which would wrap the entry in another action.
     */
    public static void evictWithConnection(FontCacheStore map, StoreEntry entry, DatabaseConnection c) {
        c.getClass();
        map.superEvict(entry);
    }

    @Override
    public final long estimateSize(Object value) {
        StoreEntry entry = (StoreEntry)value;
        entry.getClass();
        // The last constructor argument differs per caller: 0 here, 1 in estimateCount and 2 in
        // evict.
        DispatchLambda2 action = new DispatchLambda2(this, entry, 0);
        // The action's result is cast to Number, so a null result throws.
        return ((Number)zt5.A(store, false, true, action)).longValue();
    }

    @Override
    public final void evict(Object value) {
        StoreEntry entry = (StoreEntry)value;
        DispatchLambda2 action = new DispatchLambda2(this, entry, 2);
        zt5.A(store, false, true, action);
    }

    @Override
    public final int estimateCount(Object value) {
        StoreEntry entry = (StoreEntry)value;
        entry.getClass();
        DispatchLambda2 action = new DispatchLambda2(this, entry, 1);
        return ((Number)zt5.A(store, false, true, action)).intValue();
    }

    public final String readString(String key) {
        StringReader2 action = new StringReader2(key, 9);
        // Only this read uses the flags true, false. The result is cast to String.
        return (String)zt5.A(store, true, false, action);
    }

    public final void writeString(String key, String value) {
        // A null value throws NullPointerException here, before any action is built.
        // writeStringBatched does the same but passes 8 instead of 7.
        value.getClass();
        StringWriter2 action = new StringWriter2(value, key, 7);
        zt5.A(store, false, true, action);
    }

    public final void writeStringBatched(String key, String value) {
        value.getClass();
        StringWriter2 action = new StringWriter2(value, key, 8);
        zt5.A(store, false, true, action);
    }

    // Runs the base class implementation, bypassing this class's override.
    private void superEvict(Object value) {
        super.evict(value);
    }
}
