package com.zoho.accounts.zohoaccounts;

/**
 * Receives the outcome of a scope enhancement: the token carrying the new scopes, or a token
 * whose status is the error.
 */
public abstract class EnhanceTokenCallback {

    public void onTokenFetchInitiated() {
    }

    public abstract void onTokenFetchComplete(IAMToken token);

    public abstract void onTokenFetchFailed(IAMToken token);
}
