/*
 * Fetches the internal token on the IO dispatcher, then passes it to the redirection delivery on
 * the main thread.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun IAMOAuth2SDKImpl.fetchAndHandleRedirection() {
    val response = withContext(Dispatchers.IO) {
        fetchInternalToken()
    }
    withContext(Dispatchers.Main) {
        sendRedirectionTokenToApp(response)
    }
}
