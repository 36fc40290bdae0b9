/*
 * Deletes the IAMOAuthTokens row identified by a TokenTable's ZUID, refreshToken and portalId.
 * bind copies those three fields into positions 1 to 3 in WHERE order. A null field binds SQL
 * NULL, which never compares equal, so such an object deletes nothing.
 */
package com.zoho.accounts.externalportal.database;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

class TokenDeleteAdapter extends EntityDeletionOrUpdateAdapter {

    public TokenDeleteAdapter(RoomDatabase database){super(database);}

    @Override
    public final String createQuery() {
        return "DELETE FROM `IAMOAuthTokens` WHERE `ZUID` = ? AND `refreshToken` = ? AND `portalId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object o) {
        TokenTable value = (TokenTable) o;
        if (value.zuid == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.zuid);
        }
        if (value.refreshToken == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.refreshToken);
        }
        if (value.portalId == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.portalId);
        }
    }
}
