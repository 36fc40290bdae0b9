package com.zoho.accounts.externalportal.database;

/**
 * One row of IAMOAuthTokens. The fields are mapped by column name.
 */
public class TokenTable {

    public String zuid;

    public String portalId;

    public String token;

    public String refreshToken;

    public String scopes;

    public long expiry;

    public int enhancedVersion;

    public String tokenType;
}
