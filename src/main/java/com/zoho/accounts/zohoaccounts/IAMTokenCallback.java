package com.zoho.accounts.zohoaccounts;

/**
 * Receives the outcome of a token request: initiated, then completed with a token or failed with
 * an error code.
 */
public abstract class IAMTokenCallback {

    protected void onTokenFetchInitiated() {
    }

    protected abstract void onTokenFetchComplete(IAMToken token);

    protected abstract void onTokenFetchFailed(IAMErrorCodes errorCode);
}
