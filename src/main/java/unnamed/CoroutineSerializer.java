/*
 * Runs each store or numeric fetch of a CompanyLogo as an AdapterBlock inside
 * PermissionRequester.withTransactionContext on the held database handle, using block mode 0 for
 * store, 1 for the long fetch and 2 for the int fetch. The fetches convert whatever Number the
 * block returns, and invokeSuperStore lets a block reach the base store directly.
 */
package unnamed;

public final class CoroutineSerializer extends AbstractSuspendTask {
    public final DatabaseHandle source;
    public final MultiTableInsertionAdapter firstCache;
    public final UpdateStatementAdapter secondCache;

    public CoroutineSerializer(DatabaseHandle delegate) {
        this.source = delegate;
        this.firstCache = new MultiTableInsertionAdapter(10);
        this.secondCache = new UpdateStatementAdapter(9);
    }

    @Override
    public final void store(Object input) {
        CompanyLogo accountRef = (CompanyLogo) input;
        AdapterBlock serializationBlock = new AdapterBlock(this, accountRef, 0);
        PermissionRequester.withTransactionContext(source, false, true, serializationBlock);
    }

    @Override
    public final long fetchLong(Object input) {
        CompanyLogo accountRef = (CompanyLogo) input;
        // A null input fails here, before any transaction is opened.
        accountRef.getClass();
        AdapterBlock deserializationBlock = new AdapterBlock(this, accountRef, 1);
        Object result = PermissionRequester.withTransactionContext(source, false, true, deserializationBlock);
        // The block's result must be a Number; a null result throws here.
        return ((Number) result).longValue();
    }

    @Override
    public final int fetchInt(Object input) {
        CompanyLogo accountRef = (CompanyLogo) input;
        accountRef.getClass();
        AdapterBlock deserializationBlock = new AdapterBlock(this, accountRef, 2);
        Object result = PermissionRequester.withTransactionContext(source, false, true, deserializationBlock);
        return ((Number) result).intValue();
    }

    // Runs the base class's store, bypassing the transaction wrapper above.
    public static void invokeSuperStore(CoroutineSerializer adapter, CompanyLogo accountRef,
                                        DatabaseConnection conn) {
        // The connection is only null-checked; the store itself does not use it.
        conn.getClass();
        adapter.superStore(accountRef);
    }

    private void superStore(Object input) {
        super.store(input);
    }
}
