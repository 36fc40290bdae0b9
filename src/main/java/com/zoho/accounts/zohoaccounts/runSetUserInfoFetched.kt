/*
 * A suspending wrapper that passes a user-info response, the SSO flag, the user meta, the listener
 * and the base URL unchanged to setUserInfoFetched.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

internal suspend fun IAMOAuth2SDKImpl.runSetUserInfoFetched(
    model: IAMNetworkResponse,
    ssoAccount: Boolean,
    uMeta: String?,
    userFetchListener: UserData.UserFetchListener,
    baseURL: String?
) {
    setUserInfoFetched(model, ssoAccount, uMeta, userFetchListener, baseURL)
}
