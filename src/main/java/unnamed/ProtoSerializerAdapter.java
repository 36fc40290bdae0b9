/*
 * Database adapter that runs each FontsTable or FontStyle3 operation as a blocking call on the app
 * database, with the same false and true flags every time. computeSize, encode and getTag wrap the
 * table in a PaneCallback with kinds 1, 0 and 2. findIndex and removeItem act only on FontStyle3
 * values and use a TransitionLambda with kinds 1 and 0. It also builds four statement adapters
 * with codes 16, 17, 12 and 13.
 */
package unnamed;

public final class ProtoSerializerAdapter extends AbstractSuspendTask implements MissingItemRemover {
    public final AppDatabase context;
    public final MultiTableInsertionAdapter pool16;
    public final MultiTableInsertionAdapter pool17;
    public final UpdateStatementAdapter pool12;
    public final UpdateStatementAdapter pool13;

    public ProtoSerializerAdapter(AppDatabase appDatabase) {
        this.context = appDatabase;
        this.pool16 = new MultiTableInsertionAdapter(16);
        this.pool17 = new MultiTableInsertionAdapter(17);
        this.pool12 = new UpdateStatementAdapter(12);
        this.pool13 = new UpdateStatementAdapter(13);
    }

    /**
     * Static entry point that null-checks the connection and then runs the superclass encode on
     * the table, which bypasses this class's blocking override.
     */
    public static void encodeWithConnection(ProtoSerializerAdapter adapter, FontsTable fontsTable, SqlConnection connection) {
        connection.getClass();
        adapter.superEncode(fontsTable);
    }

    @Override
    public final long computeSize(Object obj) {
        FontsTable fontsTable = (FontsTable) obj;
        fontsTable.getClass();
        return ((Number) PermissionRequester.performBlocking(this.context, false, true, new PaneCallback(this, fontsTable, 1))).longValue();
    }

    @Override
    public final void encode(Object obj) {
        FontsTable fontsTable = (FontsTable) obj;
        PermissionRequester.performBlocking(this.context, false, true, new PaneCallback(this, fontsTable, 0));
    }

    @Override
    public final long findIndex(Object obj) {
        if (obj instanceof FontStyle3) {
            return ((Number) PermissionRequester.performBlocking(this.context, false, true, new TransitionLambda(this, (FontStyle3) obj, 1))).longValue();
        }
        // Objects that are not FontStyle3 get -1 without touching the database.
        return -1L;
    }

    @Override
    public final void removeItem(Object obj) {
        // Objects of other types are ignored without error.
        if (obj instanceof FontStyle3) {
            PermissionRequester.performBlocking(this.context, false, true, new TransitionLambda(this, (FontStyle3) obj, 0));
        }
    }

    @Override
    public final int getTag(Object obj) {
        FontsTable fontsTable = (FontsTable) obj;
        fontsTable.getClass();
        return ((Number) PermissionRequester.performBlocking(this.context, false, true, new PaneCallback(this, fontsTable, 2))).intValue();
    }

    private void superEncode(Object obj) {
        super.encode(obj);
    }
}
