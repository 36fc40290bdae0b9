/*
 * Shared UPDATE that overwrites token, scopes and expiry (parameters 1 to 3) on every
 * IAMOAuthTokens row whose portalId equals parameter 4, whatever its zuid.
 */
package com.zoho.accounts.externalportal.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UpdateTokenByPortalStatement extends SharedSQLiteStatement {

    public UpdateTokenByPortalStatement(RoomDatabase database){super(database);}

    @Override
    public final String createQuery() {
        final String query = "UPDATE IAMOAuthTokens SET token = ?, scopes = ?, expiry = ? WHERE portalId = ?";
        return query;
    }

}
