/*
 * Maps rows of the SQLite `users` table to and from UserTable objects over a Room database,
 * matching rows by the zuid text column in every WHERE clause. Each public method runs its SQL
 * through DBUtil.performBlocking on the shared RoomDatabase: reads use a read-only connection with
 * no transaction, and writes use a writable connection inside one. Whole-row inserts and updates
 * go through two adapters built once in the constructor, each binding the same fourteen columns in
 * the same order. Single-column reads and updates instead prepare their own statement, bind the
 * zuid, step once and close it in a finally block. Lookups for a zuid with no row yield false or
 * null rather than an error.
 */
package com.zoho.creator.a.localstorage.impl.db.common.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.zoho.creator.a.localstorage.impl.db.common.entities.UserTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * Concrete UserDao backed by the shared RoomDatabase; insertOrUpdate calls back into the parent's
 * own implementation, so the two classes work as a pair.
 */
public final class UserDao_Impl extends UserDao {
    /**
     * Database handed to every DBUtil.performBlocking call; the lambdas below never open
     * connections themselves and only use the connection passed in.
     */
    private final RoomDatabase __db;
    /**
     * Adapter for whole-row inserts; one instance serves every insert call, preparing the INSERT
     * OR IGNORE text and binding fields 1 to 14.
     */
    private final EntityInsertAdapter<UserTable> __insertAdapterOfUserTable;
    /**
     * Adapter for whole-row updates matched on zuid; it uses the same binding order as the insert
     * adapter plus a fifteenth parameter for the WHERE clause.
     */
    private final EntityDeleteOrUpdateAdapter<UserTable> __updateAdapterOfUserTable;

    /**
     * Both adapters are built once here, and every later insert and update call reuses them.
     */
    public UserDao_Impl(RoomDatabase roomDatabase)
    {
        this.__db = roomDatabase;
        // The bind order must match the column list in createQuery exactly: parameter 1 is zuid, 6
        // is gender, 12 is is_c6_account and 14 is the workspace-list timestamp. Reordering one
        // side without the other writes values into the wrong columns.
        this.__insertAdapterOfUserTable = new EntityInsertAdapter<UserTable>()
        {
            @Override
            protected void bind(SQLiteStatement statement, com.zoho.creator.a.localstorage.impl.db.common.entities.UserTable entity)
            {
                // A missing text field is written as SQL NULL rather than as an empty string, so
                // readers later see isNull true and map it back to null.
                if (entity.getZuid() == null) {
                    statement.bindNull(1);
                }
                else {
                    statement.bindText(1, entity.getZuid());
                }
                if (entity.getEmail_id() == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindText(2, entity.getEmail_id());
                }
                if (entity.getMobile_number() == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindText(3, entity.getMobile_number());
                }
                if (entity.getFull_name() == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindText(4, entity.getFull_name());
                }
                if (entity.getDisplay_name() == null) {
                    statement.bindNull(5);
                }
                else {
                    statement.bindText(5, entity.getDisplay_name());
                }
                // Gender, the C6 flag and both timestamps are bound with no null check because
                // they are primitives; gender is widened from int to long.
                statement.bindLong(6, (long) entity.getGender());
                if (entity.getCountry() == null) {
                    statement.bindNull(7);
                }
                else {
                    statement.bindText(7, entity.getCountry());
                }
                if (entity.getLanguage() == null) {
                    statement.bindNull(8);
                }
                else {
                    statement.bindText(8, entity.getLanguage());
                }
                if (entity.getTimezone() == null) {
                    statement.bindNull(9);
                }
                else {
                    statement.bindText(9, entity.getTimezone());
                }
                if (entity.getDefaultWorkspaceId() == null) {
                    statement.bindNull(10);
                }
                else {
                    statement.bindText(10, entity.getDefaultWorkspaceId());
                }
                if (entity.getMyWorkSpaceId() == null) {
                    statement.bindNull(11);
                }
                else {
                    statement.bindText(11, entity.getMyWorkSpaceId());
                }
                // The boolean is stored as integer 1 or 0. Readers turn it back with a != 0 test,
                // so any non-zero value written elsewhere also reads as true.
                statement.bindLong(12, entity.isC6Account() ? 1L : 0L);
                // Timestamps are widened to long only for binding; the read paths narrow the
                // stored long back to int before calling the setters.
                statement.bindLong(13, (long) entity.getRowDataUpdatedTime());
                statement.bindLong(14, (long) entity.getWorkspaceListCacheLastUpdatedTime());
            }

            @Override
            protected String createQuery()
            {
                // OR IGNORE makes a row that violates a constraint on the table, such as a
                // duplicate key, get skipped silently instead of throwing. The stored row then
                // stays as it was.
                return "INSERT OR IGNORE INTO `users` (`zuid`,`email_id`,`mobile_number`,`full_name`,`display_name`,`gender`,`country`,`language`,`timezone`,`default_workspace_id`,`my_workspace_id`,`is_c6_account`,`row_data_updated_time`,`workspace_list_cache_last_updated_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // The update binds the zuid twice, once as the new value of the zuid column and once for
        // the WHERE match, so the key column is rewritten with its own value.
        this.__updateAdapterOfUserTable = new EntityDeleteOrUpdateAdapter<UserTable>()
        {
            @Override
            protected void bind(SQLiteStatement statement, com.zoho.creator.a.localstorage.impl.db.common.entities.UserTable entity)
            {
                if (entity.getZuid() == null) {
                    statement.bindNull(1);
                }
                else {
                    statement.bindText(1, entity.getZuid());
                }
                if (entity.getEmail_id() == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindText(2, entity.getEmail_id());
                }
                if (entity.getMobile_number() == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindText(3, entity.getMobile_number());
                }
                if (entity.getFull_name() == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindText(4, entity.getFull_name());
                }
                if (entity.getDisplay_name() == null) {
                    statement.bindNull(5);
                }
                else {
                    statement.bindText(5, entity.getDisplay_name());
                }
                statement.bindLong(6, (long) entity.getGender());
                if (entity.getCountry() == null) {
                    statement.bindNull(7);
                }
                else {
                    statement.bindText(7, entity.getCountry());
                }
                if (entity.getLanguage() == null) {
                    statement.bindNull(8);
                }
                else {
                    statement.bindText(8, entity.getLanguage());
                }
                if (entity.getTimezone() == null) {
                    statement.bindNull(9);
                }
                else {
                    statement.bindText(9, entity.getTimezone());
                }
                if (entity.getDefaultWorkspaceId() == null) {
                    statement.bindNull(10);
                }
                else {
                    statement.bindText(10, entity.getDefaultWorkspaceId());
                }
                if (entity.getMyWorkSpaceId() == null) {
                    statement.bindNull(11);
                }
                else {
                    statement.bindText(11, entity.getMyWorkSpaceId());
                }
                statement.bindLong(12, entity.isC6Account() ? 1L : 0L);
                statement.bindLong(13, (long) entity.getRowDataUpdatedTime());
                statement.bindLong(14, (long) entity.getWorkspaceListCacheLastUpdatedTime());
                // WHERE `zuid` = ?
                if (entity.getZuid() == null) {
                    // A null zuid binds NULL here, and `zuid = NULL` is never true in SQL, so such
                    // an entity updates no row.
                    statement.bindNull(15);
                }
                else {
                    statement.bindText(15, entity.getZuid());
                }
            }

            @Override
            protected String createQuery()
            {
                // On a constraint violation, OR ABORT undoes this one statement and raises an
                // error, unlike the insert's OR IGNORE, which swallows the conflict.
                return "UPDATE OR ABORT `users` SET `zuid` = ?,`email_id` = ?,`mobile_number` = ?,`full_name` = ?,`display_name` = ?,`gender` = ?,`country` = ?,`language` = ?,`timezone` = ?,`default_workspace_id` = ?,`my_workspace_id` = ?,`is_c6_account` = ?,`row_data_updated_time` = ?,`workspace_list_cache_last_updated_time` = ? WHERE `zuid` = ?";
            }
        };
    }

    /**
     * No column needs a type converter, since every field is stored as text or integer, so the
     * list is empty.
     */
    public static List<java.lang.Class<?>> getRequiredConverters()
    {
        return Collections.emptyList();
    }

    /**
     * Runs the insert adapter on a writable connection inside a transaction and returns the row id
     * that insertAndReturnId reports.
     */
    public long insert(final UserTable userTable)
    {
        return DBUtil.performBlocking(this.__db, false, true,
                _connection -> this.__insertAdapterOfUserTable.insertAndReturnId(_connection, userTable));
    }

    /**
     * Writes every column of the row whose zuid equals userTable's zuid; if no such row exists,
     * the statement changes nothing and raises no error.
     */
    public void update(final UserTable userTable)
    {
        DBUtil.performBlocking(this.__db, false, true, _connection -> {
            // handle binds the entity and steps the UPDATE, and its count of changed rows is
            // discarded, so callers cannot tell whether a row matched.
            this.__updateAdapterOfUserTable.handle(_connection, userTable);
            return null;
        });
    }

    /**
     * Wraps the parent's insertOrUpdate in a writable transaction, so whatever inserts and updates
     * it performs commit or roll back together.
     */
    public void insertOrUpdate(final UserTable userTable)
    {
        DBUtil.performBlocking(this.__db, false, true, _connection -> {
            // super is required here, because calling insertOrUpdate on this would re-enter this
            // override and recurse without end.
            super.insertOrUpdate(userTable);
            // The block returns the Kotlin unit value where update returns null; both results are
            // ignored by the caller.
            return Unit.INSTANCE;
        });
    }

    /**
     * True when the table holds at least one row for any zuid.
     */
    @Override
    public boolean isZohoUserCacheAvailable()
    {
        return DBUtil.performBlocking(this.__db, true, false, (SQLiteConnection _connection) -> {
            SQLiteStatement _stmt = _connection.prepare("SELECT count(*) > 0 FROM users");
            try {
                // count(*) > 0 is an aggregate, so the statement yields exactly one row holding 0
                // or 1 even on an empty table; the step() check only guards the no-row case.
                return _stmt.step() && (int) _stmt.getLong(0) != 0;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Counts rows whose zuid matches the argument. A null zuid binds NULL, which no row equals, so
     * the answer is false.
     */
    @Override
    public boolean isZohoUserCacheAvailable(final String zuid)
    {
        return DBUtil.performBlocking(this.__db, true, false, (SQLiteConnection _connection) -> {
            SQLiteStatement _stmt = _connection.prepare("SELECT count(*) FROM users where zuid=?");
            try {
                if (zuid == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, zuid);
                }
                // Any count of 1 or more gives true, and a count of 0 gives false.
                return _stmt.step() && (int) _stmt.getLong(0) != 0;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Treats a stored workspace-list timestamp above zero as a cache being present. For example, a
     * row inserted with timestamp 0 reads false until updateWorkSpaceListCacheUpdatedTime stores a
     * positive time.
     */
    @Override
    public boolean isWorkListCacheExists(final String zuid)
    {
        return DBUtil.performBlocking(this.__db, true, false, (SQLiteConnection _connection) -> {
            SQLiteStatement _stmt = _connection.prepare("SELECT workspace_list_cache_last_updated_time > 0 FROM users WHERE zuid=?");
            try {
                if (zuid == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, zuid);
                }
                // step() is false when the zuid has no row, which gives false before getLong is
                // ever called; otherwise the comparison result, 0 or 1, decides.
                return _stmt.step() && (int) _stmt.getLong(0) != 0;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Reads the stored C6 flag. A missing row gives false, the same as a row stored with 0, so
     * callers cannot tell the two cases apart.
     */
    @Override
    public boolean isC6Account(final String zuid)
    {
        return DBUtil.performBlocking(this.__db, true, false, (SQLiteConnection _connection) -> {
            SQLiteStatement _stmt = _connection.prepare("SELECT is_c6_account from users WHERE zuid=?");
            try {
                if (zuid == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, zuid);
                }
                return _stmt.step() && (int) _stmt.getLong(0) != 0;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Reads every row into a new list in the order SQLite returns them; an empty table gives an
     * empty list, never null.
     */
    @Override
    public List<UserTable> getAllZohoUser()
    {
        return DBUtil.performBlocking(this.__db, true, false, (SQLiteConnection _connection) -> {
            SQLiteStatement _stmt = _connection.prepare("SELECT * FROM users");
            List<UserTable> _result;
            try {
                // Column positions are looked up by name once before the loop, so the column order
                // of SELECT * does not matter; a missing column throws here before any row is
                // read.
                int _cursorIndexOfZuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "zuid");
                int _cursorIndexOfEmailId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email_id");
                int _cursorIndexOfMobileNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mobile_number");
                int _cursorIndexOfFullName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "full_name");
                int _cursorIndexOfDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "display_name");
                int _cursorIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gender");
                int _cursorIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
                int _cursorIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "language");
                int _cursorIndexOfTimezone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timezone");
                int _cursorIndexOfDefaultWorkspaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "default_workspace_id");
                int _cursorIndexOfMyWorkspaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "my_workspace_id");
                int _cursorIndexOfIsC6Account = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_c6_account");
                int _cursorIndexOfRowDataUpdatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "row_data_updated_time");
                int _cursorIndexOfWorkspaceListCacheLastUpdatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "workspace_list_cache_last_updated_time");
                _result = new ArrayList<>();
                // Each step() moves to the next row and returns false after the last one, which
                // ends the loop.
                while (_stmt.step()) {
                    String _tmpZuid = _stmt.isNull(_cursorIndexOfZuid) ? null : _stmt.getText(_cursorIndexOfZuid);
                    String _tmpEmailId = _stmt.isNull(_cursorIndexOfEmailId) ? null : _stmt.getText(_cursorIndexOfEmailId);
                    String _tmpMobileNumber = _stmt.isNull(_cursorIndexOfMobileNumber) ? null : _stmt.getText(_cursorIndexOfMobileNumber);
                    String _tmpFullName = _stmt.isNull(_cursorIndexOfFullName) ? null : _stmt.getText(_cursorIndexOfFullName);
                    String _tmpDisplayName = _stmt.isNull(_cursorIndexOfDisplayName) ? null : _stmt.getText(_cursorIndexOfDisplayName);
                    // Gender is read with no isNull check, matching the primitive int that the
                    // insert adapter always binds.
                    int _tmpGender = (int) _stmt.getLong(_cursorIndexOfGender);
                    String _tmpCountry = _stmt.isNull(_cursorIndexOfCountry) ? null : _stmt.getText(_cursorIndexOfCountry);
                    String _tmpLanguage = _stmt.isNull(_cursorIndexOfLanguage) ? null : _stmt.getText(_cursorIndexOfLanguage);
                    String _tmpTimezone = _stmt.isNull(_cursorIndexOfTimezone) ? null : _stmt.getText(_cursorIndexOfTimezone);
                    // The constructor takes only the first nine columns, and the workspace ids,
                    // the C6 flag and both timestamps are set afterwards through setters. A change
                    // to the columns must keep both the constructor call and the setter calls in
                    // step.
                    UserTable item = new UserTable(_tmpZuid, _tmpEmailId, _tmpMobileNumber, _tmpFullName, _tmpDisplayName, _tmpGender, _tmpCountry, _tmpLanguage, _tmpTimezone);
                    item.setDefaultWorkspaceId(_stmt.isNull(_cursorIndexOfDefaultWorkspaceId) ? null
                            : _stmt.getText(_cursorIndexOfDefaultWorkspaceId));
                    item.setMyWorkSpaceId(_stmt.isNull(_cursorIndexOfMyWorkspaceId) ? null
                            : _stmt.getText(_cursorIndexOfMyWorkspaceId));
                    // Turns the stored integer back into a boolean; any non-zero value, not only
                    // 1, reads as true.
                    item.setC6Account((int) _stmt.getLong(_cursorIndexOfIsC6Account) != 0);
                    // The stored long is narrowed to int before it reaches the setter.
                    item.setRowDataUpdatedTime((int) _stmt.getLong(_cursorIndexOfRowDataUpdatedTime));
                    item.setWorkspaceListCacheLastUpdatedTime((int) _stmt.getLong(_cursorIndexOfWorkspaceListCacheLastUpdatedTime));
                    _result.add(item);
                }
            } finally {
                _stmt.close();
            }
            return _result;
        });
    }

    /**
     * Returns the first matching row as a UserTable, or null when the zuid has no row or is null.
     */
    @Override
    public UserTable getZohoUser(final String zuid)
    {
        return DBUtil.performBlocking(this.__db, true, false, (SQLiteConnection _connection) -> {
            SQLiteStatement _stmt = _connection.prepare("SELECT * FROM users WHERE zuid=?");
            UserTable _result;
            try {
                if (zuid == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, zuid);
                }
                int _cursorIndexOfZuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "zuid");
                int _cursorIndexOfEmailId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email_id");
                int _cursorIndexOfMobileNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mobile_number");
                int _cursorIndexOfFullName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "full_name");
                int _cursorIndexOfDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "display_name");
                int _cursorIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gender");
                int _cursorIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
                int _cursorIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "language");
                int _cursorIndexOfTimezone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timezone");
                int _cursorIndexOfDefaultWorkspaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "default_workspace_id");
                int _cursorIndexOfMyWorkspaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "my_workspace_id");
                int _cursorIndexOfIsC6Account = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_c6_account");
                int _cursorIndexOfRowDataUpdatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "row_data_updated_time");
                int _cursorIndexOfWorkspaceListCacheLastUpdatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "workspace_list_cache_last_updated_time");
                // null stays the answer unless step() finds a row.
                _result = null;
                // Only one step is taken, so if several rows shared the zuid, only the first one
                // returned would be read.
                if (_stmt.step()) {
                    String _tmpZuid = _stmt.isNull(_cursorIndexOfZuid) ? null : _stmt.getText(_cursorIndexOfZuid);
                    String _tmpEmailId = _stmt.isNull(_cursorIndexOfEmailId) ? null : _stmt.getText(_cursorIndexOfEmailId);
                    String _tmpMobileNumber = _stmt.isNull(_cursorIndexOfMobileNumber) ? null : _stmt.getText(_cursorIndexOfMobileNumber);
                    String _tmpFullName = _stmt.isNull(_cursorIndexOfFullName) ? null : _stmt.getText(_cursorIndexOfFullName);
                    String _tmpDisplayName = _stmt.isNull(_cursorIndexOfDisplayName) ? null : _stmt.getText(_cursorIndexOfDisplayName);
                    int _tmpGender = (int) _stmt.getLong(_cursorIndexOfGender);
                    String _tmpCountry = _stmt.isNull(_cursorIndexOfCountry) ? null : _stmt.getText(_cursorIndexOfCountry);
                    String _tmpLanguage = _stmt.isNull(_cursorIndexOfLanguage) ? null : _stmt.getText(_cursorIndexOfLanguage);
                    String _tmpTimezone = _stmt.isNull(_cursorIndexOfTimezone) ? null : _stmt.getText(_cursorIndexOfTimezone);
                    _result = new UserTable(_tmpZuid, _tmpEmailId, _tmpMobileNumber, _tmpFullName, _tmpDisplayName, _tmpGender, _tmpCountry, _tmpLanguage, _tmpTimezone);
                    _result.setDefaultWorkspaceId(_stmt.isNull(_cursorIndexOfDefaultWorkspaceId) ? null
                            : _stmt.getText(_cursorIndexOfDefaultWorkspaceId));
                    _result.setMyWorkSpaceId(_stmt.isNull(_cursorIndexOfMyWorkspaceId) ? null
                            : _stmt.getText(_cursorIndexOfMyWorkspaceId));
                    _result.setC6Account((int) _stmt.getLong(_cursorIndexOfIsC6Account) != 0);
                    _result.setRowDataUpdatedTime((int) _stmt.getLong(_cursorIndexOfRowDataUpdatedTime));
                    _result.setWorkspaceListCacheLastUpdatedTime((int) _stmt.getLong(_cursorIndexOfWorkspaceListCacheLastUpdatedTime));
                }
            } finally {
                _stmt.close();
            }
            return _result;
        });
    }

    /**
     * Returns the default workspace id for the zuid, or null both when no row matches and when the
     * stored column is NULL.
     */
    @Override
    public String getDefaultWorkSpaceId(final String zuid)
    {
        return DBUtil.performBlocking(this.__db, true, false, (SQLiteConnection _connection) -> {
            SQLiteStatement _stmt = _connection.prepare("SELECT default_workspace_id FROM users WHERE zuid=?");
            try {
                if (zuid == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, zuid);
                }
                // && binds tighter than ?:, so getText runs only when a row exists and its value
                // is not NULL; every other case falls through to null.
                return _stmt.step() && !_stmt.isNull(0) ? _stmt.getText(0) : null;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Same lookup as getDefaultWorkSpaceId but for my_workspace_id, with the same two cases
     * yielding null.
     */
    @Override
    public String getMyWorkSpaceId(final String zuid)
    {
        return DBUtil.performBlocking(this.__db, true, false, (SQLiteConnection _connection) -> {
            SQLiteStatement _stmt = _connection.prepare("SELECT my_workspace_id FROM users WHERE zuid=?");
            try {
                if (zuid == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, zuid);
                }
                return _stmt.step() && !_stmt.isNull(0) ? _stmt.getText(0) : null;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Sets only the workspace-list timestamp for one user. isWorkListCacheExists reads it back and
     * treats any value above 0 as present, so storing 0 makes that check false again.
     */
    @Override
    public void updateWorkSpaceListCacheUpdatedTime(final String zuid, final long workspaceListCacheLastUpdatedTime)
    {
        DBUtil.performBlocking(this.__db, false, true, (SQLiteConnection _connection) -> {
            SQLiteStatement _stmt = _connection.prepare("UPDATE users SET workspace_list_cache_last_updated_time=? WHERE zuid=?");
            try {
                // The long is bound as given, but getAllZohoUser and getZohoUser narrow it to int
                // when reading, so only values within int range come back unchanged.
                _stmt.bindLong(1, workspaceListCacheLastUpdatedTime);
                if (zuid == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindText(2, zuid);
                }
                // A single step runs the UPDATE and no row count is read, so a zuid with no row
                // leaves the table unchanged and reports nothing.
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return null;
        });
    }

    /**
     * Overwrites my_workspace_id for one user. Passing null stores SQL NULL, which
     * getMyWorkSpaceId then returns as null.
     */
    @Override
    public void updateMyWorkSpaceId(final String zuid, final String myWorkSpaceId)
    {
        DBUtil.performBlocking(this.__db, false, true, (SQLiteConnection _connection) -> {
            SQLiteStatement _stmt = _connection.prepare("UPDATE users SET my_workspace_id=? WHERE zuid=?");
            try {
                if (myWorkSpaceId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, myWorkSpaceId);
                }
                if (zuid == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindText(2, zuid);
                }
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return null;
        });
    }

    /**
     * Same pattern for default_workspace_id: parameter 1 is the new value and parameter 2 the
     * zuid, matching the order of the ? marks in the SQL.
     */
    @Override
    public void updateDefaultWorkSpaceId(final String zuid, final String default_workspace_id)
    {
        DBUtil.performBlocking(this.__db, false, true, (SQLiteConnection _connection) -> {
            SQLiteStatement _stmt = _connection.prepare("UPDATE users SET default_workspace_id=? WHERE zuid=?");
            try {
                if (default_workspace_id == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, default_workspace_id);
                }
                if (zuid == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindText(2, zuid);
                }
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return null;
        });
    }

    @Override
    public void updateIsC6Account(final String zuid, final boolean isNewAppFlag)
    {
        DBUtil.performBlocking(this.__db, false, true, (SQLiteConnection _connection) -> {
            SQLiteStatement _stmt = _connection.prepare("UPDATE users SET is_c6_account=? WHERE zuid=?");
            try {
                // isNewAppFlag becomes 1 or 0, the same encoding the insert adapter uses for
                // is_c6_account, so isC6Account reads it back as true or false.
                _stmt.bindLong(1, (long) (isNewAppFlag ? 1 : 0));
                if (zuid == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindText(2, zuid);
                }
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return null;
        });
    }

    /**
     * Keeps only the given user's row. Rows whose zuid is NULL also survive, because NULL != value
     * is never true; a null argument makes the condition never true, so nothing is deleted.
     */
    @Override
    public void deleteAllUsersExceptUser(final String zuid)
    {
        DBUtil.performBlocking(this.__db, false, true, (SQLiteConnection _connection) -> {
            SQLiteStatement _stmt = _connection.prepare("DELETE FROM users WHERE zuid!=?");
            try {
                if (zuid == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, zuid);
                }
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return null;
        });
    }
}
