/*
 * Implements token storage over the Room table IAMOAuthTokens. It can insert or replace a whole
 * row, delete rows by portal and zuid, read the row for a portal, and update the access token,
 * scopes and expiry for one portal and zuid pair. Each write takes a shared compiled statement or
 * the insertion adapter, binds arguments by 1-based position, and runs inside a transaction. That
 * transaction commits only if setTransactionSuccessful is reached. The read binds a pooled query,
 * maps the first cursor row onto a TokenTable, and frees the cursor and query in a finally block.
 */
package com.zoho.accounts.externalportal.database;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

public final class TokenDao_Impl implements TokenDao {
    /**
     * Database that owns every statement below. Each write runs inside one of its transactions.
     */
    public final RoomDatabase __db;
    /**
     * Insertion adapter backed by INSERT OR REPLACE, so insertToken replaces a row that conflicts
     * on a unique or primary key instead of failing.
     */
    public final EntityInsertionAdapter __insertionAdapterOfTokenTable;
    /**
     * Shared compiled statements. Every acquire must be paired with a release in a finally block
     * so the cached instance can be handed out again.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByPortalAndZuid;
    public final SharedSQLiteStatement __preparedStmtOfUpdateToken;

    public TokenDao_Impl(AppDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTokenTable = new TokenInsertAdapter(__db, 1);
        new TokenDeleteAdapter(__db);
        new TokenUpdateAdapter(__db);
        this.__preparedStmtOfDeleteByPortalAndZuid = new DeleteByPortalAndZuidStatement(
                __db);
        new UpdateTokenByPortalStatement(__db);
        this.__preparedStmtOfUpdateToken = new UpdateTokenStatement(__db);
        new DeleteByPortalStatement(__db);
        new DeleteByZuidStatement(__db);
    }

    @Override
    public final void insertToken(TokenTable token) {
        // Room throws here, before any database work, if a blocking call is made from inside a
        // suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        try {
            __insertionAdapterOfTokenTable.insert(token);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final void deleteTokens(String portalId, String zuid) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPortalAndZuid.acquire();
        // Arguments bind by 1-based position in the order of the ? placeholders: portalId first,
        // then zuid.
        int _argIndex = 1;
        // A null binds SQL NULL, and portalId = NULL is never true, so a null portalId or zuid
        // deletes no rows.
        if (portalId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, portalId);
        }
        _argIndex = 2;
        if (zuid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, zuid);
        }
        __db.beginTransaction();
        try {
            // The count of deleted rows is discarded, so deleting nothing is not reported as an
            // error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is released only after the transaction ends, so the cached instance is
            // not handed to another caller while still in use.
            __preparedStmtOfDeleteByPortalAndZuid.release(_stmt);
        }
    }

    @Override
    public final TokenTable get(String portalId) {
        final String _sql = "SELECT * FROM IAMOAuthTokens WHERE portalId = ? ";
        // Pooled query sized for one argument. It must be released in the finally below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (portalId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, portalId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement, null);
        try {
            // Column indexes are resolved once by name, and a missing column throws instead of
            // silently reading the wrong one.
            final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
            final int _cursorIndexOfPortalId = CursorUtil.getColumnIndexOrThrow(_cursor, "portalId");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
            final int _cursorIndexOfScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "scopes");
            final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
            final int _cursorIndexOfEnhancedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "enhancedVersion");
            final int _cursorIndexOfTokenType = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenType");
            final TokenTable _result;
            // Only the first row is mapped, and no rows yields null. With no ORDER BY, which row
            // comes first among several for the same portal is not defined.
            if (_cursor.moveToFirst()) {
                _result = new TokenTable();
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
                if (_cursor.isNull(_cursorIndexOfToken)) {
                    _result.token = null;
                } else {
                    _result.token = _cursor.getString(_cursorIndexOfToken);
                }
                if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
                    _result.refreshToken = null;
                } else {
                    _result.refreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
                }
                if (_cursor.isNull(_cursorIndexOfScopes)) {
                    _result.scopes = null;
                } else {
                    _result.scopes = _cursor.getString(_cursorIndexOfScopes);
                }
                // expiry and enhancedVersion are read as primitives without the null check the
                // string columns get.
                _result.expiry = _cursor.getLong(_cursorIndexOfExpiry);
                _result.enhancedVersion = _cursor.getInt(_cursorIndexOfEnhancedVersion);
                if (_cursor.isNull(_cursorIndexOfTokenType)) {
                    _result.tokenType = null;
                } else {
                    _result.tokenType = _cursor.getString(_cursorIndexOfTokenType);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query run even if the mapping above throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final void saveToken(String portal,String zuid, String scopes, String token, long d) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateToken.acquire();
        // Binding follows UpdateTokenStatement: token, scopes and expiry are the SET values at
        // positions 1 to 3, then portal at 4 and zuid at 5 for the WHERE clause.
        int _argIndex = 1;
        if (token == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, token);
        }
        _argIndex = 2;
        if (scopes == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, scopes);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, d);
        _argIndex = 4;
        if (portal == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, portal);
        }
        _argIndex = 5;
        if (zuid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, zuid);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateToken.release(_stmt);
        }
    }
}
