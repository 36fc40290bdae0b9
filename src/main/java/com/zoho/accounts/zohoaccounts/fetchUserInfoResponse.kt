/*
 * A suspending wrapper that returns the user-info response, possibly null, for an access token and
 * base URL.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

internal suspend fun IAMOAuth2SDKImpl.fetchUserInfoResponse(
    accessToken: String,
    baseURL: String,
): IAMNetworkResponse? {
  return  callToFetchUserInfo(accessToken, baseURL)
}
