/*
 * Row state that passes queries to its base and adds a mutable pendingRowId.
 */
package unnamed;

public final class SqliteRowState extends RowStateBase {

    public SqliteRowState(int queries) {
        super(queries);
    }

    public long pendingRowId;
}
