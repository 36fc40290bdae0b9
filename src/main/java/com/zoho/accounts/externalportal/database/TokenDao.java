package com.zoho.accounts.externalportal.database;

/**
 * Token access is keyed by ZUID and portal id, matching the table's foreign key to USER.
 */
public interface TokenDao {
    void insertToken(TokenTable token);

    void saveToken(String zuid, String portalId, String token, String refreshToken, long expiry);

    void deleteTokens(String zuid, String portalId);

    TokenTable get(String zuid);

}
