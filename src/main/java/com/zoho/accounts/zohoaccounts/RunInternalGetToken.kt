/*
 * Fetches a token on the IO dispatcher, syncs it on IO, then delivers it on the main thread.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun IAMOAuth2SDKImpl.runInternalGetToken(
    user: UserData?,
    handler: AccountsHandler,
    callback: IAMTokenCallback?
) {
    val iamToken = withContext(Dispatchers.IO) {
        handler.fetchToken(user)
    }

    // A null user skips the sync but still receives delivery.
    user?.let {
        withContext(Dispatchers.IO) {
            launchSyncToken(iamToken)
        }
    }
    withContext(Dispatchers.Main) {
        deliverToken(user, iamToken, callback)
    }
}
