/*
 * Writes FontMetricsEntity rows through the given LocalDatabase: insert and update each wrap the
 * entity and this provider in a FontMetricsQuery (mode 1 for insert, 2 for update), run it with
 * PermissionRequester.performBlocking, and convert the returned Number.
 */
package unnamed;

public final class FontMetricsProvider extends AbstractSuspendTask {
    public final LocalDatabase dataSource;
    public final MultiTableInsertionAdapter longCache;
    public final MultiTableInsertionAdapter intCache;
    public final UpdateStatementAdapter sizeCache;

    public FontMetricsProvider(LocalDatabase localDatabase) {
        this.dataSource = localDatabase;
        this.longCache = new MultiTableInsertionAdapter(21);
        this.intCache = new MultiTableInsertionAdapter(22);
        this.sizeCache = new UpdateStatementAdapter(15);
    }

    @Override
    public final long insert(Object obj) {
        FontMetricsEntity entity = (FontMetricsEntity) obj;
        // A null entity throws NullPointerException here, before any database work.
        entity.getClass();
        FontMetricsQuery query = new FontMetricsQuery(this, entity, 1);
        return ((Number) PermissionRequester.performBlocking(this.dataSource, false, true, query)).longValue();
    }

    @Override
    public final int update(Object obj) {
        FontMetricsEntity entity = (FontMetricsEntity) obj;
        entity.getClass();
        FontMetricsQuery query = new FontMetricsQuery(this, entity, 2);
        return ((Number) PermissionRequester.performBlocking(this.dataSource, false, true, query)).intValue();
    }
}
