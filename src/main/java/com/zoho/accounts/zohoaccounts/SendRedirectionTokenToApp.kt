/*
 * Delivers a token to the shared current user and token callback.
 */
package com.zoho.accounts.zohoaccounts

internal fun IAMOAuth2SDKImpl.sendRedirectionTokenToApp(response: IAMToken) {
    sendTokenToApp(IAMOAuth2SDKImpl.currentUserData, response, IAMOAuth2SDKImpl.tokenCallback)
}
