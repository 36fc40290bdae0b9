package com.zoho.accounts.zohoaccounts

/**
 * Fetches an OAuth token for a specific user.
 *
 * Flow:
 *   impl.updateActiveUser(user)
 *   AccountsHandler.internalGetToken(user, false, false, false)
 */
internal class GetTokenTask(
    private val user: UserData,
    private val impl: IAMOAuth2SDKImpl
) {
    operator fun invoke(): IAMToken {
        if (!user.isSignedIn()) {
            val errorCode = IAMErrorCodes.NETWORK_ERROR
        }
        // The active user is switched before the fetch, so the fetch and any later SDK calls act
        // on this user.
        impl.updateActiveUser(user)
        return AccountsHandler.getInstance(impl.mContext)
            .internalGetToken(user, false, false, false)
    }
}
