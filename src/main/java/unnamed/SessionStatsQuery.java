/*
 * Runs a bound query against the database held by an AppSummary and turns the first result row
 * into a HeatmapStats, or returns null when the query yields no rows. Each call consumes its
 * query: the cursor is closed and the BoundQuery released whether the read succeeds or throws. The
 * type field picks a switch branch, but every branch performs the same read.
 */
package unnamed;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class SessionStatsQuery implements Callable {
    /**
     * Selects the switch branch in call; 0, 1 and every other value run identical reads, so the
     * result does not depend on it.
     */
    public final int type;
    public final AppSummary holder;
    public final BoundQuery signal;

    public SessionStatsQuery(AppSummary holder, BoundQuery signal, int type) {
        this.type = type;
        this.holder = holder;
        this.signal = signal;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.type;
        String str = null;
        Object obj = null;
        BoundQuery rawQuery = this.signal;
        AppSummary appSummary = this.holder;
        switch (i) {
            case 0: {
                // Column positions are looked up by name once per call, before any row is read, so
                // the read does not rely on the query's column order.
                Cursor cursor = PermissionRequester.query((LocalDatabase) appSummary.database, rawQuery, false);
                try {
                    int deviceRowIdIndex = ErrorDataHolder.columnIndex(cursor, "deviceRowId");
                    int userRowIdIndex = ErrorDataHolder.columnIndex(cursor, "userRowId");
                    int rowIdIndex = ErrorDataHolder.columnIndex(cursor, "rowId");
                    int sessionStartTimeIndex = ErrorDataHolder.columnIndex(cursor, "sessionStartTime");
                    int statsJsonIndex = ErrorDataHolder.columnIndex(cursor, "statsJson");
                    int syncFailedCounterIndex = ErrorDataHolder.columnIndex(cursor, "syncFailedCounter");
                    int retryCountIndex = ErrorDataHolder.columnIndex(cursor, "retryCount");
                    int firstAttemptIndex = ErrorDataHolder.columnIndex(cursor, "firstAttemptTimestamp");
                    int lastAttemptIndex = ErrorDataHolder.columnIndex(cursor, "lastAttemptTimestamp");
                    // Only the first row is read and any further rows are ignored; an empty result
                    // skips this block and leaves obj null.
                    if (cursor.moveToFirst()) {
                        int deviceRowId = cursor.getInt(deviceRowIdIndex);
                        int userRowId = cursor.getInt(userRowIdIndex);
                        // The two row ids go to the constructor. The other columns are copied into
                        // fields with different names: rowId to eventCount, sessionStartTime to
                        // firstSeen, syncFailedCounter to hitCount, retryCount to maxDepth,
                        // firstAttemptTimestamp to lastSeen and lastAttemptTimestamp to
                        // totalDuration.
                        HeatmapStats heatmapStats = new HeatmapStats(deviceRowId, userRowId);
                        heatmapStats.eventCount = cursor.getInt(rowIdIndex);
                        heatmapStats.firstSeen = cursor.getLong(sessionStartTimeIndex);
                        // A NULL statsJson leaves str null, and the getClass call below then
                        // throws NullPointerException. Such a row therefore fails the call rather
                        // than producing stats with a null label.
                        if (!cursor.isNull(statsJsonIndex)) {
                            str = cursor.getString(statsJsonIndex);
                        }
                        str.getClass();
                        heatmapStats.label = str;
                        heatmapStats.hitCount = cursor.getInt(syncFailedCounterIndex);
                        heatmapStats.maxDepth = cursor.getInt(retryCountIndex);
                        heatmapStats.lastSeen = cursor.getLong(firstAttemptIndex);
                        heatmapStats.totalDuration = cursor.getLong(lastAttemptIndex);
                        obj = heatmapStats;
                    }
                    return obj;
                } finally {
                    // Runs on every exit, including the null return for an empty result and any
                    // exception, so the cursor is closed and the query released exactly once per
                    // call.
                    cursor.close();
                    rawQuery.release();
                }
            }
            case 1: {
                // Type 1 performs the same read as type 0: first row only, null when empty.
                Cursor cursor = PermissionRequester.query((LocalDatabase) appSummary.database, rawQuery, false);
                try {
                    int deviceRowIdIndex = ErrorDataHolder.columnIndex(cursor, "deviceRowId");
                    int userRowIdIndex = ErrorDataHolder.columnIndex(cursor, "userRowId");
                    int rowIdIndex = ErrorDataHolder.columnIndex(cursor, "rowId");
                    int sessionStartTimeIndex = ErrorDataHolder.columnIndex(cursor, "sessionStartTime");
                    int statsJsonIndex = ErrorDataHolder.columnIndex(cursor, "statsJson");
                    int syncFailedCounterIndex = ErrorDataHolder.columnIndex(cursor, "syncFailedCounter");
                    int retryCountIndex = ErrorDataHolder.columnIndex(cursor, "retryCount");
                    int firstAttemptIndex = ErrorDataHolder.columnIndex(cursor, "firstAttemptTimestamp");
                    int lastAttemptIndex = ErrorDataHolder.columnIndex(cursor, "lastAttemptTimestamp");
                    if (cursor.moveToFirst()) {
                        int deviceRowId = cursor.getInt(deviceRowIdIndex);
                        int userRowId = cursor.getInt(userRowIdIndex);
                        HeatmapStats heatmapStats = new HeatmapStats(deviceRowId, userRowId);
                        heatmapStats.eventCount = cursor.getInt(rowIdIndex);
                        heatmapStats.firstSeen = cursor.getLong(sessionStartTimeIndex);
                        // The same rule applies here: a NULL statsJson makes the getClass check
                        // throw.
                        if (!cursor.isNull(statsJsonIndex)) {
                            str = cursor.getString(statsJsonIndex);
                        }
                        str.getClass();
                        heatmapStats.label = str;
                        heatmapStats.hitCount = cursor.getInt(syncFailedCounterIndex);
                        heatmapStats.maxDepth = cursor.getInt(retryCountIndex);
                        heatmapStats.lastSeen = cursor.getLong(firstAttemptIndex);
                        heatmapStats.totalDuration = cursor.getLong(lastAttemptIndex);
                        obj = heatmapStats;
                    }
                    return obj;
                } finally {
                    // The cursor is closed and the query released on every exit, as in the other
                    // branches.
                    cursor.close();
                    rawQuery.release();
                }
            }
            default: {
                // Any type other than 0 or 1 lands here and performs the same first-row read.
                Cursor cursor = PermissionRequester.query((LocalDatabase) appSummary.database, rawQuery, false);
                try {
                    int deviceRowIdIndex = ErrorDataHolder.columnIndex(cursor, "deviceRowId");
                    int userRowIdIndex = ErrorDataHolder.columnIndex(cursor, "userRowId");
                    int rowIdIndex = ErrorDataHolder.columnIndex(cursor, "rowId");
                    int sessionStartTimeIndex = ErrorDataHolder.columnIndex(cursor, "sessionStartTime");
                    int statsJsonIndex = ErrorDataHolder.columnIndex(cursor, "statsJson");
                    int syncFailedCounterIndex = ErrorDataHolder.columnIndex(cursor, "syncFailedCounter");
                    int retryCountIndex = ErrorDataHolder.columnIndex(cursor, "retryCount");
                    int firstAttemptIndex = ErrorDataHolder.columnIndex(cursor, "firstAttemptTimestamp");
                    int lastAttemptIndex = ErrorDataHolder.columnIndex(cursor, "lastAttemptTimestamp");
                    if (cursor.moveToFirst()) {
                        int deviceRowId = cursor.getInt(deviceRowIdIndex);
                        int userRowId = cursor.getInt(userRowIdIndex);
                        HeatmapStats heatmapStats = new HeatmapStats(deviceRowId, userRowId);
                        heatmapStats.eventCount = cursor.getInt(rowIdIndex);
                        heatmapStats.firstSeen = cursor.getLong(sessionStartTimeIndex);
                        // As in the other branches, a missing statsJson value ends the call with a
                        // NullPointerException.
                        if (!cursor.isNull(statsJsonIndex)) {
                            str = cursor.getString(statsJsonIndex);
                        }
                        str.getClass();
                        heatmapStats.label = str;
                        heatmapStats.hitCount = cursor.getInt(syncFailedCounterIndex);
                        heatmapStats.maxDepth = cursor.getInt(retryCountIndex);
                        heatmapStats.lastSeen = cursor.getLong(firstAttemptIndex);
                        heatmapStats.totalDuration = cursor.getLong(lastAttemptIndex);
                        obj = heatmapStats;
                    }
                    return obj;
                } finally {
                    // The cleanup matches the other branches and also runs when an exception is
                    // thrown.
                    cursor.close();
                    rawQuery.release();
                }
            }
        }
    }
}
