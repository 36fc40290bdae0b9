/*
 * Fetches the given user's token through AccountsHandler's internalGetToken, with the flags true,
 * false and false.
 */
package com.zoho.accounts.zohoaccounts

internal suspend fun IAMOAuth2SDKImpl.fetchTokenForCheckAndLogout(
    currentUserData: UserData
) = AccountsHandler.getInstance(mContext).internalGetToken(currentUserData, true, false, false)
