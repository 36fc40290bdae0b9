/*
 * Runs a prepared query against the DAO's database and converts the rows according to kind. Kind 0
 * returns a list of nullable integers from the first column, and kind 1 returns a list of
 * SyncRange rows. Any other kind returns one NonFatalStats record from the first row, or null.
 * Every branch closes the cursor and releases the query in a finally block, so both happen even
 * when reading throws.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CursorQueryCallable2 implements Callable {
    /**
     * 0 and 1 select the list results; every other value selects the single-record read.
     */
    public final int kind;
    public final NonFatalStatsDao database;
    public final BoundQuery query;

    public CursorQueryCallable2(NonFatalStatsDao offlineSession_Dao_Impl, BoundQuery roomSQLiteQuery, int i) {
        this.kind = i;
        this.database = offlineSession_Dao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.kind;
        BoundQuery roomSQLiteQuery = this.query;
        NonFatalStatsDao offlineSession_Dao_Impl = this.database;
        switch (i) {
            case 0:
                Cursor cursorQueryWithCursorCopy = PermissionRequester.queryWithCursorCopy(offlineSession_Dao_Impl.db, roomSQLiteQuery, false);
                try {
                    // The list is presized to the row count, and a NULL first column becomes a
                    // null element rather than 0.
                    ArrayList arrayList = new ArrayList(cursorQueryWithCursorCopy.getCount());
                    while (cursorQueryWithCursorCopy.moveToNext()) {
                        arrayList.add(cursorQueryWithCursorCopy.isNull(0) ? null : Integer.valueOf(cursorQueryWithCursorCopy.getInt(0)));
                    }
                    return arrayList;
                } finally {
                    cursorQueryWithCursorCopy.close();
                    roomSQLiteQuery.release();
                }
            case 1:
                Cursor cursorQueryWithCursorCopy2 = PermissionRequester.queryWithCursorCopy(offlineSession_Dao_Impl.db, roomSQLiteQuery, false);
                try {
                    ArrayList arrayList2 = new ArrayList(cursorQueryWithCursorCopy2.getCount());
                    while (cursorQueryWithCursorCopy2.moveToNext()) {
                        // Columns are read by position, the first two as ints and the third as a
                        // long, so the query must select them in that order.
                        arrayList2.add(new SyncRange(cursorQueryWithCursorCopy2.getInt(0), cursorQueryWithCursorCopy2.getInt(1), cursorQueryWithCursorCopy2.getLong(2)));
                    }
                    return arrayList2;
                } finally {
                    cursorQueryWithCursorCopy2.close();
                    roomSQLiteQuery.release();
                }
            default:
                Cursor cursorQueryWithCursorCopy3 = PermissionRequester.queryWithCursorCopy(offlineSession_Dao_Impl.db, roomSQLiteQuery, false);
                try {
                    // Columns are found by name here, so the query's column order does not matter.
                    int columnIndexOrThrow = ErrorDataHolder.getColumnIndexOrThrow(cursorQueryWithCursorCopy3, "deviceRowId");
                    int columnIndexOrThrow2 = ErrorDataHolder.getColumnIndexOrThrow(cursorQueryWithCursorCopy3, "userRowId");
                    int columnIndexOrThrow3 = ErrorDataHolder.getColumnIndexOrThrow(cursorQueryWithCursorCopy3, "sessionId");
                    int columnIndexOrThrow4 = ErrorDataHolder.getColumnIndexOrThrow(cursorQueryWithCursorCopy3, "rowId");
                    int columnIndexOrThrow5 = ErrorDataHolder.getColumnIndexOrThrow(cursorQueryWithCursorCopy3, "nonFatalJson");
                    int columnIndexOrThrow6 = ErrorDataHolder.getColumnIndexOrThrow(cursorQueryWithCursorCopy3, "syncFailedCounter");
                    int columnIndexOrThrow7 = ErrorDataHolder.getColumnIndexOrThrow(cursorQueryWithCursorCopy3, "sessionStartTime");
                    int columnIndexOrThrow8 = ErrorDataHolder.getColumnIndexOrThrow(cursorQueryWithCursorCopy3, "retryCount");
                    int columnIndexOrThrow9 = ErrorDataHolder.getColumnIndexOrThrow(cursorQueryWithCursorCopy3, "firstAttemptTimestamp");
                    int columnIndexOrThrow10 = ErrorDataHolder.getColumnIndexOrThrow(cursorQueryWithCursorCopy3, "lastAttemptTimestamp");
                    NonFatalStats offlineSession = null;
                    // Only the first row is read; an empty result returns null.
                    if (cursorQueryWithCursorCopy3.moveToFirst()) {
                        // The constructor takes deviceRowId, userRowId and sessionId; the
                        // remaining fields are assigned one by one afterwards.
                        NonFatalStats offlineSession2 = new NonFatalStats(cursorQueryWithCursorCopy3.getInt(columnIndexOrThrow), cursorQueryWithCursorCopy3.getInt(columnIndexOrThrow2), cursorQueryWithCursorCopy3.getLong(columnIndexOrThrow3));
                        offlineSession2.rowId = cursorQueryWithCursorCopy3.getInt(columnIndexOrThrow4);
                        String string = cursorQueryWithCursorCopy3.isNull(columnIndexOrThrow5) ? null : cursorQueryWithCursorCopy3.getString(columnIndexOrThrow5);
                        // A NULL nonFatalJson makes this getClass call throw NullPointerException,
                        // so that column must hold a value.
                        string.getClass();
                        offlineSession2.nonFatalJson = string;
                        offlineSession2.syncFailedCounter = cursorQueryWithCursorCopy3.getInt(columnIndexOrThrow6);
                        offlineSession2.sessionStartTime = cursorQueryWithCursorCopy3.getLong(columnIndexOrThrow7);
                        offlineSession2.retryCount = cursorQueryWithCursorCopy3.getInt(columnIndexOrThrow8);
                        offlineSession2.firstAttemptTimestamp = cursorQueryWithCursorCopy3.getLong(columnIndexOrThrow9);
                        offlineSession2.lastAttemptTimestamp = cursorQueryWithCursorCopy3.getLong(columnIndexOrThrow10);
                        offlineSession = offlineSession2;
                    }
                    return offlineSession;
                } finally {
                    cursorQueryWithCursorCopy3.close();
                    roomSQLiteQuery.release();
                }
        }
    }
}
