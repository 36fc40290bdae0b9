package com.zoho.accounts.zohoaccounts;

/**
 * A token as the SDK keeps it: the token string, its expiry time in milliseconds and the scopes
 * it was granted for.
 */
public class InternalIAMToken {

    public final String token;

    public final long expiry;

    public final String scopes;

    public InternalIAMToken(String token, long expiry, String scopes) {
        this.token = token;
        this.expiry = expiry;
        this.scopes = scopes;
    }

    public String getToken() {
        return token;
    }

    public long getExpiry() {
        return expiry;
    }

    public String getScopes() {
        return scopes;
    }
}
