/*
 * Runs one batched UPDATE over a list of row ids inside a transaction, which makes it suitable for
 * a database query executor. Mode 0 lowers the retry count of ANRStats rows and stamps the attempt
 * time; mode 1 only stamps ANRStats rows; any other mode stamps NonFatalStats rows. Every mode
 * binds the timestamp to the first placeholder and the ids from the second on, then returns the
 * unit value.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class UpdateRetryTimestampsCallable implements Callable {
    public final int mode;
    /**
     * Must be an AppticsDaos for modes 0 and 1 and a NonFatalStatsDao for other modes; a mismatch
     * fails at the cast.
     */
    public final Object database;
    public final List ids;
    public final long timestamp;

    public UpdateRetryTimestampsCallable(Object database, List ids, long timet, int mode) {
        this.mode = mode;
        this.database = database;
        this.ids = ids;
        this.timestamp = timet;
    }

    @Override
    public final Object call() {
        int mode = this.mode;
        UnitValue unitValue = UnitValue.INSTANCE;
        // Row ids are bound from the second placeholder on; the first one is the timestamp
        int n = 2;
        long time = this.timestamp;
        Object database = this.database;
        List ids = this.ids;
        switch (mode) {
            case 0: {
                // The CASE keeps retryCount from going below zero: 3 becomes 2, while 0 stays 0.
                StringBuilder sb = ChildViews.newBuilder("UPDATE ANRStats SET retryCount = CASE WHEN retryCount > 0 THEN retryCount - 1 ELSE 0 END, lastAttemptTimestamp =?  WHERE rowId IN (");
                int size = ((ArrayList) ids).size();
                // The IN list needs one placeholder per id, because the loop below binds exactly
                // ids.size() values after the timestamp.
                ComponentsAdapterFactory.appendPlaceholders(size, sb);
                sb.append(")");
                String sql = sb.toString();
                AppticsDaos appticsDaos = (AppticsDaos) database;
                RoomDatabaseHandle db = appticsDaos.database;
                SupportSQLiteStatement stmt = db.compileStatement(sql);
                stmt.bindLong(1, time);
                // For ids [4, 7], index 1 gets the time, index 2 gets 4 and index 3 gets 7.
                for (Object id : ids) {
                    if (id == null) {
                        // A null id is bound as SQL NULL, and NULL never matches in an IN list, so
                        // that entry updates nothing.
                        stmt.bindNull(n);
                    } else {
                        // Ids must be Integers; the value is widened to long for binding.
                        stmt.bindLong(n, ((Integer) id).intValue());
                    }
                    n++;
                }
                // The change is committed only if executeUpdateDelete returns normally; the
                // finally block always ends the transaction, so an exception rolls it back.
                db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return unitValue;
            }
            case 1: {
                StringBuilder sb2 = ChildViews.newBuilder("UPDATE ANRStats SET lastAttemptTimestamp = ? WHERE rowId IN (");
                int size = ((ArrayList) ids).size();
                ComponentsAdapterFactory.appendPlaceholders(size, sb2);
                sb2.append(")");
                String sql2 = sb2.toString();
                AppticsDaos appticsDaos2 = (AppticsDaos) database;
                RoomDatabaseHandle db = appticsDaos2.database;
                SupportSQLiteStatement stmt = db.compileStatement(sql2);
                stmt.bindLong(1, time);
                for (Object id : ids) {
                    if (id == null) {
                        stmt.bindNull(n);
                    } else {
                        stmt.bindLong(n, ((Integer) id).intValue());
                    }
                    n++;
                }
                db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return unitValue;
            }
            default: {
                // buildInQuery builds the prefix, the id placeholders and the closing ")" in one
                // call, where the ANRStats modes build them step by step.
                String s = ListUtil.buildInQuery(ids, ChildViews.newBuilder("UPDATE NonFatalStats SET lastAttemptTimestamp = ? WHERE rowId IN ("), ")");
                NonFatalStatsDao dao = (NonFatalStatsDao) database;
                RoomDatabaseHandle roomDb = dao.database;
                SupportSQLiteStatement updateStaleSR = roomDb.compileStatement(s);
                updateStaleSR.bindLong(1, time);
                // Uses the same binding scheme as the ANRStats modes: time at index 1 and ids from
                // index 2 on.
                for (Object id2 : ids) {
                    if (id2 == null) {
                        updateStaleSR.bindNull(n);
                    } else {
                        updateStaleSR.bindLong(n, ((Integer) id2).intValue());
                    }
                    n++;
                }
                roomDb.beginTransaction();
                try {
                    updateStaleSR.executeUpdateDelete();
                    roomDb.setTransactionSuccessful();
                } finally {
                    roomDb.endTransaction();
                }
                return unitValue;
            }
        }
    }
}
