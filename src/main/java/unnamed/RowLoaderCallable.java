/*
 * Runs one prepared SqlQuery against the repository's database and maps the first row of the
 * result. Kinds 0, 1 and 2 share one mapping that reads nine named columns into an
 * EngagementStats, or returns null when there is no row. Any other kind returns column 0 as an
 * Integer, or null when there is no row or the value is SQL NULL. Every branch closes the cursor
 * and releases the query in a finally block, so both are released after a single call even if
 * mapping throws.
 */
package unnamed;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class RowLoaderCallable implements Callable {
    /**
     * Kinds 0 to 2 select the EngagementStats mapping; every other value selects the
     * single-integer read.
     */
    public final int queryKind;
    public final SqlQuery query;
    public final EngagementStatsRepository repository;

    public RowLoaderCallable(EngagementStatsRepository engagementStatsRepository, SqlQuery sqlQuery, int i) {
        this.queryKind = i;
        this.repository = engagementStatsRepository;
        this.query = sqlQuery;
    }

    @Override
    public final Object call() {
        int i = this.queryKind;
        String statsJson = null;
        SqlQuery query = this.query;
        EngagementStatsRepository engagementStatsRepository = this.repository;
        switch (i) {
            case 0: {
                Cursor cursor = PermissionRequester.query((LocalDatabase) engagementStatsRepository.database, query, false);
                try {
                    // Column indexes are looked up by name once, before any row is read, so the
                    // order of columns in the query does not matter.
                    int deviceRowIdIndex = ErrorDataHolder.columnIndexOrThrow(cursor, "deviceRowId");
                    int userRowIdIndex = ErrorDataHolder.columnIndexOrThrow(cursor, "userRowId");
                    int rowIdIndex = ErrorDataHolder.columnIndexOrThrow(cursor, "rowId");
                    int sessionStartTimeIndex = ErrorDataHolder.columnIndexOrThrow(cursor, "sessionStartTime");
                    int statsJsonIndex = ErrorDataHolder.columnIndexOrThrow(cursor, "statsJson");
                    int syncFailedCounterIndex = ErrorDataHolder.columnIndexOrThrow(cursor, "syncFailedCounter");
                    int retryCountIndex = ErrorDataHolder.columnIndexOrThrow(cursor, "retryCount");
                    int firstAttemptIndex = ErrorDataHolder.columnIndexOrThrow(cursor, "firstAttemptTimestamp");
                    int lastAttemptIndex = ErrorDataHolder.columnIndexOrThrow(cursor, "lastAttemptTimestamp");
                    EngagementStats engagementStats = null;
                    // Only the first row is read. Extra rows are ignored, and an empty result
                    // returns null.
                    if (cursor.moveToFirst()) {
                        int deviceRowId = cursor.getInt(deviceRowIdIndex);
                        int userRowId = cursor.getInt(userRowIdIndex);
                        // Columns map to differently named fields: rowId to sessionCount,
                        // sessionStartTime to totalDuration, statsJson to lastEvent,
                        // syncFailedCounter to clickCount, retryCount to shareCount, and the two
                        // attempt timestamps to firstSeen and lastSeen.
                        EngagementStats stats = new EngagementStats(deviceRowId, userRowId);
                        stats.sessionCount = cursor.getInt(rowIdIndex);
                        stats.totalDuration = cursor.getLong(sessionStartTimeIndex);
                        // If statsJson is SQL NULL, the variable stays null and the getClass()
                        // check below throws NullPointerException, so this mapping requires the
                        // column.
                        if (!cursor.isNull(statsJsonIndex)) {
                            statsJson = cursor.getString(statsJsonIndex);
                        }
                        statsJson.getClass();
                        stats.lastEvent = statsJson;
                        stats.clickCount = cursor.getInt(syncFailedCounterIndex);
                        stats.shareCount = cursor.getInt(retryCountIndex);
                        stats.firstSeen = cursor.getLong(firstAttemptIndex);
                        stats.lastSeen = cursor.getLong(lastAttemptIndex);
                        engagementStats = stats;
                    }
                    return engagementStats;
                } finally {
                    // The cursor is closed first, then the query is released. Both run after the
                    // return value is computed, and also when mapping throws.
                    cursor.close();
                    query.release();
                }
            }
            case 1: {
                // Same mapping as case 0, including the required statsJson column and the same
                // cleanup order.
                Cursor cursor = PermissionRequester.query((LocalDatabase) engagementStatsRepository.database, query, false);
                try {
                    int deviceRowIdIndex = ErrorDataHolder.columnIndexOrThrow(cursor, "deviceRowId");
                    int userRowIdIndex = ErrorDataHolder.columnIndexOrThrow(cursor, "userRowId");
                    int rowIdIndex = ErrorDataHolder.columnIndexOrThrow(cursor, "rowId");
                    int sessionStartTimeIndex = ErrorDataHolder.columnIndexOrThrow(cursor, "sessionStartTime");
                    int statsJsonIndex = ErrorDataHolder.columnIndexOrThrow(cursor, "statsJson");
                    int syncFailedCounterIndex = ErrorDataHolder.columnIndexOrThrow(cursor, "syncFailedCounter");
                    int retryCountIndex = ErrorDataHolder.columnIndexOrThrow(cursor, "retryCount");
                    int firstAttemptIndex = ErrorDataHolder.columnIndexOrThrow(cursor, "firstAttemptTimestamp");
                    int lastAttemptIndex = ErrorDataHolder.columnIndexOrThrow(cursor, "lastAttemptTimestamp");
                    EngagementStats engagementStats = null;
                    if (cursor.moveToFirst()) {
                        int deviceRowId = cursor.getInt(deviceRowIdIndex);
                        int userRowId = cursor.getInt(userRowIdIndex);
                        EngagementStats stats = new EngagementStats(deviceRowId, userRowId);
                        stats.sessionCount = cursor.getInt(rowIdIndex);
                        stats.totalDuration = cursor.getLong(sessionStartTimeIndex);
                        if (!cursor.isNull(statsJsonIndex)) {
                            statsJson = cursor.getString(statsJsonIndex);
                        }
                        statsJson.getClass();
                        stats.lastEvent = statsJson;
                        stats.clickCount = cursor.getInt(syncFailedCounterIndex);
                        stats.shareCount = cursor.getInt(retryCountIndex);
                        stats.firstSeen = cursor.getLong(firstAttemptIndex);
                        stats.lastSeen = cursor.getLong(lastAttemptIndex);
                        engagementStats = stats;
                    }
                    return engagementStats;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            case 2: {
                // Same mapping as case 0, including the required statsJson column and the same
                // cleanup order.
                Cursor cursor = PermissionRequester.query((LocalDatabase) engagementStatsRepository.database, query, false);
                try {
                    int deviceRowIdIndex = ErrorDataHolder.columnIndexOrThrow(cursor, "deviceRowId");
                    int userRowIdIndex = ErrorDataHolder.columnIndexOrThrow(cursor, "userRowId");
                    int rowIdIndex = ErrorDataHolder.columnIndexOrThrow(cursor, "rowId");
                    int sessionStartTimeIndex = ErrorDataHolder.columnIndexOrThrow(cursor, "sessionStartTime");
                    int statsJsonIndex = ErrorDataHolder.columnIndexOrThrow(cursor, "statsJson");
                    int syncFailedCounterIndex = ErrorDataHolder.columnIndexOrThrow(cursor, "syncFailedCounter");
                    int retryCountIndex = ErrorDataHolder.columnIndexOrThrow(cursor, "retryCount");
                    int firstAttemptIndex = ErrorDataHolder.columnIndexOrThrow(cursor, "firstAttemptTimestamp");
                    int lastAttemptIndex = ErrorDataHolder.columnIndexOrThrow(cursor, "lastAttemptTimestamp");
                    EngagementStats engagementStats = null;
                    if (cursor.moveToFirst()) {
                        int deviceRowId = cursor.getInt(deviceRowIdIndex);
                        int userRowId = cursor.getInt(userRowIdIndex);
                        EngagementStats stats = new EngagementStats(deviceRowId, userRowId);
                        stats.sessionCount = cursor.getInt(rowIdIndex);
                        stats.totalDuration = cursor.getLong(sessionStartTimeIndex);
                        if (!cursor.isNull(statsJsonIndex)) {
                            statsJson = cursor.getString(statsJsonIndex);
                        }
                        statsJson.getClass();
                        stats.lastEvent = statsJson;
                        stats.clickCount = cursor.getInt(syncFailedCounterIndex);
                        stats.shareCount = cursor.getInt(retryCountIndex);
                        stats.firstSeen = cursor.getLong(firstAttemptIndex);
                        stats.lastSeen = cursor.getLong(lastAttemptIndex);
                        engagementStats = stats;
                    }
                    return engagementStats;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            default: {
                Cursor cursor = PermissionRequester.query((LocalDatabase) engagementStatsRepository.database, query, false);
                try {
                    // Column 0 is read only when a first row exists and the value is not NULL: a
                    // row holding 7 gives Integer 7, while an empty result or NULL gives null.
                    Integer value = (!cursor.moveToFirst() || cursor.isNull(0)) ? null : Integer.valueOf(cursor.getInt(0));
                    return value;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }
    }
}
