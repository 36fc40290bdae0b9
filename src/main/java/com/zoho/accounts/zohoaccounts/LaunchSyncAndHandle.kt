/*
 * Runs launch sync for the token on the caller's dispatcher, then switches to the main dispatcher
 * so the SDK handles the response there.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun launchSyncAndHandle(
    accountsHandler: AccountsHandler,
    context: Context,
    iamToken: IAMToken,
    impl: IAMOAuth2SDKImpl
) {
    val response = accountsHandler.launchSync(context, iamToken.token)
    withContext(Dispatchers.Main) {
        impl.handleIAMNetWorkResponse(context, response, iamToken)
    }
}
