/*
 * Reports a fetched token to the callback; a null callback does nothing.
 */
package com.zoho.accounts.zohoaccounts

internal fun IAMTokenCallback?.invokeTokenFetchComplete(iamToken: IAMToken) {
    this?.onTokenFetchComplete(iamToken)
}
