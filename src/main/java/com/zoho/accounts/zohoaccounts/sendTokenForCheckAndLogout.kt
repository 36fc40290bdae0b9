/*
 * A suspending wrapper that hands a user's token and the check-and-logout callback unchanged to
 * sendTokenToAppForCheckAndLogout.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack

internal suspend fun IAMOAuth2SDKImpl.sendTokenForCheckAndLogout(
    userData: UserData,
    token: IAMToken,
    checkAndLogoutCallBack: CheckAndLogoutCallBack
) {
    sendTokenToAppForCheckAndLogout(userData, token, checkAndLogoutCallBack)
}
