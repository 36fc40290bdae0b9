/*
 * Stores User rows in the USER table and reads them back through Room's SQLite layer, and pairs a
 * user with the token row that shares its ZUID in IAMOAuthTokens. Writes go through save, which
 * inserts or replaces inside a transaction, and remove, which reuses one shared delete statement
 * keyed by ZUID and portalId. The reads bind their arguments into a pooled RoomSQLiteQuery, walk
 * the cursor and copy each column into a new User, keeping SQL NULL as Java null. findWithToken
 * runs inside a transaction: it collects the ZUIDs of the matched rows, then
 * __fetchRelationshipTokenTable fills a ZUID-to-TokenTable map in batches of at most 999 keys. The
 * public methods block and first call assertNotSuspendingTransaction.
 */
package com.zoho.accounts.externalportal.database;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Set;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.room.util.CursorUtil;
import androidx.collection.ArrayMap;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Holds the database plus an insert adapter and a delete statement, both built once in the
 * constructor and reused on every call, so one instance is meant to be shared for the database's
 * lifetime.
 */
public final class UserDao_Impl implements UserDao {
  /**
   * Every method runs its queries, transactions and statement pooling through this one database,
   * so they all see the same connection state.
   */
  public final RoomDatabase __db;

  /**
   * Because the SQL uses INSERT OR REPLACE, a new row that clashes with an existing row on a
   * uniqueness constraint deletes the old row and writes the new one instead of failing.
   */
  public final EntityInsertionAdapter<User> __insertAdapterOfUser;

  /**
   * Used only by remove; Room hands out one cached compiled statement through acquire and takes it
   * back through release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteToken;

  /**
   * The anonymous subclasses below each supply their SQL through createQuery; Room compiles that
   * SQL lazily and caches the statement against __db.
   */
  public UserDao_Impl(final AppDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // The eight column names fix the meaning of placeholders 1 to 8, so the bind method below
        // must keep the same order when a column is added or moved.
        return "INSERT OR REPLACE INTO `USER` (`ZUID`,`portalId`,`EMAIL`,`DISPLAYNAME`,`FIRSTNAME`,`LASTNAME`,`CLIENT_SECRET`,`CLIENT_ID`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, User value) {
        // Each field is checked first so a null Java value is written as SQL NULL through
        // bindNull, while any other value goes through bindString at the matching position.
        if (value.zuid == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.zuid);
        }
        if (value.portalId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.portalId);
        }
        if (value.email == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.email);
        }
        if (value.displayName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.displayName);
        }
        if (value.firstName == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.firstName);
        }
        if (value.lastName == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.lastName);
        }
        if (value.clientSecret == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.clientSecret);
        }
        if (value.clientId == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.clientId);
        }
      }
    };
    // The update adapter and the delete-by-ZUID statement are constructed but not kept
    new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `USER` SET `ZUID` = ?,`portalId` = ?,`EMAIL` = ?,`DISPLAYNAME` = ?,`FIRSTNAME` = ?,`LASTNAME` = ?,`CLIENT_SECRET` = ?,`CLIENT_ID` = ? WHERE `ZUID` = ? AND `portalId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, User value) {
        if (value.zuid == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.zuid);
        }
        if (value.portalId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.portalId);
        }
        if (value.email == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.email);
        }
        if (value.displayName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.displayName);
        }
        if (value.firstName == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.firstName);
        }
        if (value.lastName == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.lastName);
        }
        if (value.clientSecret == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.clientSecret);
        }
        if (value.clientId == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.clientId);
        }
        if (value.zuid == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.zuid);
        }
        if (value.portalId == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.portalId);
        }
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM User WHERE ZUID = ?";
        return _query;
      }
    };
    // Placeholder 1 is ZUID and placeholder 2 is portalId; remove binds them in that order even
    // though its parameters arrive as portalId, zuid.
    this.__preparedStmtOfDeleteToken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM User WHERE ZUID = ? AND portalId = ?";
        return _query;
      }
    };
  }

  @Override
  public void save(final User user) {
    // Room's guard that fails fast when this blocking call is made while a coroutine-based
    // transaction is active elsewhere, instead of letting the two block each other.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfUser.insert(user);
      // Marks the transaction for commit only after insert returns; if insert throws, this line is
      // skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(final String portalId, final String zuid) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement, so it must be released on every path, which
    // the finally block below does.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteToken.acquire();
    int _argIndex = 1;
    if (zuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zuid);
    }
    _argIndex = 2;
    if (portalId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, portalId);
    }
    __db.beginTransaction();
    try {
      // The number of deleted rows is not checked, so a missing match is silent.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the statement to the shared slot even when the delete throws,
      // so the next remove can acquire it again.
      __preparedStmtOfDeleteToken.release(_stmt);
    }
  }

  @Override
  public User findByPortalId(final String portalId) {
    final String _sql = "SELECT * FROM User WHERE portalId = ?";
    // Takes a pooled query object sized for one argument; it goes back to the pool in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (portalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, portalId);
    }
    __db.assertNotSuspendingTransaction();
    // The null argument means the query runs with no cancellation signal.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // getColumnIndexOrThrow fails with an exception if SELECT * no longer returns one of these
      // columns, so a schema change shows up here and not as quietly missing data.
      final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfPortalId = CursorUtil.getColumnIndexOrThrow(_cursor, "portalId");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "DISPLAYNAME");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FIRSTNAME");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LASTNAME");
      final int _cursorIndexOfClientSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "CLIENT_SECRET");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "CLIENT_ID");
      final User _result;
      // moveToFirst is false on an empty result, which is what makes the method return null rather
      // than an empty User.
      if (_cursor.moveToFirst()) {
        _result = new User();
        if (_cursor.isNull(_cursorIndexOfZuid)) {
          _result.zuid = null;
        } else {
          _result.zuid = _cursor.getString(_cursorIndexOfZuid);
        }
        if (_cursor.isNull(_cursorIndexOfPortalId)) {
          _result.portalId = null;
        } else {
          _result.portalId = _cursor.getString(_cursorIndexOfPortalId);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _result.email = null;
        } else {
          _result.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _result.displayName = null;
        } else {
          _result.displayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _result.firstName = null;
        } else {
          _result.firstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _result.lastName = null;
        } else {
          _result.lastName = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfClientSecret)) {
          _result.clientSecret = null;
        } else {
          _result.clientSecret = _cursor.getString(_cursorIndexOfClientSecret);
        }
        if (_cursor.isNull(_cursorIndexOfClientId)) {
          _result.clientId = null;
        } else {
          _result.clientId = _cursor.getString(_cursorIndexOfClientId);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is handed back to the pool, and both happen even
      // when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public User findByPortalAndZuid(final String portalId, final String zuid) {
    final String _sql = "SELECT * FROM User WHERE ZUID =? AND portalId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (zuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zuid);
    }
    _argIndex = 2;
    if (portalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, portalId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfPortalId = CursorUtil.getColumnIndexOrThrow(_cursor, "portalId");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "DISPLAYNAME");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FIRSTNAME");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LASTNAME");
      final int _cursorIndexOfClientSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "CLIENT_SECRET");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "CLIENT_ID");
      final User _result;
      if (_cursor.moveToFirst()) {
        _result = new User();
        if (_cursor.isNull(_cursorIndexOfZuid)) {
          _result.zuid = null;
        } else {
          _result.zuid = _cursor.getString(_cursorIndexOfZuid);
        }
        if (_cursor.isNull(_cursorIndexOfPortalId)) {
          _result.portalId = null;
        } else {
          _result.portalId = _cursor.getString(_cursorIndexOfPortalId);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _result.email = null;
        } else {
          _result.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _result.displayName = null;
        } else {
          _result.displayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _result.firstName = null;
        } else {
          _result.firstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _result.lastName = null;
        } else {
          _result.lastName = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfClientSecret)) {
          _result.clientSecret = null;
        } else {
          _result.clientSecret = _cursor.getString(_cursorIndexOfClientSecret);
        }
        if (_cursor.isNull(_cursorIndexOfClientId)) {
          _result.clientId = null;
        } else {
          _result.clientId = _cursor.getString(_cursorIndexOfClientId);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ArrayList getAll() {
    final String _sql = "SELECT * FROM User";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfPortalId = CursorUtil.getColumnIndexOrThrow(_cursor, "portalId");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "DISPLAYNAME");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FIRSTNAME");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LASTNAME");
      final int _cursorIndexOfClientSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "CLIENT_SECRET");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "CLIENT_ID");
      // The list is pre-sized to the cursor's row count, so adding the rows never has to grow it.
      final ArrayList _result = new ArrayList(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
      // loop visits each row exactly once.
      while (_cursor.moveToNext()) {
        final User _item;
        _item = new User();
        if (_cursor.isNull(_cursorIndexOfZuid)) {
          _item.zuid = null;
        } else {
          _item.zuid = _cursor.getString(_cursorIndexOfZuid);
        }
        if (_cursor.isNull(_cursorIndexOfPortalId)) {
          _item.portalId = null;
        } else {
          _item.portalId = _cursor.getString(_cursorIndexOfPortalId);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item.email = null;
        } else {
          _item.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _item.displayName = null;
        } else {
          _item.displayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _item.firstName = null;
        } else {
          _item.firstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _item.lastName = null;
        } else {
          _item.lastName = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfClientSecret)) {
          _item.clientSecret = null;
        } else {
          _item.clientSecret = _cursor.getString(_cursorIndexOfClientSecret);
        }
        if (_cursor.isNull(_cursorIndexOfClientId)) {
          _item.clientId = null;
        } else {
          _item.clientId = _cursor.getString(_cursorIndexOfClientId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UserWithToken findWithToken(final String portalId, final String zuid) {
    final String _sql = "SELECT * FROM User WHERE ZUID = ? AND portalId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (zuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zuid);
    }
    _argIndex = 2;
    if (portalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, portalId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final UserWithToken _result;
      Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
        final int _cursorIndexOfPortalId = CursorUtil.getColumnIndexOrThrow(_cursor, "portalId");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "DISPLAYNAME");
        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FIRSTNAME");
        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LASTNAME");
        final int _cursorIndexOfClientSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "CLIENT_SECRET");
        final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "CLIENT_ID");
        // Starts empty; the loop below adds each ZUID as a key with a null value, and the helper
        // later replaces those nulls with loaded tokens. Duplicate ZUIDs collapse into one key.
        final ArrayMap<String, TokenTable> _collectionToken = new ArrayMap<String, TokenTable>(0);
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfZuid);
          _collectionToken.put(_tmpKey, null);
        }
        // Rewinds to before the first row after the key-collecting pass, so the cursor is back at
        // its starting position before the row is read again.
        _cursor.moveToPosition(-1);
        // Runs the IAMOAuthTokens query for all collected keys and fills the map's values in
        // place; keys with no token row keep null.
        __fetchRelationshipTokenTable(_collectionToken);
        final User _item;
        if (_cursor.moveToFirst()) {
          // When every column of the row is NULL, the User part is left null, but a UserWithToken
          // is still built around it.
          if (_cursor.isNull(_cursorIndexOfZuid) && _cursor.isNull(_cursorIndexOfPortalId) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfClientSecret) && _cursor.isNull(_cursorIndexOfClientId)) {
            _item = null;
          } else {
            _item = new User();
            if (_cursor.isNull(_cursorIndexOfZuid)) {
              _item.zuid = null;
            } else {
              _item.zuid = _cursor.getString(_cursorIndexOfZuid);
            }
            if (_cursor.isNull(_cursorIndexOfPortalId)) {
              _item.portalId = null;
            } else {
              _item.portalId = _cursor.getString(_cursorIndexOfPortalId);
            }
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _item.email = null;
            } else {
              _item.email = _cursor.getString(_cursorIndexOfEmail);
            }
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _item.displayName = null;
            } else {
              _item.displayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _item.firstName = null;
            } else {
              _item.firstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _item.lastName = null;
            } else {
              _item.lastName = _cursor.getString(_cursorIndexOfLastName);
            }
            if (_cursor.isNull(_cursorIndexOfClientSecret)) {
              _item.clientSecret = null;
            } else {
              _item.clientSecret = _cursor.getString(_cursorIndexOfClientSecret);
            }
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _item.clientId = null;
            } else {
              _item.clientId = _cursor.getString(_cursorIndexOfClientId);
            }
          }
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfZuid);
          final TokenTable _tmpTokenTable;
          // Looks up the token loaded for this row's ZUID; it is null when IAMOAuthTokens has no
          // row with that ZUID.
          _tmpTokenTable = _collectionToken.get(_tmpKey_1);
          _result = new UserWithToken(_item,_tmpTokenTable);
        } else {
          _result = null;
        }
        // Even though this path only reads, the transaction is marked successful so endTransaction
        // commits rather than rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs after the inner finally has closed the cursor and released the query, so the
      // transaction ends only once the result set is gone.
      __db.endTransaction();
    }
  }

  /**
   * Fills the given map in place: for each ZUID key it loads the matching IAMOAuthTokens row into
   * a TokenTable. Keys with no matching row keep their existing value, which is null as callers
   * pass them in.
   */
  public void __fetchRelationshipTokenTable(
      final ArrayMap<String, TokenTable> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // Returning early on an empty key set avoids building an IN () clause with no placeholders,
    // which SQLite rejects as a syntax error.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Key sets above 999 entries are loaded in batches of 999
    if (_map.size() > 999) {
      // 999 matches SQLite's traditional default limit on bound parameters per statement. With
      // 2,100 keys the loop makes recursive calls for 999, 999 and then 102 keys; each inner map
      // has at most 999 keys, so the recursion goes straight to the query path.
      ArrayMap<String, TokenTable> _tmpInnerMap = new ArrayMap<String, TokenTable>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipTokenTable(_tmpInnerMap);
          // The inner map has the same keys as part of the outer map, so putAll overwrites those
          // outer nulls with whatever tokens the batch loaded.
          _map.putAll((java.util.Map<String, TokenTable>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, TokenTable>(999);
          _tmpIndex = 0;
        }
      }
      // Handles the last partial batch; when the key count is an exact multiple of 999, _tmpIndex
      // is 0 here and no extra query runs.
      if (_tmpIndex > 0) {
        __fetchRelationshipTokenTable(_tmpInnerMap);
        _map.putAll((java.util.Map<String, TokenTable>) _tmpInnerMap);
      }
      return;
    }
    // appendPlaceholders adds one "?" per key separated by commas, so three keys produce "WHERE
    // `ZUID` IN (?,?,?)".
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `ZUID`,`portalId`,`token`,`refreshToken`,`scopes`,`expiry`,`enhancedVersion`,`tokenType` FROM `IAMOAuthTokens` WHERE `ZUID` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per key; the number of placeholders and the number of bound values must be
    // equal for the query to run.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set order to positions 1, 2, 3 and so on, and a null key is bound as
    // NULL, which never matches in an IN list.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 rather than throwing when ZUID is missing; the method then
      // returns and leaves every map value as it was.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "ZUID");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The fixed indexes 0 to 7 follow the order of the explicit SELECT column list above, so no
      // name lookup is needed, and they must change whenever that list does.
      final int _cursorIndexOfZuid = 0;
      final int _cursorIndexOfPortalId = 1;
      final int _cursorIndexOfToken = 2;
      final int _cursorIndexOfRefreshToken = 3;
      final int _cursorIndexOfScopes = 4;
      final int _cursorIndexOfExpiry = 5;
      final int _cursorIndexOfEnhancedVersion = 6;
      final int _cursorIndexOfTokenType = 7;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final TokenTable _tmpRelation;
        // Only keys the caller asked for are filled. If several token rows share a ZUID, each one
        // replaces the previous, so the last row the cursor returns is the one kept.
        if (_map.containsKey(_tmpKey)) {
          final TokenTable _item_1;
          _item_1 = new TokenTable();
          if (_cursor.isNull(_cursorIndexOfZuid)) {
            _item_1.zuid = null;
          } else {
            _item_1.zuid = _cursor.getString(_cursorIndexOfZuid);
          }
          if (_cursor.isNull(_cursorIndexOfPortalId)) {
            _item_1.portalId = null;
          } else {
            _item_1.portalId = _cursor.getString(_cursorIndexOfPortalId);
          }
          if (_cursor.isNull(_cursorIndexOfToken)) {
            _item_1.token = null;
          } else {
            _item_1.token = _cursor.getString(_cursorIndexOfToken);
          }
          if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
            _item_1.refreshToken = null;
          } else {
            _item_1.refreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
          }
          if (_cursor.isNull(_cursorIndexOfScopes)) {
            _item_1.scopes = null;
          } else {
            _item_1.scopes = _cursor.getString(_cursorIndexOfScopes);
          }
          // expiry and enhancedVersion are read as primitives without a null check; a NULL in
          // either column reads as 0 from the cursor.
          _item_1.expiry = _cursor.getLong(_cursorIndexOfExpiry);
          _item_1.enhancedVersion = _cursor.getInt(_cursorIndexOfEnhancedVersion);
          if (_cursor.isNull(_cursorIndexOfTokenType)) {
            _item_1.tokenType = null;
          } else {
            _item_1.tokenType = _cursor.getString(_cursorIndexOfTokenType);
          }
          _tmpRelation = _item_1;
          _map.put(_tmpKey, _tmpRelation);
        }
      }
    } finally {
      // Closing in finally frees the cursor even when mapping a row throws, and also on the early
      // return when ZUID is absent.
      _cursor.close();
    }
  }
}
