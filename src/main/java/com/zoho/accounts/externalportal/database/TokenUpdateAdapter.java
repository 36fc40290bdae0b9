/*
 * Overwrites all eight columns of the IAMOAuthTokens row located by ZUID, refreshToken and
 * portalId. bind takes both the SET values and the WHERE keys from the same TokenTable, so the key
 * columns are set to the values they were matched on. Only the other five columns can actually
 * change. UPDATE OR ABORT makes a constraint violation abort the statement, undo its changes and
 * raise an error.
 */
package com.zoho.accounts.externalportal.database;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

class TokenUpdateAdapter extends EntityDeletionOrUpdateAdapter {

    public TokenUpdateAdapter(RoomDatabase database){super(database);}

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `IAMOAuthTokens` SET `ZUID` = ?,`portalId` = ?,`token` = ?,`refreshToken` = ?,`scopes` = ?,`expiry` = ?,`enhancedVersion` = ?,`tokenType` = ? WHERE `ZUID` = ? AND `refreshToken` = ? AND `portalId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object o) {
        TokenTable value = (TokenTable) o;
        if (value.zuid == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.zuid);
        }
        if (value.portalId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.portalId);
        }
        if (value.token == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.token);
        }
        if (value.refreshToken == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.refreshToken);
        }
        if (value.scopes == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.scopes);
        }
        stmt.bindLong(6, value.expiry);
        stmt.bindLong(7, value.enhancedVersion);
        if (value.tokenType == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.tokenType);
        }
        // Positions 9 to 11 repeat the keys in WHERE order (zuid, refreshToken, portalId), which
        // differs from the SET order. For example, refreshToken is position 4 in SET but 10 here.
        if (value.zuid == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, value.zuid);
        }
        if (value.refreshToken == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, value.refreshToken);
        }
        if (value.portalId == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, value.portalId);
        }
    }
}
