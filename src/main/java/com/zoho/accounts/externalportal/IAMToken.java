/*
 * Carries a token result to callbacks: either an access token with its expiry and status OK, or an
 * error status with a null token and an expiry of -1.
 */
package com.zoho.accounts.externalportal;

public final class IAMToken {


    /**
     * Token expiry time.
     */
    public final long expiresIn;

    /**
     * The token retrieved from the server.
     */
    public final String token;
    public final IAMErrorCodes status;

    public IAMToken(String token, long expiry, IAMErrorCodes status) {

        this.token = token;
        this.expiresIn = expiry;
        this.status = status;
    }

    public IAMToken(long expiryTime, String accessToken) {
        this(accessToken, expiryTime, IAMErrorCodes.OK);
    }

    public IAMToken(IAMErrorCodes error) {
        this(null, -1, error);
    }

    @Override
    public final String toString() {
        return "token='" + this.token +
                ", expiresIn=" + this.expiresIn +
                ", status=" + status
                ;
    }
}
