/*
 * Gets a token for the shared current user through AccountsHandler; throws if that user is null.
 */
package com.zoho.accounts.zohoaccounts

internal fun IAMOAuth2SDKImpl.fetchInternalToken(): IAMToken {
    return AccountsHandler.getInstance(mContext).internalGetToken(
        IAMOAuth2SDKImpl.currentUserData!!,
        true,
        false,
        false
    )
}
