/*
 * Runs database work for the given AppDatabase by handing callback objects to
 * PermissionRequester.perform, always with the same two flags. loadLong and loadInt wrap the
 * sequence in a DbCallback, mode 0 or mode 1, and unbox the returned Number. executeUpdate passes
 * the SQL string through an UpdateCallback.
 */
package unnamed;

public final class CacheRowAdapter extends AbstractSuspendTask {
    public final AppDatabase dispatcher;
    public final MultiTableInsertionAdapter mapper;
    public final UpdateStatementAdapter binder;

    public CacheRowAdapter(AppDatabase database) {
        this.dispatcher = database;
        this.mapper = new MultiTableInsertionAdapter(4);
        this.binder = new UpdateStatementAdapter(3);
    }

    @Override
    public final long loadLong(Object obj) {
        AppSequence appSequence = (AppSequence) obj;
        DbCallback dbCallback = new DbCallback(this, appSequence, 0);
        // The result is only required to be a Number; longValue() converts whatever numeric type
        // the callback returns.
        return ((Number) PermissionRequester.perform(this.dispatcher, false, true, dbCallback)).longValue();
    }

    @Override
    public final int loadInt(Object obj) {
        AppSequence appSequence = (AppSequence) obj;
        DbCallback dbCallback = new DbCallback(this, appSequence, 1);
        return ((Number) PermissionRequester.perform(this.dispatcher, false, true, dbCallback)).intValue();
    }

    public final void executeUpdate(String str) {
        UpdateCallback callback = new UpdateCallback(str, 7);
        PermissionRequester.perform(this.dispatcher, false, true, callback);
    }
}
