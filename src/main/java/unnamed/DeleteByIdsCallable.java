/*
 * Deletes rows for a list of ids inside a database transaction when called. Mode 0 builds a DELETE
 * on ANRStats with one placeholder per id and binds each id; any other mode hands the whole list
 * to sessionDao.delete. Both paths return UnitValue.INSTANCE, and endTransaction in finally runs
 * whether or not the delete throws.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteByIdsCallable implements Callable {

    public final int mode;
    public final AppticsDaos daos;
    public final List ids;

    public DeleteByIdsCallable(AppticsDaos daos, List ids, int mode) {
        this.mode = mode;
        this.daos = daos;
        this.ids = ids;
    }

    @Override
    public final Object call() {
        int mode = this.mode;
        UnitValue unitValue = UnitValue.INSTANCE;
        List ids = this.ids;
        AppticsDaos daos = this.daos;
        switch (mode) {
            case 0:
                // One placeholder per id goes inside the IN clause. For example, three ids produce
                // three placeholders, bound below in list order.
                String sql = ListUtil.appendPlaceholders(ids, ChildViews.builderOf("DELETE FROM ANRStats WHERE deviceRowId IN ("), ")");
                RoomDatabase roomDatabase = daos.database;
                SupportSQLiteStatement compileStatement = roomDatabase.compileStatement(sql);
                // SQLite bind indexes start at 1. A null id is bound as NULL, which an IN
                // comparison never matches.
                int col = 1;
                for (Integer integer : (List<Integer>) ids) {
                    if (integer == null) {
                        compileStatement.bindNull(col);
                    } else {
                        compileStatement.bindLong(col, (long) integer.intValue());
                    }
                    col++;
                }
                // The statement is compiled before the transaction begins. If executeUpdateDelete
                // throws, setTransactionSuccessful is skipped and endTransaction closes the
                // transaction without marking it successful.
                roomDatabase.beginTransaction();
                try {
                    compileStatement.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                    return unitValue;
                } finally {
                    roomDatabase.endTransaction();
                }
            default:
                RoomDatabase roomDatabase2 = daos.database;
                roomDatabase2.beginTransaction();
                try {
                    // The list is passed unchanged, so how ids are matched is up to sessionDao.
                    daos.sessionDao.delete(ids);
                    roomDatabase2.setTransactionSuccessful();
                    return unitValue;
                } finally {
                    roomDatabase2.endTransaction();
                }
        }
    }
}
