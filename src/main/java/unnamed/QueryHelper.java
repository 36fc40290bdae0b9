/*
 * Runs each record operation as a blocking database block. executeQuery, countRows and
 * countMatches wrap the EntityRecord in a LambdaAdapter with selectors 0, 1 and 2 and hand it to
 * DbUtils.performBlocking on source, converting the returned Number to long or int as needed.
 */
package unnamed;

public final class QueryHelper extends AbstractSuspendTask {

    public final LocalDatabase source;
    public final ValueCache cache;
    public final RoomUpdateAdapter lookup;

    public QueryHelper(LocalDatabase source) {
        this.source = source;
        this.cache = new ValueCache(25);
        this.lookup = new RoomUpdateAdapter(8);
    }

    /**
     * Gives outside code a way to reach the base class's executeQuery, skipping this class's
     * override, which would wrap the record in another blocking block.
     */
    public static void callSuperExecuteQuery(QueryHelper helper, EntityRecord record, Completion completion) {
        helper.superExecuteQuery(record);
    }

    @Override
    public final long countRows(Object value) {
        EntityRecord record = (EntityRecord) value;
        LambdaAdapter block = new LambdaAdapter(this, record, 1);
        return ((Number) DbUtils.performBlocking(this.source, false, true, block)).longValue();
    }

    @Override
    public final void executeQuery(Object value) {
        EntityRecord record = (EntityRecord) value;
        LambdaAdapter block = new LambdaAdapter(this, record, 0);
        DbUtils.performBlocking(this.source, false, true, block);
    }

    @Override
    public final int countMatches(Object value) {
        EntityRecord record = (EntityRecord) value;
        LambdaAdapter block = new LambdaAdapter(this, record, 2);
        return ((Number) DbUtils.performBlocking(this.source, false, true, block)).intValue();
    }

    private void superExecuteQuery(Object value) {
        super.executeQuery(value);
    }
}
