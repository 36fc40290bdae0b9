/*
 * Requests a token with the wider newScope on the caller's coroutine context, then delivers the
 * result to callback on the main thread; sdk.mContext must be non-null.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun enhanceScopeAfterDeviceVerified(sdk: IAMOAuth2SDKImpl, userData: UserData, existingToken:IAMToken, newScope:String,
                                    callback: EnhanceTokenCallback) {
    val accountsHandler = AccountsHandler.getInstance(sdk.mContext)
    val newToken = accountsHandler.internalEnhanceScope(sdk.mContext!!, userData, existingToken.token, newScope)
    withContext(Dispatchers.Main){
        sdk.notifyEnhanceTokenToApp(newToken, callback)
    }

}
