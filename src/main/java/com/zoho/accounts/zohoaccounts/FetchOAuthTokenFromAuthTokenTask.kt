package com.zoho.accounts.zohoaccounts

/**
 * Performs the auth token exchange call and returns its response.
 *
 * Flow:
 *   impl.callToFetchOAuthTokenFromAuthToken(accountsBaseURL, appName, authToken)
 */
internal class FetchOAuthTokenFromAuthTokenTask(
    private val impl: IAMOAuth2SDKImpl,
    private val accountsBaseURL: String,
    private val appName: String,
    private val authToken: String
) {
    /**
     * This returns whatever impl's call returns, unchanged, so callers get the raw exchange
     * response.
     */
    operator fun invoke() =
        impl.callToFetchOAuthTokenFromAuthToken(accountsBaseURL, appName, authToken)
}
