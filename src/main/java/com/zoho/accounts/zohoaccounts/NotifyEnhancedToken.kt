/*
 * Passes the enhanced token and its callback unchanged to notifyEnhanceTokenToApp.
 */
package com.zoho.accounts.zohoaccounts

internal fun IAMOAuth2SDKImpl.notifyEnhancedToken(
    response: IAMToken,
    scopeEnhanceCallback: EnhanceTokenCallback
) {
    notifyEnhanceTokenToApp(response, scopeEnhanceCallback)
}
