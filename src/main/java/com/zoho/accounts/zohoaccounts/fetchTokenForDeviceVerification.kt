/*
 * A suspending shortcut that fetches the token for the SDK's current user.
 */
package com.zoho.accounts.zohoaccounts

internal suspend fun IAMOAuth2SDKImpl.fetchTokenForDeviceVerification() =
    this@fetchTokenForDeviceVerification.getToken(
        IAMOAuth2SDKImpl.currentUserData
    )
