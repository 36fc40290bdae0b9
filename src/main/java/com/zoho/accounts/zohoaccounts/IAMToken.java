package com.zoho.accounts.zohoaccounts;

/**
 * The result of a token request: the access token and its remaining lifetime in milliseconds, or
 * the error that stopped the request.
 */
public class IAMToken {

    private final String token;

    private final long expiresIn;

    private final IAMErrorCodes status;

    public IAMToken(String token, long expiresIn) {
        this.token = token;
        this.expiresIn = expiresIn;
        this.status = token != null ? IAMErrorCodes.OK : IAMErrorCodes.invalid_authtoken;
    }

    public IAMToken(InternalIAMToken internalToken) {
        this(internalToken.token, internalToken.expiry - System.currentTimeMillis());
    }

    public IAMToken(IAMErrorCodes status) {
        this.token = null;
        this.expiresIn = -1;
        this.status = status;
    }

    public String getToken() {
        return token;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public IAMErrorCodes getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "token='" + token + ", expiresIn=" + expiresIn + ", status=" + status;
    }
}
