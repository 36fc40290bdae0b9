package com.zoho.accounts.zohoaccounts

/**
 * Fetches the token of the current user after a redirection; the current user must be set.
 *
 * Flow:
 *   AccountsHandler.internalGetToken(currentUserData, true, false, false)
 */
internal class HandleRedirectionUserTokenFetchAlt(
    private val impl: IAMOAuth2SDKImpl
) {
    /**
     * The !! throws NullPointerException when no current user is set, before any fetch starts.
     */
    operator fun invoke() =
        AccountsHandler.getInstance(impl.mContext)
            .internalGetToken(IAMOAuth2SDKImpl.currentUserData!!, true, false, false)
}
