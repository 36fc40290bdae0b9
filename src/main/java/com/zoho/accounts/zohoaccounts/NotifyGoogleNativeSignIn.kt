/*
 * Reads the shared googleNativeSIgnInCallback field of IAMOAuth2SDKImpl.
 */
package com.zoho.accounts.zohoaccounts

internal fun IAMOAuth2SDKImpl.notifyGoogleNativeSignIn(iamToken: IAMToken) {
    IAMOAuth2SDKImpl.googleNativeSIgnInCallback
}
