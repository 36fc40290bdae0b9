/*
 * Extension on the SDK implementation that posts device-verification parameters and headers
 * through the shared networking helper, returning null if that helper is unavailable.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil

internal suspend fun IAMOAuth2SDKImpl.postVerifyDevice(
    verifyDeviceUrl: String,
    loginParams: HashMap<String, String>,
    headers: MutableMap<String, String>
): IAMNetworkResponse? {
    return NetworkingUtil.getInstance(mContext)?.post(verifyDeviceUrl, loginParams, headers)
}
