/*
 * Holds one IAMOAuthTokens row; apiDomain starts as an empty string, not null.
 */
package com.zoho.accounts.zohoaccounts.database;

public class TokenTable {
    public String ZUID;
    public String token;
    public String scopes;
    public long expiry;
    public String type;
    public String apiDomain = "";
}
