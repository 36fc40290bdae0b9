/*
 * Stores, updates, deletes and reads rows of the IAMOAuthTokens table through a RoomDatabase,
 * mapping each row to and from a TokenTable. The constructor compiles one insertion adapter and
 * several reusable statements against the same database. Each write method binds its arguments
 * into one of them and runs it inside a transaction. Reads bind ZUID and type into a pooled query,
 * walk the cursor and copy each column into a new TokenTable, closing the cursor and releasing the
 * query in a finally block. Updates and reads pick rows by the ZUID and type pair.
 */
package com.zoho.accounts.zohoaccounts.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TokenDao_Impl implements TokenDao {
  // Database that every statement and query runs against; its transaction calls wrap each write.
  private final RoomDatabase __db;

  // Writes a whole TokenTable as one row; insert uses it.
  private final EntityInsertionAdapter __insertionAdapterOfTokenTable;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTokenTable;

  // Compiled once and shared: acquire hands out the statement and release returns it for the next
  // call.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllOf;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllOfForType;

  private final SharedSQLiteStatement __preparedStmtOfChangeZuid;

  public TokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTokenTable = new EntityInsertionAdapter<TokenTable>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes and replaces a row that clashes on a unique or primary key
        // constraint instead of failing the insert.
        return "INSERT OR REPLACE INTO `IAMOAuthTokens` (`ZUID`,`token`,`scopes`,`expiry`,`type`,`apiDomain`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TokenTable value) {
        // Placeholders are 1-based and follow the column list, from ZUID at 1 to apiDomain at 6;
        // null strings are bound as SQL NULL.
        if (value.ZUID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.ZUID);
        }
        if (value.token == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.token);
        }
        if (value.scopes == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.scopes);
        }
        // expiry is a primitive long, so it is always bound as a number and never as NULL.
        stmt.bindLong(4, value.expiry);
        if (value.type == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.type);
        }
        if (value.apiDomain == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.apiDomain);
        }
      }
    };
    this.__deletionAdapterOfTokenTable = new EntityDeletionOrUpdateAdapter<TokenTable>(__db) {
      @Override
      public String createQuery() {
        // Matches on token alone, so every row holding the same token string is removed.
        return "DELETE FROM `IAMOAuthTokens` WHERE `token` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TokenTable value) {
        if (value.token == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.token);
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on ZUID and type, so only one row set per ZUID and type changes; type itself is
        // not rewritten.
        final String _query = "UPDATE IAMOAuthTokens SET token = ?, scopes = ?, expiry = ?,apiDomain = ? WHERE ZUID = ? AND type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllOf = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of the ZUID, whatever its type.
        final String _query = "DELETE FROM IAMOAuthTokens WHERE ZUID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllOfForType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IAMOAuthTokens WHERE ZUID = ? AND type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfChangeZuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE IAMOAuthTokens SET zuid = ? WHERE ZUID = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TokenTable token) {
    // Room check that this blocking call is not made inside a suspending transaction; every DAO
    // method here makes the same check.
    __db.assertNotSuspendingTransaction();
    // The insert commits only if setTransactionSuccessful runs; if the insert throws,
    // endTransaction in the finally block rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTokenTable.insert(token);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final String ZUID, final String scope, final String serviceName,
      final String newAccessToken, final long expireTime, final String apiDomain) {
    __db.assertNotSuspendingTransaction();
    // The shared statement must be released in the finally block below so that later calls can
    // acquire it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // Bind order follows the SQL placeholders, not the parameter list:
    // update("u1","s","svc","t",100L,"d") binds t, s, 100, d, u1 and svc to slots 1 to 6.
    if (newAccessToken == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newAccessToken);
    }
    _argIndex = 2;
    if (scope == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, scope);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, expireTime);
    _argIndex = 4;
    if (apiDomain == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, apiDomain);
    }
    _argIndex = 5;
    // A null ZUID or serviceName binds NULL, and because NULL = NULL is not true in SQL, no row is
    // updated.
    if (ZUID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ZUID);
    }
    _argIndex = 6;
    if (serviceName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serviceName);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is ignored; when no row matches, nothing changes and no error is
      // raised.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even when the update throws, so the statement is
      // never left held.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void deleteAllOf(final String ZUID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllOf.acquire();
    int _argIndex = 1;
    // A null ZUID binds NULL, which matches no row, so nothing is deleted.
    if (ZUID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ZUID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllOf.release(_stmt);
    }
  }

  @Override
  public void deleteAllOfForType(final String zuid, final String currentServiceName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllOfForType.acquire();
    int _argIndex = 1;
    if (zuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zuid);
    }
    _argIndex = 2;
    // A null on either argument makes the WHERE clause match nothing.
    if (currentServiceName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, currentServiceName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllOfForType.release(_stmt);
    }
  }

  @Override
  public TokenTable get(final String ZUID, final String serviceName) {
    // Same filter as update and deleteAllOfForType; if several rows match, only the first one the
    // cursor returns is used.
    final String _sql = "SELECT * FROM IAMOAuthTokens WHERE ZUID = ? AND type = ?";
    // Pooled query sized for two arguments; it is released in the finally block after the cursor
    // is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (ZUID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ZUID);
    }
    _argIndex = 2;
    if (serviceName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once before any row is read; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "scopes");
      final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfApiDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "apiDomain");
      final TokenTable _result;
      // No matching row, which includes a null argument, yields null rather than an empty
      // TokenTable.
      if(_cursor.moveToFirst()) {
        _result = new TokenTable();
        if (_cursor.isNull(_cursorIndexOfZUID)) {
          _result.ZUID = null;
        } else {
          _result.ZUID = _cursor.getString(_cursorIndexOfZUID);
        }
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _result.token = null;
        } else {
          _result.token = _cursor.getString(_cursorIndexOfToken);
        }
        if (_cursor.isNull(_cursorIndexOfScopes)) {
          _result.scopes = null;
        } else {
          _result.scopes = _cursor.getString(_cursorIndexOfScopes);
        }
        _result.expiry = _cursor.getLong(_cursorIndexOfExpiry);
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.type = null;
        } else {
          _result.type = _cursor.getString(_cursorIndexOfType);
        }
        // A NULL apiDomain overwrites the TokenTable default of an empty string with null.
        if (_cursor.isNull(_cursorIndexOfApiDomain)) {
          _result.apiDomain = null;
        } else {
          _result.apiDomain = _cursor.getString(_cursorIndexOfApiDomain);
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
  public List getTokens(final String ZUID, final String serviceName) {
    // Same query as get, but every matching row is returned instead of only the first.
    final String _sql = "SELECT * FROM IAMOAuthTokens WHERE ZUID = ? AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (ZUID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ZUID);
    }
    _argIndex = 2;
    if (serviceName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "scopes");
      final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfApiDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "apiDomain");
      // Capacity comes from the row count; no match gives an empty list, never null.
      final List<TokenTable> _result = new ArrayList<TokenTable>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while(_cursor.moveToNext()) {
        final TokenTable _item;
        _item = new TokenTable();
        if (_cursor.isNull(_cursorIndexOfZUID)) {
          _item.ZUID = null;
        } else {
          _item.ZUID = _cursor.getString(_cursorIndexOfZUID);
        }
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _item.token = null;
        } else {
          _item.token = _cursor.getString(_cursorIndexOfToken);
        }
        if (_cursor.isNull(_cursorIndexOfScopes)) {
          _item.scopes = null;
        } else {
          _item.scopes = _cursor.getString(_cursorIndexOfScopes);
        }
        _item.expiry = _cursor.getLong(_cursorIndexOfExpiry);
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfApiDomain)) {
          _item.apiDomain = null;
        } else {
          _item.apiDomain = _cursor.getString(_cursorIndexOfApiDomain);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every column maps to a String or a long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
