/*
 * Passes the token straight to launchSync with no check or thread switch.
 */
package com.zoho.accounts.zohoaccounts

internal fun IAMOAuth2SDKImpl.launchSyncToken(iamToken: IAMToken) {
    launchSync(iamToken)
}
