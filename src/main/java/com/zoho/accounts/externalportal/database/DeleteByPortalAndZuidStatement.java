/*
 * Supplies Room with one reusable compiled SQL statement that deletes every IAMOAuthTokens row
 * matching both a bound portalId and a bound zuid.
 */
package com.zoho.accounts.externalportal.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteByPortalAndZuidStatement extends SharedSQLiteStatement {

    public DeleteByPortalAndZuidStatement(RoomDatabase database){super(database);}

    @Override
    public final String createQuery() {
        final String query = "DELETE FROM IAMOAuthTokens WHERE portalId = ? AND zuid = ?";
        return query;
    }

}
