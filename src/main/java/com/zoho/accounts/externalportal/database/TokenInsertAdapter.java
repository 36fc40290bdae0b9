/*
 * Writes a whole TokenTable as one IAMOAuthTokens row. Because the SQL is INSERT OR REPLACE, a row
 * that conflicts on a unique or primary key is deleted and replaced rather than making the insert
 * fail.
 */
package com.zoho.accounts.externalportal.database;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

class TokenInsertAdapter extends EntityInsertionAdapter {

    public TokenInsertAdapter(RoomDatabase database, int type){super(database);}

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `IAMOAuthTokens` (`ZUID`,`portalId`,`token`,`refreshToken`,`scopes`,`expiry`,`enhancedVersion`,`tokenType`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object o) {
        // Positions 1 to 8 follow the column list in createQuery exactly, so reordering either one
        // silently stores fields in the wrong columns. Null strings become SQL NULL, while expiry
        // and enhancedVersion are always bound as numbers, the int widened to long.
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
    }
}
