/*
 * Adapts a task interface to blocking database calls: each override wraps its AppMenuConfig
 * argument in a QueryLambda tagged with a selector (0 for execute, 1 for the int query, 2 for the
 * long query) and hands it to PermissionRequester.runBlocking on the shared source, with the same
 * two flags every time.
 */
package unnamed;

/**
 * Runs each operation as a blocking call on {@link #source}.
 */
public final class BlockSizer extends AbstractSuspendTask {
    public final LocalDatabase source;
    public final MultiTableInsertionAdapter ranges;
    public final UpdateStatementAdapter values;

    public BlockSizer(LocalDatabase source) {
        this.source = source;
        this.ranges = new MultiTableInsertionAdapter(3);
        this.values = new UpdateStatementAdapter(2);
    }

    /**
     * Static bridge to the superclass execute, needed because this class's own execute routes
     * through runBlocking instead; the continuation is only null-checked.
     */
    public static void callSuperExecute(BlockSizer sizer, AppMenuConfig config, TaskContinuation continuation) {
        continuation.getClass();
        sizer.superExecute(config);
    }

    @Override
    public final long queryLong(Object specification) {
        AppMenuConfig config = (AppMenuConfig) specification;
        config.getClass();
        QueryLambda lambda = new QueryLambda(this, config, 2);
        // The blocking call returns an Object, which is unboxed through Number, so any numeric box
        // works here and in queryInt.
        return ((Number) PermissionRequester.runBlocking(this.source, false, true, lambda)).longValue();
    }

    @Override
    public final void execute(Object specification) {
        AppMenuConfig config = (AppMenuConfig) specification;
        QueryLambda lambda = new QueryLambda(this, config, 0);
        PermissionRequester.runBlocking(this.source, false, true, lambda);
    }

    @Override
    public final int queryInt(Object specification) {
        AppMenuConfig config = (AppMenuConfig) specification;
        config.getClass();
        QueryLambda lambda = new QueryLambda(this, config, 1);
        return ((Number) PermissionRequester.runBlocking(this.source, false, true, lambda)).intValue();
    }

    private void superExecute(Object specification) {
        super.execute(specification);
    }
}
