package com.zoho.accounts.zohoaccounts.utils

import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken

/**
 * Hears the outcome of the check-and-logout token fetch: the user's sign-in still holds (with a
 * fresh token), or it does not and the user has been signed out of the app.
 */
interface CheckAndLogoutCallBack {
    fun onTokenValid(token: IAMToken)

    fun onLoggedOut(errorCode: IAMErrorCodes)

    /** The check could not be made (e.g. no network); the user stays signed in. */
    fun onCheckFailed(errorCode: IAMErrorCodes)
}
