package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

/**
 * Hands the network response of the auth token exchange back to the SDK.
 *
 * Flow:
 *   impl.setOAuthTokenFromAuthToken(response, accountsBaseURL, callback)
 */
internal class SetOAuthTokenFromAuthTokenTask(
    private val impl: IAMOAuth2SDKImpl,
    private val response: IAMNetworkResponse,
    private val accountsBaseURL: String,
    private val callback: IAMTokenCallback
) {
    /**
     * Reading the response and storing any token both happen inside impl. The outcome goes to
     * callback, and nothing is returned.
     */
    operator fun invoke() {
        impl.setOAuthTokenFromAuthToken(response, accountsBaseURL, callback)
    }
}
