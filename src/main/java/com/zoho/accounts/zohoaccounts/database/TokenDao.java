package com.zoho.accounts.zohoaccounts.database;

import java.util.List;

/**
 * Access to IAMOAuthTokens; tokens are keyed by ZUID and type (the refresh token, the access token,
 * the client secret and the web temp token of a user each have their own type).
 */
public interface TokenDao {
    void insert(TokenTable token);

    void update(String ZUID, String scope, String serviceName, String newAccessToken, long expireTime, String apiDomain);

    void deleteAllOf(String ZUID);

    void deleteAllOfForType(String zuid, String currentServiceName);

    TokenTable get(String ZUID, String serviceName);

    List getTokens(String ZUID, String serviceName);
}
