/*
 * Runs row lookups and bulk inserts against a Database. Each one is wrapped in an operation object
 * and passed to PermissionRequester.performBlocking, whose return value is used directly as the
 * result. getItemId and getItemPosition share the RowOperation type, told apart by codes 0 and 1,
 * and convert the returned Number to long or int. callSuperInsertAll lets outside code reach the
 * inherited insertAll, which this class's own insertAll overrides.
 */
package unnamed;

import java.util.ArrayList;

public final class DatabaseRowSorter
        extends AbstractSuspendTask {

    public final Database database;

    public final LruCache3 idCache;

    public final RoomUpdateAdapter stateCache;

    public DatabaseRowSorter(Database database) {
        this.database = database;
        this.idCache = new LruCache3(19);
        this.stateCache = new RoomUpdateAdapter(2);
    }

    /** Lets the insert operation reach the superclass implementation. */
    public static void callSuperInsertAll(DatabaseRowSorter sorter, ArrayList list, SqlConnection connection) {
        // Goes through the private bridge because super.insertAll can only be called from inside
        // this class.
        sorter.super$insertAll(list);
    }

    @Override
    public final long getItemId(final Object obj) {
        final RowEntity row = (RowEntity)obj;
        return ((Number) PermissionRequester.performBlocking(database, false, true,
                new RowOperation(this, row, 0))).longValue();
    }

    @Override
    public final int getItemPosition(Object obj) {
        final RowEntity row = (RowEntity) obj;
        return ((Number)PermissionRequester.performBlocking(database, false, true, new RowOperation(this, row, 1))).intValue();
    }

    @Override
    public final void insertAll(final ArrayList rows) {
        // Inserts take the same blocking route as the lookups, with the list carried in a
        // SwitchedFunction2 chosen by code 8.
        PermissionRequester.performBlocking(database, false, true, new SwitchedFunction2(8, this, rows));
    }

    private void super$insertAll(ArrayList rows) {
        super.insertAll(rows);
    }

}
