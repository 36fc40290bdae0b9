package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Hands the check-and-logout token to the app on the main thread: a token means the user is still
 * signed in; a revoked sign-in (the token fetch has already removed the user) as signed out; any
 * other failure as a check that could not be made.
 */
internal suspend fun IAMOAuth2SDKImpl.sendTokenToAppForCheckAndLogout(
    userData: UserData,
    token: IAMToken,
    checkAndLogoutCallBack: CheckAndLogoutCallBack
) = withContext(Dispatchers.Main) {
    if (IAMErrorCodes.OK == token.status) {
        checkAndLogoutCallBack.onTokenValid(token)
    } else if (DBHelper.getInstance(mContext).getUser(userData.zuid) == null) {
        checkAndLogoutCallBack.onLoggedOut(token.status)
    } else {
        checkAndLogoutCallBack.onCheckFailed(token.status)
    }
}
