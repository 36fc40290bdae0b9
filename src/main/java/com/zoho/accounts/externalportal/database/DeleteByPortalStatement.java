/*
 * Supplies Room with one reusable compiled delete statement that removes every IAMOAuthTokens row
 * whose portalId equals the single bound parameter.
 */
package com.zoho.accounts.externalportal.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteByPortalStatement extends SharedSQLiteStatement {

    public DeleteByPortalStatement(RoomDatabase database){super(database);}

    @Override
    public final String createQuery() {
        final String query = "DELETE FROM IAMOAuthTokens WHERE portalId = ?";
        return query;
    }

}
