/*
 * Shared UPDATE used by saveToken. It sets token, scopes and expiry (parameters 1 to 3) on rows
 * matching both portalId (4) and ZUID (5).
 */
package com.zoho.accounts.externalportal.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UpdateTokenStatement extends SharedSQLiteStatement {

    public UpdateTokenStatement(RoomDatabase database){super(database);}

    @Override
    public final String createQuery() {
        final String query = "UPDATE IAMOAuthTokens SET token = ?, scopes = ?, expiry = ? WHERE portalId = ? AND ZUID = ?";
        return query;
    }

}
