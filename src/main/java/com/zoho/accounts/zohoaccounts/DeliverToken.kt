/*
 * Hands the user, token and callback unchanged to sendTokenToApp.
 */
package com.zoho.accounts.zohoaccounts

internal fun IAMOAuth2SDKImpl.deliverToken(
    user: UserData?,
    response: IAMToken,
    callback: IAMTokenCallback?
) {
    sendTokenToApp(user, response, callback)
}
