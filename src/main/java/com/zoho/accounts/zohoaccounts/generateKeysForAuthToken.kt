/*
 * A suspending wrapper that creates the crypto key pair only if it is missing.
 */
package com.zoho.accounts.zohoaccounts

internal suspend fun IAMOAuth2SDKImpl.generateKeysForAuthToken() {
    CryptoUtil.generateKeyPairIfMissing(mContext)
}
