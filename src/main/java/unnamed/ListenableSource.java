/*
 * Database writer for SourceRecord values. Each override wraps the record in a RecordQuery with a
 * variant code: 0 for modify, 1 for insert, 2 for insertReturningId. The query runs through
 * PermissionRequester.performBlocking against the held database, and the returned Number is
 * converted where a result is needed.
 */
package unnamed;

public final class ListenableSource extends AbstractSuspendTask {
    public final Database database;
    public final RecordInsertBinder insertBinder;
    public final EntityWriteBinder writeBinder;

    public ListenableSource(Database database) {
        this.database = database;
        insertBinder = new RecordInsertBinder(14);
        writeBinder = new EntityWriteBinder(27);
    }

    /**
     * Null-checks the connection, then inserts through the base class's insert. This bypasses the
     * override here, which would start another blocking database call.
     */
    public static void insertWithBase(ListenableSource source, SourceRecord record, DbConnection connection) {
        connection.getClass();
        source.superInsert(record);
    }

    @Override
    public final long insertReturningId(Object item) {
        SourceRecord record = (SourceRecord) item;
        record.getClass();
        RecordQuery query = new RecordQuery(this, record, 2);
        Object result = PermissionRequester.performBlocking(this.database, false, true, query);
        return ((Number) result).longValue();
    }

    @Override
    public final void insert(Object item) {
        SourceRecord record = (SourceRecord) item;
        RecordQuery query = new RecordQuery(this, record, 1);
        PermissionRequester.performBlocking(this.database, false, true, query);
    }

    @Override
    public final int modify(Object item) {
        SourceRecord record = (SourceRecord) item;
        record.getClass();
        RecordQuery query = new RecordQuery(this, record, 0);
        Object result = PermissionRequester.performBlocking(this.database, false, true, query);
        // The blocking call returns a Number, whose int value is the modify result.
        return ((Number) result).intValue();
    }

    private void superInsert(Object item) {
        super.insert(item);
    }
}
