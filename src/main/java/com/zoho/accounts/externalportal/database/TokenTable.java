/*
 * Mutable holder for one IAMOAuthTokens row. The DAO and adapters read and write its public fields
 * directly, and the accessors wrap the same fields. A new instance starts with null strings and
 * zero numbers. enhancedVersion has no accessor and is reachable only through its field.
 */
package com.zoho.accounts.externalportal.database;

public class TokenTable {

    public String zuid;

    public String portalId;

    public String token;

    public String refreshToken;

    public String scopes;

    public long expiry;

    public int enhancedVersion;

    public String tokenType;

    /**
     * Access-token accessors read and write the field token, which maps to the token column.
     */
    public String getAccessToken() {
        return token;
    }

    public void setAccessToken(String token) {
        this.token = token;
    }

    public String getZuid() {
        return zuid;
    }

    public void setZuid(String zuid) {
        this.zuid = zuid;
    }

    public String getPortalId() {
        return portalId;
    }

    public void setPortalId(String portalId) {
        this.portalId = portalId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getScopes() {
        return scopes;
    }

    public void setScopes(String scopes) {
        this.scopes = scopes;
    }

    public long getExpiry() {
        return expiry;
    }

    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }
}
