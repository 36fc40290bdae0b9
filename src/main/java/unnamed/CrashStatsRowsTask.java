/*
 * Runs one batch write on the CrashStats table for a list of integer row ids, chosen by operation
 * when called as a Callable. Operations 0, 1 and 2 build an IN (...) statement from the list
 * through ListUtil.join, compile it on the DAO's database object, bind each id in list order and
 * execute it inside a transaction. Any other operation hands the list to the DAO's helper inside a
 * transaction. Each branch returns Unit.INSTANCE on success and ends its transaction in a finally
 * block.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class CrashStatsRowsTask implements Callable {

    public final int operation;
    public final CrashStatsDao database;
    public final List rowIds;

    public CrashStatsRowsTask(CrashStatsDao database, List list, int i) {
        this.operation = i;
        this.database = database;
        this.rowIds = list;
    }

    @Override
    public final Object call() {
        int operation = this.operation;
        // SQLite bind positions start at 1, so i starts there, and whichever branch runs advances
        // it once per list element.
        int i = 1;
        List list = this.rowIds;
        CrashStatsDao database = this.database;
        // Operation 0 increments syncFailedCounter, 1 deletes by rowId, 2 deletes by deviceRowId,
        // and any other value deletes through the helper.
        switch (operation) {
            case 0:
                // The loop below binds one parameter per list element, in iteration order, to the
                // statement built here from the prefix, the list and the closing parenthesis.
                String join = ListUtil.join(list, ChildViews.text("UPDATE CrashStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId in ("), ")");
                CoroutineScope coroutineScope = database.database;
                SupportSQLiteStatement compileStatement = coroutineScope.compileStatement(join);
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Integer num = (Integer) it.next();
                    // A null element is bound as SQL NULL instead of being unboxed, so it cannot
                    // throw here; under SQL rules, a NULL inside an IN list matches no row.
                    if (num == null) {
                        compileStatement.bindNull(i);
                    } else {
                        compileStatement.bindLong(i, num.intValue());
                    }
                    i++;
                }
                // The transaction opens only after compiling and binding, so a failure in those
                // steps leaves no transaction open.
                coroutineScope.beginTransaction();
                try {
                    compileStatement.executeUpdateDelete();
                    // Only a transaction marked successful is committed by endTransaction; if
                    // executeUpdateDelete throws, the finally block ends the transaction unmarked
                    // and the change is rolled back.
                    coroutineScope.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    coroutineScope.endTransaction();
                }
            case 1:
                String join2 = ListUtil.join(list, ChildViews.text("DELETE FROM CrashStats WHERE rowId IN ("), ")");
                CoroutineScope coroutineScope2 = database.database;
                SupportSQLiteStatement compileStatement2 = coroutineScope2.compileStatement(join2);
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    Integer num2 = (Integer) it2.next();
                    if (num2 == null) {
                        compileStatement2.bindNull(i);
                    } else {
                        compileStatement2.bindLong(i, num2.intValue());
                    }
                    i++;
                }
                coroutineScope2.beginTransaction();
                try {
                    compileStatement2.executeUpdateDelete();
                    coroutineScope2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    coroutineScope2.endTransaction();
                }
            case 2:
                String join3 = ListUtil.join(list, ChildViews.text("DELETE FROM CrashStats WHERE deviceRowId IN ("), ")");
                CoroutineScope coroutineScope3 = database.database;
                SupportSQLiteStatement compileStatement3 = coroutineScope3.compileStatement(join3);
                Iterator it3 = list.iterator();
                while (it3.hasNext()) {
                    Integer num3 = (Integer) it3.next();
                    if (num3 == null) {
                        compileStatement3.bindNull(i);
                    } else {
                        compileStatement3.bindLong(i, num3.intValue());
                    }
                    i++;
                }
                coroutineScope3.beginTransaction();
                try {
                    compileStatement3.executeUpdateDelete();
                    coroutineScope3.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    coroutineScope3.endTransaction();
                }
            default:
                CoroutineScope coroutineScope4 = database.database;
                coroutineScope4.beginTransaction();
                try {
                    // The helper's delete runs between begin and end, so it is committed only if
                    // it returns without throwing.
                    database.helper.deleteRowsByIds(list);
                    coroutineScope4.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    coroutineScope4.endTransaction();
                }
        }
    }
}
