/*
 * Runs insert, save and sizeOf of a SqlQueryTask, each inside a transaction opened by
 * DBUtil.runInTransaction on the given DatabaseConnection. Each builds a DispatchingFunction from
 * this tracker, the entity and a mode: 0 for save, 1 for insert and 2 for sizeOf. It then unboxes
 * the result the transaction returns.
 */
package unnamed;

public final class SizedCacheTracker extends SqlQueryTask {

    public final DatabaseConnection dispatcher;
    public final LruCache3 keyCache;
    public final IndexCache lruCache;

    public SizedCacheTracker(DatabaseConnection dispatcher) {
        this.dispatcher = dispatcher;
        this.keyCache = new LruCache3(15);
        this.lruCache = new IndexCache(28);
    }

    // Lets the transaction callback reach the inherited save implementation.
    public static void superSave(SizedCacheTracker tracker, AbstractFunctionBase stateHolder, SuspendHandle handle) {
        tracker.super$save(stateHolder);
    }

    @Override
    public final long insert(Object obj) {
        AbstractFunctionBase stateHolder = (AbstractFunctionBase) obj;
        stateHolder.getClass();

        Function0 callable = new DispatchingFunction(this, stateHolder, 1);
        // The transaction's result is read as a Number, so the callable must return a numeric
        // value, which longValue then converts.
        return ((Number) DBUtil.runInTransaction(this.dispatcher, false, true, callable)).longValue();
    }

    @Override
    public final void save(Object obj) {
        AbstractFunctionBase stateHolder = (AbstractFunctionBase) obj;

        Function0 callable = new DispatchingFunction(this, stateHolder, 0);
        DBUtil.runInTransaction(this.dispatcher, false, true, callable);
    }

    @Override
    public final int sizeOf(Object obj) {
        AbstractFunctionBase stateHolder = (AbstractFunctionBase) obj;
        stateHolder.getClass();

        Function0 callable = new DispatchingFunction(this, stateHolder, 2);
        return ((Number) DBUtil.runInTransaction(this.dispatcher, false, true, callable)).intValue();
    }

    private void super$save(Object p0) {
        // Calls SqlQueryTask.save directly, skipping the transactional override above.
        super.save(p0);
    }
}
