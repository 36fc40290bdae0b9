package com.zoho.accounts.zohoaccounts

/**
 * Fetches the token of the current user after a redirection.
 *
 * Flow:
 *   AccountsHandler.internalGetToken(currentUserData, true, false, false)
 */
internal class HandleRedirectionTokenFetch(
    private val impl: IAMOAuth2SDKImpl
) {
    /**
     * currentUserData is passed as it is, possibly null. The first flag is true here, while
     * GetTokenTask passes false.
     */
    operator fun invoke() =
        AccountsHandler.getInstance(impl.mContext)
            .internalGetToken(IAMOAuth2SDKImpl.currentUserData, true, false, false)
}
