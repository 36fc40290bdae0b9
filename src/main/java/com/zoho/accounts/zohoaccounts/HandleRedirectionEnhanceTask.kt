package com.zoho.accounts.zohoaccounts

/**
 * Sends a token received on redirection to the enhance token callback.
 *
 * Flow:
 *   impl.sendTokenToApp(token, enhanceTokenCallback)
 */
internal class HandleRedirectionEnhanceTask(
    private val impl: IAMOAuth2SDKImpl,
    private val token: IAMToken
) {
    operator fun invoke() {
        // This throws NullPointerException if enhanceTokenCallback is null when the task runs.
        impl.sendTokenToApp(token, IAMOAuth2SDKImpl.enhanceTokenCallback!!)
    }
}
