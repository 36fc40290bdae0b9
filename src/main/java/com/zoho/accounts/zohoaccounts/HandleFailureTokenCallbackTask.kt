package com.zoho.accounts.zohoaccounts

/**
 * Forwards a token fetch failure.
 *
 * Flow:
 *   if urlFor in [GSignIn, GSignUp]:
 *     → only reads googleNativeSIgnInCallback
 *   else:
 *     → tokenCallback?.onTokenFetchFailed(errorCode)
 */
internal class HandleFailureTokenCallbackTask(
    private val urlFor: String?,
    private val errorCode: IAMErrorCodes
) {
    operator fun invoke() {
        when {
            urlFor == "GSignIn" ||
            urlFor == "GSignUp" -> {
                IAMOAuth2SDKImpl.googleNativeSIgnInCallback
            }
            else -> {
                // Any other urlFor, including null, reports errorCode to tokenCallback. If no
                // callback is set, the failure is not reported.
                IAMOAuth2SDKImpl.tokenCallback?.onTokenFetchFailed(errorCode)
            }
        }
    }
}
