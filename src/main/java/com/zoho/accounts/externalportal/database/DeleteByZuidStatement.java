/*
 * Supplies a reusable delete for every IAMOAuthTokens row with the bound zuid. SQLite column names
 * are case-insensitive, so zuid matches ZUID.
 */
package com.zoho.accounts.externalportal.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteByZuidStatement extends SharedSQLiteStatement {

    public DeleteByZuidStatement(RoomDatabase database){super(database);}

    @Override
    public final String createQuery() {
        final String query = "DELETE FROM IAMOAuthTokens WHERE zuid = ?";
        return query;
    }

}
