/*
 * Stores and reads AppticsUserInfo rows in a SQLite table through Room, exposing each operation as
 * a Kotlin suspend function that takes a Continuation and returns Object. Writes go through
 * CoroutinesRoom.execute with the in-transaction flag set, and each opens its own transaction
 * around one reusable statement or adapter built in the constructor. Reads bind their arguments
 * into a pooled RoomSQLiteQuery, run it off the caller's thread, map at most the first row into an
 * AppticsUserInfo and return null when nothing matches. updateUserAndUpdateIsCurrent runs the
 * interface's default body inside withTransaction, so the DAO calls it makes commit or roll back
 * together.
 */
package com.zoho.apptics.core.user;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every boolean property is written as 1 or 0 and read back as "nonzero means true", so all nine
 * columns round-trip without extra type converters.
 */
public final class UserDao_Impl implements UserDao {

    /**
     * The one database handle shared by every method: it supplies the transactions, the compiled
     * statements and the query cursors.
     */
    private final RoomDatabase __db;

    /**
     * Compiles the INSERT below once and reuses it, binding a fresh AppticsUserInfo for each
     * insert() call.
     */
    private final EntityInsertionAdapter<AppticsUserInfo> __insertionAdapterOfAppticsUserInfo;

    /**
     * Compiles the UPDATE below once; a row is matched by its rowId, so the object passed in must
     * carry the key of an existing row.
     */
    private final EntityDeletionOrUpdateAdapter<AppticsUserInfo> __updateAdapterOfAppticsUserInfo;

    /**
     * A single reusable statement that clears isCurrent on every row; callers take it with
     * acquire() and must hand it back with release().
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateIsCurrentToFalse;

    public UserDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAppticsUserInfo = new EntityInsertionAdapter<AppticsUserInfo>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // OR ABORT makes a constraint conflict fail the statement with an exception
                // instead of replacing the row. nullif(?, 0) stores NULL instead of 0 in the rowId
                // slot, so an object whose rowId is still 0 does not write the literal key 0.
                return "INSERT OR ABORT INTO `AppticsUserInfo` (`userId`,`appVersionId`,`isCurrent`,`rowId`,`appticsUserId`,`orgId`,`appticsOrgId`,`fromOldSDK`,`isCustomerTracked`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement stmt,
                    @NonNull final AppticsUserInfo value) {
                // Placeholders are 1-based and follow the column list above. A null Kotlin string
                // is bound as SQL NULL rather than as an empty string.
                if (value.getUserId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUserId());
                }
                if (value.getAppVersionId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAppVersionId());
                }
                // SQLite has no boolean type, so the flag is stored as the integer 1 for true and
                // 0 for false. The same mapping is used for fromOldSDK and isCustomerTracked
                // below.
                final int _tmp = value.isCurrent() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                // The raw rowId goes into slot 4, and nullif in the SQL turns 0 into NULL. For
                // example, a new object with rowId 0 is bound as 0 and written as NULL, while
                // rowId 7 is written as 7.
                stmt.bindLong(4, value.getRowId());
                if (value.getAppticsUserId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAppticsUserId());
                }
                if (value.getOrgId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getOrgId());
                }
                if (value.getAppticsOrgId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getAppticsOrgId());
                }
                final int _tmp_1 = value.getFromOldSDK() ? 1 : 0;
                stmt.bindLong(8, _tmp_1);
                final int _tmp_2 = value.isCustomerTracked() ? 1 : 0;
                stmt.bindLong(9, _tmp_2);
            }
        };
        this.__updateAdapterOfAppticsUserInfo = new EntityDeletionOrUpdateAdapter<AppticsUserInfo>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Ten placeholders: the first nine set every column, including rowId itself, and
                // the tenth picks the row in the WHERE clause.
                return "UPDATE OR ABORT `AppticsUserInfo` SET `userId` = ?,`appVersionId` = ?,`isCurrent` = ?,`rowId` = ?,`appticsUserId` = ?,`orgId` = ?,`appticsOrgId` = ?,`fromOldSDK` = ?,`isCustomerTracked` = ? WHERE `rowId` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement stmt,
                    @NonNull final AppticsUserInfo value) {
                if (value.getUserId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUserId());
                }
                if (value.getAppVersionId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAppVersionId());
                }
                final int _tmp = value.isCurrent() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                // Slot 4 rewrites rowId with its current value, so the key of the row stays the
                // same.
                stmt.bindLong(4, value.getRowId());
                if (value.getAppticsUserId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAppticsUserId());
                }
                if (value.getOrgId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getOrgId());
                }
                if (value.getAppticsOrgId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getAppticsOrgId());
                }
                final int _tmp_1 = value.getFromOldSDK() ? 1 : 0;
                stmt.bindLong(8, _tmp_1);
                final int _tmp_2 = value.isCustomerTracked() ? 1 : 0;
                stmt.bindLong(9, _tmp_2);
                // Slot 10 is the WHERE key. If no row has this rowId, the statement changes
                // nothing and raises no error.
                stmt.bindLong(10, value.getRowId());
            }
        };
        this.__preparedStmtOfUpdateIsCurrentToFalse = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // There is no WHERE clause, so every row loses its current flag. No row is marked
                // current again until a later write sets isCurrent to 1.
                final String _query = "UPDATE AppticsUserInfo SET isCurrent = 0";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final AppticsUserInfo appticsUserInfo,
            final Continuation<? super Long> $completion) {
        // The true flag tells Room the block writes inside a transaction, so it is run on Room's
        // transaction executor and not on the caller's thread.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // The explicit transaction makes the insert all-or-nothing. If the insert throws,
                // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
                __db.beginTransaction();
                try {
                    // Returns the SQLite rowid of the new row. Callers can read this value back to
                    // learn the key the database assigned when rowId was bound as 0.
                    final Long _result = __insertionAdapterOfAppticsUserInfo.insertAndReturnId(appticsUserInfo);
                    // Must come after the write and before endTransaction; only a transaction
                    // marked successful is committed when it ends.
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    // Runs on success and on failure alike, so the transaction never stays open
                    // and the thread is not left holding the database lock.
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object update(final AppticsUserInfo appticsUserInfo,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Binds the object into the shared UPDATE and runs it. The count of changed
                    // rows that handle returns is dropped, so update() reports nothing when zero
                    // rows match.
                    __updateAdapterOfAppticsUserInfo.handle(appticsUserInfo);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateUserAndUpdateIsCurrent(final AppticsUserInfo appticsUserInfo,
            Continuation<? super Unit> $completion) {
        // withTransaction suspends until the whole block finishes. Every DAO call made inside the
        // block joins this one transaction, and if the block throws, all of their writes are
        // rolled back together.
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
            // Runs the body declared on the UserDao interface, passing this implementation so that
            // its own DAO calls go through the methods of this class.
            return UserDao.DefaultImpls.updateUserAndUpdateIsCurrent(UserDao_Impl.this, appticsUserInfo, __cont);
        }, $completion);
    }

    @Override
    public Object updateIsCurrentToFalse(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is taken before the transaction opens and handed back in the
                // finally block. This way the shared compiled statement is returned for reuse even
                // when the update throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsCurrentToFalse.acquire();
                __db.beginTransaction();
                try {
                    // Runs the UPDATE; the number of rows it changed is not used.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Released only after endTransaction, so the statement is not reused while
                    // this call may still be running.
                    __preparedStmtOfUpdateIsCurrentToFalse.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getUserWithId(final String userId, final String orgId,
            final Continuation<? super AppticsUserInfo> $completion) {
        // Both columns must match. Binding NULL for either one never matches, because in SQL, NULL
        // = NULL is not true; so a null argument always yields a null result.
        final String _sql = "SELECT * FROM AppticsUserInfo WHERE userId = ? and orgId = ?";
        // Takes a query object from Room's shared pool, sized for 2 arguments. It is handed back
        // in the finally block once the cursor has been read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Arguments are bound on the calling thread before the query is handed off. Only the
        // reading of the cursor happens inside the Callable.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (orgId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orgId);
        }
        // Passed to CoroutinesRoom.execute together with the Callable, which links this read to
        // the cancellation of the calling coroutine.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag means no transaction is needed, so the read runs on Room's query
        // executor.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AppticsUserInfo>() {
            @Override
            public AppticsUserInfo call() throws Exception {
                // The false argument means the cursor is read directly rather than copied first;
                // the last argument passes no cancellation signal into the query itself.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name, not assumed from the table order; a
                    // missing column throws before any row is read.
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfAppVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionId");
                    final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
                    final int _cursorIndexOfAppticsUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsUserId");
                    final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
                    final int _cursorIndexOfAppticsOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsOrgId");
                    final int _cursorIndexOfFromOldSDK = CursorUtil.getColumnIndexOrThrow(_cursor, "fromOldSDK");
                    final int _cursorIndexOfIsCustomerTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomerTracked");
                    final AppticsUserInfo _result;
                    // Only the first matching row is mapped. If several rows share this userId and
                    // orgId, the others are ignored, and which one comes first is not fixed by the
                    // query.
                    if (_cursor.moveToFirst()) {
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpAppVersionId;
                        if (_cursor.isNull(_cursorIndexOfAppVersionId)) {
                            _tmpAppVersionId = null;
                        } else {
                            _tmpAppVersionId = _cursor.getString(_cursorIndexOfAppVersionId);
                        }
                        final boolean _tmpIsCurrent;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsCurrent);
                        // Any nonzero stored value reads as true, not only 1. For example, 2
                        // becomes true and 0 becomes false.
                        _tmpIsCurrent = _tmp != 0;
                        // The three constructor arguments come from the cursor first. The
                        // remaining columns are then applied through setters on the built object.
                        _result = new AppticsUserInfo(_tmpUserId,_tmpAppVersionId,_tmpIsCurrent);
                        // The key is read with getInt and passed straight to setRowId.
                        _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                        final String _tmpAppticsUserId;
                        if (_cursor.isNull(_cursorIndexOfAppticsUserId)) {
                            _tmpAppticsUserId = null;
                        } else {
                            _tmpAppticsUserId = _cursor.getString(_cursorIndexOfAppticsUserId);
                        }
                        _result.setAppticsUserId(_tmpAppticsUserId);
                        final String _tmpOrgId;
                        if (_cursor.isNull(_cursorIndexOfOrgId)) {
                            _tmpOrgId = null;
                        } else {
                            _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
                        }
                        _result.setOrgId(_tmpOrgId);
                        final String _tmpAppticsOrgId;
                        if (_cursor.isNull(_cursorIndexOfAppticsOrgId)) {
                            _tmpAppticsOrgId = null;
                        } else {
                            _tmpAppticsOrgId = _cursor.getString(_cursorIndexOfAppticsOrgId);
                        }
                        _result.setAppticsOrgId(_tmpAppticsOrgId);
                        final boolean _tmpFromOldSDK;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfFromOldSDK);
                        _tmpFromOldSDK = _tmp_1 != 0;
                        _result.setFromOldSDK(_tmpFromOldSDK);
                        final boolean _tmpIsCustomerTracked;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCustomerTracked);
                        _tmpIsCustomerTracked = _tmp_2 != 0;
                        _result.setCustomerTracked(_tmpIsCustomerTracked);
                    } else {
                        // An empty result is returned as null rather than thrown, so callers must
                        // treat null as "no such user".
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled query returned on every path, including
                    // when a column lookup throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getUserWithAppticsId(final String appticsUserId,
            final Continuation<? super AppticsUserInfo> $completion) {
        // Matches on appticsUserId alone, with no org filter. A null argument binds NULL, which
        // matches no row.
        final String _sql = "SELECT * FROM AppticsUserInfo WHERE appticsUserId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null appticsUserId is bound as SQL NULL; as noted above, that makes the lookup return
        // null.
        if (appticsUserId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appticsUserId);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AppticsUserInfo>() {
            @Override
            public AppticsUserInfo call() throws Exception {
                // Runs on Room's query executor after the argument has been bound on the calling
                // thread.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfAppVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionId");
                    final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
                    final int _cursorIndexOfAppticsUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsUserId");
                    final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
                    final int _cursorIndexOfAppticsOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsOrgId");
                    final int _cursorIndexOfFromOldSDK = CursorUtil.getColumnIndexOrThrow(_cursor, "fromOldSDK");
                    final int _cursorIndexOfIsCustomerTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomerTracked");
                    final AppticsUserInfo _result;
                    // With no LIMIT, several rows may match, but only the first one the cursor
                    // returns is mapped.
                    if (_cursor.moveToFirst()) {
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpAppVersionId;
                        if (_cursor.isNull(_cursorIndexOfAppVersionId)) {
                            _tmpAppVersionId = null;
                        } else {
                            _tmpAppVersionId = _cursor.getString(_cursorIndexOfAppVersionId);
                        }
                        final boolean _tmpIsCurrent;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsCurrent);
                        _tmpIsCurrent = _tmp != 0;
                        _result = new AppticsUserInfo(_tmpUserId,_tmpAppVersionId,_tmpIsCurrent);
                        // The rowId is taken from the row, so this object can later be passed to
                        // update(), which finds its row by rowId.
                        _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                        final String _tmpAppticsUserId;
                        if (_cursor.isNull(_cursorIndexOfAppticsUserId)) {
                            _tmpAppticsUserId = null;
                        } else {
                            _tmpAppticsUserId = _cursor.getString(_cursorIndexOfAppticsUserId);
                        }
                        _result.setAppticsUserId(_tmpAppticsUserId);
                        final String _tmpOrgId;
                        if (_cursor.isNull(_cursorIndexOfOrgId)) {
                            _tmpOrgId = null;
                        } else {
                            _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
                        }
                        _result.setOrgId(_tmpOrgId);
                        final String _tmpAppticsOrgId;
                        if (_cursor.isNull(_cursorIndexOfAppticsOrgId)) {
                            _tmpAppticsOrgId = null;
                        } else {
                            _tmpAppticsOrgId = _cursor.getString(_cursorIndexOfAppticsOrgId);
                        }
                        _result.setAppticsOrgId(_tmpAppticsOrgId);
                        final boolean _tmpFromOldSDK;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfFromOldSDK);
                        _tmpFromOldSDK = _tmp_1 != 0;
                        _result.setFromOldSDK(_tmpFromOldSDK);
                        final boolean _tmpIsCustomerTracked;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCustomerTracked);
                        _tmpIsCustomerTracked = _tmp_2 != 0;
                        _result.setCustomerTracked(_tmpIsCustomerTracked);
                    } else {
                        // No row with this appticsUserId gives a null result rather than an
                        // exception.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Frees the cursor and returns the query to the pool whether or not mapping
                    // succeeded.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getUserWithRowId(final int rowId,
            final Continuation<? super AppticsUserInfo> $completion) {
        // Looks up a single row by its key, the same column that update() uses in its WHERE
        // clause.
        final String _sql = "SELECT * FROM AppticsUserInfo WHERE rowId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int key is bound as a long. Unlike the string lookups, there is no null case to
        // handle here.
        _statement.bindLong(_argIndex, rowId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AppticsUserInfo>() {
            @Override
            public AppticsUserInfo call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfAppVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionId");
                    final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
                    final int _cursorIndexOfAppticsUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsUserId");
                    final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
                    final int _cursorIndexOfAppticsOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsOrgId");
                    final int _cursorIndexOfFromOldSDK = CursorUtil.getColumnIndexOrThrow(_cursor, "fromOldSDK");
                    final int _cursorIndexOfIsCustomerTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomerTracked");
                    final AppticsUserInfo _result;
                    // At most one row can match here if rowId is the table's key; the mapping
                    // below is the same as in the other lookups.
                    if (_cursor.moveToFirst()) {
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpAppVersionId;
                        if (_cursor.isNull(_cursorIndexOfAppVersionId)) {
                            _tmpAppVersionId = null;
                        } else {
                            _tmpAppVersionId = _cursor.getString(_cursorIndexOfAppVersionId);
                        }
                        final boolean _tmpIsCurrent;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsCurrent);
                        _tmpIsCurrent = _tmp != 0;
                        _result = new AppticsUserInfo(_tmpUserId,_tmpAppVersionId,_tmpIsCurrent);
                        _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                        final String _tmpAppticsUserId;
                        if (_cursor.isNull(_cursorIndexOfAppticsUserId)) {
                            _tmpAppticsUserId = null;
                        } else {
                            _tmpAppticsUserId = _cursor.getString(_cursorIndexOfAppticsUserId);
                        }
                        _result.setAppticsUserId(_tmpAppticsUserId);
                        final String _tmpOrgId;
                        if (_cursor.isNull(_cursorIndexOfOrgId)) {
                            _tmpOrgId = null;
                        } else {
                            _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
                        }
                        _result.setOrgId(_tmpOrgId);
                        final String _tmpAppticsOrgId;
                        if (_cursor.isNull(_cursorIndexOfAppticsOrgId)) {
                            _tmpAppticsOrgId = null;
                        } else {
                            _tmpAppticsOrgId = _cursor.getString(_cursorIndexOfAppticsOrgId);
                        }
                        _result.setAppticsOrgId(_tmpAppticsOrgId);
                        final boolean _tmpFromOldSDK;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfFromOldSDK);
                        _tmpFromOldSDK = _tmp_1 != 0;
                        _result.setFromOldSDK(_tmpFromOldSDK);
                        final boolean _tmpIsCustomerTracked;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCustomerTracked);
                        _tmpIsCustomerTracked = _tmp_2 != 0;
                        _result.setCustomerTracked(_tmpIsCustomerTracked);
                    } else {
                        // A rowId with no row, for example 0 on an object never inserted, returns
                        // null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Both resources are freed on every path, so the pooled query is returned even
                    // if mapping throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getCurrentUser(final Continuation<? super AppticsUserInfo> $completion) {
        // LIMIT 1 picks one row when isCurrent = 1 on several rows. Which one is not fixed,
        // because there is no ORDER BY. Call updateIsCurrentToFalse before marking a new current
        // user so that only one row is flagged.
        final String _sql = "SELECT * FROM AppticsUserInfo WHERE isCurrent = 1 LIMIT 1";
        // A zero-argument query, so nothing is bound before it runs. It still comes from the pool
        // and must be released.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AppticsUserInfo>() {
            @Override
            public AppticsUserInfo call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfAppVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionId");
                    final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
                    final int _cursorIndexOfAppticsUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsUserId");
                    final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
                    final int _cursorIndexOfAppticsOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsOrgId");
                    final int _cursorIndexOfFromOldSDK = CursorUtil.getColumnIndexOrThrow(_cursor, "fromOldSDK");
                    final int _cursorIndexOfIsCustomerTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomerTracked");
                    final AppticsUserInfo _result;
                    // If no row is flagged, for example right after updateIsCurrentToFalse, the
                    // cursor is empty and the result is null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpAppVersionId;
                        if (_cursor.isNull(_cursorIndexOfAppVersionId)) {
                            _tmpAppVersionId = null;
                        } else {
                            _tmpAppVersionId = _cursor.getString(_cursorIndexOfAppVersionId);
                        }
                        final boolean _tmpIsCurrent;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsCurrent);
                        // Always true for a row this query returns, since the WHERE clause selects
                        // only rows whose stored flag is 1.
                        _tmpIsCurrent = _tmp != 0;
                        _result = new AppticsUserInfo(_tmpUserId,_tmpAppVersionId,_tmpIsCurrent);
                        _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                        final String _tmpAppticsUserId;
                        if (_cursor.isNull(_cursorIndexOfAppticsUserId)) {
                            _tmpAppticsUserId = null;
                        } else {
                            _tmpAppticsUserId = _cursor.getString(_cursorIndexOfAppticsUserId);
                        }
                        _result.setAppticsUserId(_tmpAppticsUserId);
                        final String _tmpOrgId;
                        if (_cursor.isNull(_cursorIndexOfOrgId)) {
                            _tmpOrgId = null;
                        } else {
                            _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
                        }
                        _result.setOrgId(_tmpOrgId);
                        final String _tmpAppticsOrgId;
                        if (_cursor.isNull(_cursorIndexOfAppticsOrgId)) {
                            _tmpAppticsOrgId = null;
                        } else {
                            _tmpAppticsOrgId = _cursor.getString(_cursorIndexOfAppticsOrgId);
                        }
                        _result.setAppticsOrgId(_tmpAppticsOrgId);
                        final boolean _tmpFromOldSDK;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfFromOldSDK);
                        _tmpFromOldSDK = _tmp_1 != 0;
                        _result.setFromOldSDK(_tmpFromOldSDK);
                        final boolean _tmpIsCustomerTracked;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCustomerTracked);
                        _tmpIsCustomerTracked = _tmp_2 != 0;
                        _result.setCustomerTracked(_tmpIsCustomerTracked);
                    } else {
                        // There is no current user, so callers receive null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closes the cursor and returns the query to the pool, as in every read
                    // method.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns an empty list because every column maps to a string, an int or a boolean stored as 0
     * or 1, so no custom type converter has to be supplied.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
