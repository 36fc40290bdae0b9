/*
 * Keeps one entry per key, so repeated requests with the same priority and value get the same
 * composable handler, which is built lazily on first request. For a key that is not cached,
 * getCachedValue falls back to the item provider returned by valueSupplier.
 */
package unnamed;

public final class MemoizedLambdaCache {
    public final Properties entries;
    public final SetStateAction valueSupplier;
    public final ComposeRenderer owner;

    public MemoizedLambdaCache(ComposeRenderer owner, SetStateAction valueSupplier) {
        this.owner = owner;
        this.valueSupplier = valueSupplier;
        long[] emptyGroup = ScatterDefaults.EMPTY_GROUP;
        this.entries = new Properties();
    }

    public final Function2 getOrCreateCached(int priority, Object key, Object value) {
        DispatchEntry cached = (DispatchEntry) this.entries.get(key);
        // An entry is reused only if both its priority and its value match. For example, calling
        // with (3, k, v) twice returns one handler, while a later call with (4, k, v) replaces the
        // entry and returns a new handler.
        if (cached != null && cached.priority == priority && MediaUtils2.areEqual(cached.value, value)) {
            ComposableLambda3 handler = cached.handler;
            if (handler == null) {
                MemoizedLambdaCache cacheOwner = cached.owner;
                ComposeContentFunction content = new ComposeContentFunction(7, cacheOwner, cached);
                ComposableLambda3 createdHandler = new ComposableLambda3(818252804, true, content);
                cached.handler = createdHandler;
                return createdHandler;
            }
            return handler;
        }
        // A mismatched or missing entry is overwritten for this key, so older handlers for the key
        // are no longer returned.
        DispatchEntry LambdaEntry = new DispatchEntry(this, priority, key, value);
        this.entries.set(key, LambdaEntry);
        ComposableLambda3 newHandler = LambdaEntry.handler;
        if (newHandler == null) {
            ComposeContentFunction newContent = new ComposeContentFunction(7, this, LambdaEntry);
            ComposableLambda3 createdHandler = new ComposableLambda3(818252804, true, newContent);
            LambdaEntry.handler = createdHandler;
            return createdHandler;
        }
        return newHandler;
    }

    public final Object getCachedValue(Object key) {
        int index;
        // A null key always yields null, and a key found neither in the cache nor by the provider,
        // where indexOf gives -1, also yields null.
        if (key != null) {
            DispatchEntry cached = (DispatchEntry) this.entries.get(key);
            if (cached != null) {
                return cached.value;
            }
            LazyItemProvider provider = (LazyItemProvider) this.valueSupplier.invoke();
            index = provider.indexOf(key);
            if (index != -1) {
                return provider.getContentType(index);
            }
            return null;
        }
        return null;
    }
}
