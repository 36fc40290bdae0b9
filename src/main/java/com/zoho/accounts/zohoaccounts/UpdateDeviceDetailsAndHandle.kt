/*
 * Requests a device-details update on the IO dispatcher. On the main dispatcher it then hands the
 * SDK the result, which is null when no handler is given, together with the listener.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context

import com.zoho.accounts.zohoaccounts.listener.UpdateDeviceDetailListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateDeviceDetailsAndHandle(
    accountsHandler: AccountsHandler?,
    context: Context,
    authToken: String,
    impl: IAMOAuth2SDKImpl,
    callback: UpdateDeviceDetailListener
) {

    val iamNetworkResponse = withContext(Dispatchers.IO) {
        accountsHandler?.updateDeviceDetails(context, authToken)
    }
    withContext(Dispatchers.Main) {
        impl.handleUpdatedDeviceDetailResponse(iamNetworkResponse, callback)
    }
}
