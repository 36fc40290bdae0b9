/*
 * Runs one Room DAO operation when call() is invoked, chosen by the kind given at construction.
 * target holds the DAO whose database is used, and argument holds what that operation needs: a
 * SqlQuery, an entity or a list of ids. Each kind therefore expects its own pair of runtime types,
 * and a mismatch fails with ClassCastException. Kinds 0, 2, 7, 9 and the default branch read
 * cursor rows into a list or a single object; kinds 1, 4 and 11 insert one entity; kinds 3, 5, 6,
 * 8 and 10 delete rows whose key appears in an id list. Every write runs in its own transaction,
 * and every read closes its cursor and releases its SqlQuery in a finally block, even when mapping
 * a row throws.
 */
package unnamed;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.apptics.core.AppticsDB_Impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The result type depends on kind: a List for the reads, a Long row id for kinds 1 and 4, a
 * JwtInfo or null for kind 9, and UnitValue.INSTANCE for the deletes and kind 11.
 */
public final class DatabaseQueryTask implements Callable {
    /**
     * Selects the branch in call(); any value outside 0 to 11 takes the default branch, which
     * reads NotificationDao rows.
     */
    public final int kind;
    /**
     * DAO whose database field supplies the connection; its expected class differs per kind.
     */
    public final Object target;
    /**
     * Per-kind input: a SqlQuery for reads, an entity for inserts, or a List of Integer or String
     * keys for deletes.
     */
    public final Object argument;

    public DatabaseQueryTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Each branch returns from inside the switch, so one call performs exactly one operation.
     */
    @Override
    public final Object call() {
        int kind = this.kind;
        // Used only by kind 9, which keeps the raw comma-separated user id string here before
        // splitting it.
        String mappedUserIds = null;
        // Stays null unless kind 9 finds a row, which is how that branch returns null for an empty
        // result.
        Object result = null;
        // Shared result returned by the branches that produce no value.
        UnitValue unit = UnitValue.INSTANCE;
        // SQLite parameter indexes start at 1; the delete branches advance this as they bind,
        // while kind 10 uses its own counters instead.
        int index = 1;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0: {
                // kind 0: reads every AnrStats row from the query result.
                RoomDatabase roomDatabase = ((AnrStatsDao) target).database;
                SqlQuery sqlQuery = (SqlQuery) argument;
                Cursor query = QueryUtils.query(roomDatabase, sqlQuery, false);
                ArrayList arrayList;
                try {
                    // Columns are looked up by name once, before the row loop, so each row is then
                    // read by index.
                    int column = CursorUtils.columnIndex(query, "deviceRowId");
                    int column2 = CursorUtils.columnIndex(query, "userRowId");
                    int column3 = CursorUtils.columnIndex(query, "timeStamp");
                    int column4 = CursorUtils.columnIndex(query, "rowId");
                    int column5 = CursorUtils.columnIndex(query, "anrJson");
                    int column6 = CursorUtils.columnIndex(query, "syncFailedCounter");
                    int column7 = CursorUtils.columnIndex(query, "sessionStartTime");
                    int column8 = CursorUtils.columnIndex(query, "retryCount");
                    int column9 = CursorUtils.columnIndex(query, "firstAttemptTimestamp");
                    int column10 = CursorUtils.columnIndex(query, "lastAttemptTimestamp");
                    // Sized to the row count so the list does not grow while filling.
                    arrayList = new ArrayList<>(query.getCount());

                    while (query.moveToNext()) {
                        // The constructor takes device row id, user row id and timestamp; the
                        // remaining columns are assigned as fields afterwards.
                        AnrStats anrStats2 = new AnrStats(query.getInt(column), query.getInt(column2), query.getLong(column3));

                        anrStats2.rowId = query.getInt(column4);
                        String anrJson = query.isNull(column5) ? null : query.getString(column5);
                        // getClass() on null throws NullPointerException, so a row whose anrJson
                        // column is NULL aborts the whole read; the finally block still closes the
                        // cursor.
                        anrJson.getClass();
                        anrStats2.anrJson = anrJson;

                        anrStats2.syncFailedCounter = query.getInt(column6);
                        anrStats2.sessionStartTime = query.getLong(column7);

                        anrStats2.retryCount = query.getInt(column8);
                        anrStats2.firstAttemptTimestamp = query.getLong(column9);
                        anrStats2.lastAttemptTimestamp = query.getLong(column10);
                        arrayList.add(anrStats2);
                    }
                } finally {
                    // Runs whether the loop finished or threw, so neither the cursor nor the
                    // SqlQuery is left open after an exception.
                    query.close();
                    sqlQuery.release();
                }

                return arrayList;
            }
            case 1: {
                // kind 1: inserts one AnrStats and returns its new row id.
                AnrStatsDao anrStatsDao = (AnrStatsDao) target;
                RoomDatabase roomDatabase = anrStatsDao.database;
                // If insertAndReturnId throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the insert back; otherwise endTransaction commits it.
                roomDatabase.beginTransaction();
                Long id;
                try {
                    id = anrStatsDao.insertAdapter.insertAndReturnId((AnrStats) argument);
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return id;
            }
            case 2: {
                // kind 2: returns the first column of each row as a String.
                RoomDatabase roomDatabase = (AppticsDB_Impl) ((AttachmentDao) target).database;
                SqlQuery sqlQuery = (SqlQuery) argument;
                Cursor query = roomDatabase.query(sqlQuery, null);
                ArrayList arrayList;
                try {
                    arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        // Only column 0 is read; an SQL NULL becomes a null list element rather
                        // than being skipped.
                        arrayList.add(query.isNull(0) ? null : query.getString(0));
                    }
                } finally {
                    query.close();
                    sqlQuery.release();
                }
                return arrayList;
            }
            case 3: {
                // kind 3: deletes attachments belonging to the given feedback row ids.
                StringBuilder builder = BuilderUtils.startWith("DELETE FROM AttachmentEntity WHERE feedbackRowId IN (");
                List list = (List) argument;
                // The statement is later bound with one parameter per list element, starting at 1,
                // so the finished clause must hold exactly that many placeholders before the
                // closing parenthesis.
                String sql = QueryStrings.finishInClause(list, builder, ")");
                RoomDatabase roomDatabase = (AppticsDB_Impl) ((AttachmentDao) target).database;
                SupportSQLiteStatement statement = roomDatabase.compileStatement(sql);
                // Example: [7, null, 9] binds 7 at 1, NULL at 2 and 9 at 3; in SQL a NULL inside
                // IN never matches, so null ids delete nothing.
                for (Integer value : (List<Integer>) list) {
                    if (value == null) {
                        statement.bindNull(index);
                    } else {
                        // The int is widened to long for bindLong.
                        statement.bindLong(index, value.intValue());
                    }
                    index++;
                }
                // The transaction covers only the execution, after all parameters are bound; a
                // failure skips setTransactionSuccessful so the delete is rolled back.
                roomDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return unit;
            }
            case 4: {
                RecordDao recordDao = (RecordDao) target;
                RoomDatabase roomDatabase = recordDao.database;
                roomDatabase.beginTransaction();
                Long id;
                try {
                    id = recordDao.insertAdapter.insertAndReturnId((RecordEntity) argument);
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return id;
            }
            case 5: {
                // kind 5: deletes AppticsDeviceInfo rows by rowId, with binding and transaction
                // handled as in kind 3.
                StringBuilder builder = BuilderUtils.startWith("DELETE FROM AppticsDeviceInfo WHERE rowId IN (");
                List list = (List) argument;
                String sql = QueryStrings.finishInClause(list, builder, ")");
                RoomDatabase roomDatabase = (RoomDatabase) ((DeviceInfoDao) target).database;
                SupportSQLiteStatement statement = roomDatabase.compileStatement(sql);
                for (Integer value : (List<Integer>) list) {
                    if (value == null) {
                        statement.bindNull(index);
                    } else {
                        statement.bindLong(index, value.intValue());
                    }
                    index++;
                }
                roomDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return unit;
            }
            case 6: {
                // kind 6: deletes EngagementStats rows whose deviceRowId is in the list, following
                // the kind 3 pattern.
                StringBuilder builder = BuilderUtils.startWith("DELETE FROM EngagementStats WHERE deviceRowId IN (");
                List list = (List) argument;
                String sql = QueryStrings.finishInClause(list, builder, ")");
                RoomDatabase roomDatabase = (RoomDatabase) ((EngagementDao) target).database;
                SupportSQLiteStatement statement = roomDatabase.compileStatement(sql);
                for (Integer value : (List<Integer>) list) {
                    if (value == null) {
                        statement.bindNull(index);
                    } else {
                        statement.bindLong(index, value.intValue());
                    }
                    index++;
                }
                roomDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return unit;
            }
            case 7: {
                // kind 7: returns the first column of each row as an Integer.
                RoomDatabase roomDatabase = (AppticsDB_Impl) ((FeedbackDao) target).database;
                SqlQuery sqlQuery = (SqlQuery) argument;
                Cursor query = roomDatabase.query(sqlQuery, null);
                ArrayList arrayList;
                try {
                    arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        // The getInt value is boxed; an SQL NULL stays null in the list instead of
                        // becoming 0.
                        arrayList.add(query.isNull(0) ? null : Integer.valueOf(query.getInt(0)));
                    }
                } finally {
                    query.close();
                    sqlQuery.release();
                }
                return arrayList;
            }
            case 8: {
                // kind 8: deletes feedback rows whose deviceRowId is in the list, following the
                // kind 3 pattern.
                StringBuilder builder = BuilderUtils.startWith("DELETE FROM FEEDBACKENTITY WHERE deviceRowId IN (");
                List list = (List) argument;
                String sql = QueryStrings.finishInClause(list, builder, ")");
                RoomDatabase roomDatabase = (AppticsDB_Impl) ((FeedbackDao) target).database;
                SupportSQLiteStatement statement = roomDatabase.compileStatement(sql);
                for (Integer value : (List<Integer>) list) {
                    if (value == null) {
                        statement.bindNull(index);
                    } else {
                        statement.bindLong(index, value.intValue());
                    }
                    index++;
                }
                roomDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return unit;
            }
            case 9: {
                // kind 9: builds one JwtInfo from the first row, or returns null when the result
                // is empty.
                RoomDatabase roomDatabase = (RoomDatabase) ((JwtInfoDao) target).database;
                SqlQuery sqlQuery = (SqlQuery) argument;
                Cursor query = QueryUtils.query(roomDatabase, sqlQuery, false);
                try {
                    int column = CursorUtils.columnIndex(query, "mappedDeviceId");
                    int column2 = CursorUtils.columnIndex(query, "authToken");
                    int column3 = CursorUtils.columnIndex(query, "fetchedTimeInMillis");
                    int column4 = CursorUtils.columnIndex(query, "isAnonymous");
                    int column5 = CursorUtils.columnIndex(query, "anonymousIdTime");
                    int column6 = CursorUtils.columnIndex(query, "mappedIdForRefresh");
                    int column7 = CursorUtils.columnIndex(query, "mappedUserIds");
                    int column8 = CursorUtils.columnIndex(query, "sessionTokenFetchedTime");
                    // Only the first row is read; later rows are ignored, and no row leaves result
                    // null.
                    if (query.moveToFirst()) {
                        String mappedDeviceId = query.isNull(column) ? null : query.getString(column);
                        String authToken = query.isNull(column2) ? null : query.getString(column2);
                        long fetchedTimeInMillis = query.getLong(column3);
                        // Stored as an integer; any nonzero value counts as anonymous.
                        boolean anonymous = query.getInt(column4) != 0;
                        JwtInfo jwtInfo = new JwtInfo(mappedDeviceId, authToken, fetchedTimeInMillis, anonymous);
                        jwtInfo.anonymousIdTime = query.getLong(column5);
                        String mappedIdForRefresh;
                        if (query.isNull(column6)) {
                            mappedIdForRefresh = null;
                        } else {
                            mappedIdForRefresh = query.getString(column6);
                        }
                        // A NULL mappedIdForRefresh column makes getClass() throw
                        // NullPointerException, ending the read.
                        mappedIdForRefresh.getClass();
                        jwtInfo.mappedIdForRefresh = mappedIdForRefresh;
                        // result is set only when the column has a value, so the getClass() below
                        // throws on a NULL mappedUserIds before length() could be called on null.
                        if (!query.isNull(column7)) {
                            mappedUserIds = query.getString(column7);
                            result = mappedUserIds;
                        }
                        result.getClass();
                        ArrayList userIds = new ArrayList<>();
                        // An empty stored string skips splitting and leaves the list empty.
                        if (mappedUserIds.length() > 0) {
                            // Splits on the comma delimiter and adds each piece as a separate user
                            // id.
                            Iterator iterator = StringUtils.split(mappedUserIds, new String[]{","}, 0, 6).iterator();
                            while (iterator.hasNext()) {
                                userIds.add((String) iterator.next());
                            }
                        }
                        jwtInfo.mappedUserIds = userIds;
                        jwtInfo.sessionTokenFetchedTime = query.getLong(column8);
                        // Replaces the temporary string held in result, so the JwtInfo is what
                        // call() returns.
                        result = jwtInfo;
                    }
                } finally {
                    query.close();
                    sqlQuery.release();
                }
                return result;
            }
            case 10: {
                // kind 10: deletes JWT rows where either mappedDeviceId or mappedIdForRefresh
                // matches any given id.
                StringBuilder builder = BuilderUtils.startWith("DELETE FROM AppticsJwtInfo WHERE mappedDeviceId IN (");
                List list = (List) argument;
                int size = list.size();
                // The first IN clause gets size placeholders; finishInClause then adds the second
                // set from the same list.
                InClause.appendPlaceholders(size, builder);
                String sql = QueryStrings.finishInClause(list, builder.append(") OR mappedIdForRefresh IN ("), ")");
                RoomDatabase roomDatabase = (RoomDatabase) ((JwtInfoDao) target).database;
                SupportSQLiteStatement statement = roomDatabase.compileStatement(sql);
                // The same ids are bound to both IN clauses
                int firstIndex = 1;
                for (String value : (List<String>) list) {
                    if (value == null) {
                        statement.bindNull(firstIndex);
                    } else {
                        statement.bindString(firstIndex, value);
                    }
                    firstIndex++;
                }
                // The second clause starts right after the first; with ["d1", "d2"], d1 binds at 1
                // and 3 and d2 at 2 and 4.
                int secondIndex = size + 1;
                for (String value : (List<String>) list) {
                    if (value == null) {
                        statement.bindNull(secondIndex);
                    } else {
                        statement.bindString(secondIndex, value);
                    }
                    secondIndex++;
                }
                roomDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return unit;
            }
            case 11: {
                // kind 11: inserts one entry without returning its id.
                EntryDao entryDao = (EntryDao) target;
                RoomDatabase roomDatabase = entryDao.database;
                roomDatabase.beginTransaction();
                try {
                    entryDao.insertAdapter.insert((EntryEntity) argument);
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return unit;
            }
            default: {
                // Default branch, taken for 12 or any other value not listed: reads
                // NotificationRecord rows.
                RoomDatabase roomDatabase = (RoomDatabase) ((NotificationDao) target).database;
                SqlQuery sqlQuery = (SqlQuery) argument;
                Cursor query = QueryUtils.query(roomDatabase, sqlQuery, false);
                ArrayList arrayList;
                try {
                    int column = CursorUtils.columnIndex(query, "rowId");
                    int column2 = CursorUtils.columnIndex(query, "deviceRowId");
                    int column3 = CursorUtils.columnIndex(query, "isAnon");
                    int column4 = CursorUtils.columnIndex(query, "status");
                    int column5 = CursorUtils.columnIndex(query, "timeStamp");
                    int column6 = CursorUtils.columnIndex(query, "notificationId");
                    int column7 = CursorUtils.columnIndex(query, "syncFailedCounter");
                    arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        int rowId = query.getInt(column);
                        int deviceRowId = query.getInt(column2);
                        boolean anonymous = query.getInt(column3) != 0;
                        int status = query.getInt(column4);
                        long timeStamp = query.getLong(column5);
                        long notificationId = query.getLong(column6);
                        // syncFailedCounter is not a constructor argument and is set separately.
                        NotificationRecord record = new NotificationRecord(rowId, deviceRowId, anonymous, status, timeStamp, notificationId);
                        record.syncFailedCounter = query.getInt(column7);
                        arrayList.add(record);
                    }
                } finally {
                    query.close();
                    sqlQuery.release();
                }
                return arrayList;
            }
        }
    }
}
