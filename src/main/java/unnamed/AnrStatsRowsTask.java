/*
 * Runs one of two batch statements on the ANRStats table for a list of row ids, chosen by the
 * variant given to the constructor. Variant 0 adds one to syncFailedCounter of the listed rows,
 * and any other variant deletes them. Each branch builds an IN clause sized to the list, compiles
 * it on the shared database, binds the ids in order, and only then executes the statement inside a
 * transaction, returning the shared unit value.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

public final class AnrStatsRowsTask implements Callable {
    public final int variant;
    public final AppticsDaos database;
    public final ArrayList rowIds;

    public AnrStatsRowsTask(AppticsDaos appticsDaos, ArrayList arrayList, int i) {
        this.variant = i;
        this.database = appticsDaos;
        this.rowIds = arrayList;
    }

    @Override
    public final Object call() {
        StringBuilder newBuilder$1;
        int i = this.variant;
        UnitValue unitValue = UnitValue.INSTANCE;
        // SQLite bind indexes start at 1, so i2 runs 1..n as ids are bound; for ids [5, null, 9]
        // the clause gets three placeholders, with 5 at index 1, NULL at 2 and 9 at 3.
        int i2 = 1;
        AppticsDaos appticsDaos = this.database;
        ArrayList arrayList = this.rowIds;
        switch (i) {
            case 0:
                newBuilder$1 = ChildViews.newBuilder("UPDATE ANRStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId in (");
                ComponentsAdapterFactory.appendPlaceholders(arrayList.size(), newBuilder$1);
                newBuilder$1.append(")");
                String sb = newBuilder$1.toString();
                StatsDatabase statsDatabase = appticsDaos.database;
                SupportSQLiteStatement compileStatement = statsDatabase.compileStatement(sb);
                Iterator it = arrayList.iterator();
                // Every id is bound before the loop exits into the transaction, so the statement
                // runs only after all placeholders have values.
                while (true) {
                    if (!it.hasNext()) {
                        statsDatabase.beginTransaction();
                        try {
                            compileStatement.executeUpdateDelete();
                            statsDatabase.setTransactionSuccessful();
                            return unitValue;
                        } finally {
                            // endTransaction runs even when executeUpdateDelete throws; because
                            // setTransactionSuccessful was then never reached, the change is
                            // rolled back.
                            statsDatabase.endTransaction();
                        }
                    } else {
                        Integer num = (Integer) it.next();
                        // A null id is bound as SQL NULL, and rowId IN (..., NULL) never matches
                        // on that slot, so it affects no row.
                        if (num == null) {
                            compileStatement.bindNull(i2);
                        } else {
                            compileStatement.bindLong(i2, num.intValue());
                        }
                        i2++;
                    }
                }
            default:
                newBuilder$1 = ChildViews.newBuilder("DELETE FROM ANRStats WHERE rowId in (");
                ComponentsAdapterFactory.appendPlaceholders(arrayList.size(), newBuilder$1);
                newBuilder$1.append(")");
                String sb2 = newBuilder$1.toString();
                StatsDatabase statsDatabase2 = appticsDaos.database;
                SupportSQLiteStatement compileStatement2 = statsDatabase2.compileStatement(sb2);
                Iterator it2 = arrayList.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        statsDatabase2.beginTransaction();
                        try {
                            compileStatement2.executeUpdateDelete();
                            statsDatabase2.setTransactionSuccessful();
                            return unitValue;
                        } finally {
                            statsDatabase2.endTransaction();
                        }
                    } else {
                        Integer num2 = (Integer) it2.next();
                        if (num2 == null) {
                            compileStatement2.bindNull(i2);
                        } else {
                            compileStatement2.bindLong(i2, num2.intValue());
                        }
                        i2++;
                    }
                }
        }
    }
}
