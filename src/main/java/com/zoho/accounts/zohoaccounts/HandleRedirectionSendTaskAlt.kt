package com.zoho.accounts.zohoaccounts

/**
 * Sends a token fetched after a redirection to the token callback.
 *
 * Flow:
 *   impl.sendTokenToApp(currentUserData, response, tokenCallback)
 */
internal class HandleRedirectionSendTaskAlt(
    private val impl: IAMOAuth2SDKImpl,
    private val response: IAMToken
) {
    operator fun invoke() {
        // currentUserData and tokenCallback are read when the task runs, not when it is built, so
        // later changes apply.
        impl.sendTokenToApp(IAMOAuth2SDKImpl.currentUserData, response, IAMOAuth2SDKImpl.tokenCallback)
    }
}
