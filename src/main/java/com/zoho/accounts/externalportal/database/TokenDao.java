/*
 * Data-access contract for TokenTable rows, keyed by portal id and, for saving and deleting, a
 * user id; AppDatabase_Impl returns TokenDao_Impl for it.
 */
package com.zoho.accounts.externalportal.database;

public interface TokenDao {
    void insertToken(TokenTable token);

    void saveToken(String portalId, String zuid, String scopes, String token, long expiry);

    void deleteTokens(String portalId, String zuid);

    TokenTable get(String portalId);

}
