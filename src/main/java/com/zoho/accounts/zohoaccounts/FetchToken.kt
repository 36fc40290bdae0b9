/*
 * Calls internalGetToken for the given user with all three flags false.
 */
package com.zoho.accounts.zohoaccounts

internal fun AccountsHandler.fetchToken(user: UserData?): IAMToken {
    return internalGetToken(user, false, false, false)
}
