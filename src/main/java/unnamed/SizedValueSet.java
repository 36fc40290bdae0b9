/*
 * Size-bounded LRU cache of resources that weighs each entry by its reported size and passes
 * removed resources to the attached engine's recycler.
 */
package unnamed;

public final class SizedValueSet extends LruCache2 implements MemoryCacheContract {
    public Engine host;

    public SizedValueSet(long j) {
        super(j);
    }

    @Override
    public final void entryRemoved(Object obj, Object obj2) {
        ResourceKey resourceKey = (ResourceKey) obj;
        Resource2 resource = (Resource2) obj2;
        Engine engine = this.host;
        // Nothing is recycled while host is unset or the removed value is null.
        if (engine != null && resource != null) {
            engine.resourceRecycler.recycle(resource, true);
        }
    }

    @Override
    public final int sizeOf(Object obj) {
        Resource2 resource = (Resource2) obj;
        // A null value counts as size 1 rather than 0.
        if (resource == null) {
            return 1;
        }
        return resource.getSize();
    }
}
