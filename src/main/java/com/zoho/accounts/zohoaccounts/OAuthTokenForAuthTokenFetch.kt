package com.zoho.accounts.zohoaccounts

/**
 * Exchanges an auth token for an OAuth token and reports the result to the callback.
 *
 * Flow:
 *   impl.getOAuthTokenFromAuthToken(appName, authToken, accountsBaseURL, callback)
 */
internal class OAuthTokenForAuthTokenFetch(
    private val impl: IAMOAuth2SDKImpl,
    private val appName: String,
    private val authToken: String,
    private val accountsBaseURL: String,
    private val callback: IAMTokenCallback
) {
    /**
     * Calling the instance runs the exchange. The result reaches only callback, because this
     * method returns nothing.
     */
    operator fun invoke() {
        impl.getOAuthTokenFromAuthToken(appName, authToken, accountsBaseURL, callback)
    }
}
