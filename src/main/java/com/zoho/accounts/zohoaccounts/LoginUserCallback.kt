/*
 * Wraps an optional token callback and forwards every event to it. For an SSO user, a completed
 * fetch first marks that user signed in and reloads them as the current user.
 */
package com.zoho.accounts.zohoaccounts

internal class LoginUserCallback(
    private val callback: IAMTokenCallback?,
    private val userData: UserData,
    private val impl: IAMOAuth2SDKImpl
) : IAMTokenCallback() {

    override fun onTokenFetchInitiated() {
        callback?.onTokenFetchInitiated()
    }

    override fun onTokenFetchComplete(token: IAMToken) {
        if (userData.isSSOAccount) { //setIsUserSignedIn
            DBHelper.getInstance(impl.mContext).updateIsUserSignedIn(
                userData.zuid,
                1
            )
            // This runs before the wrapped callback, so that callback already sees the refreshed
            // current user.
            impl.currentUser = DBHelper.getInstance(impl.mContext).getUser(userData.zuid)
        }
        callback?.onTokenFetchComplete(token)
    }

    override fun onTokenFetchFailed(codes: IAMErrorCodes) {
        callback?.onTokenFetchFailed(codes)
    }
}
