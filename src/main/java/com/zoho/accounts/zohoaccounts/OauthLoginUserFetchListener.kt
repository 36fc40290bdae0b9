/*
 * After the user info from an OAuth login is fetched, this listener sets the location meta on the
 * user and has the SDK add and log in that user with the tokens. It then starts a sync with the
 * access token. A failed fetch goes to the SDK's failure handler for urlFor.
 */
package com.zoho.accounts.zohoaccounts

internal class OauthLoginUserFetchListener(
    private val sdk: IAMOAuth2SDKImpl,
    private val locationMeta: String,
    private val refreshToken: String,
    private val accessToken: InternalIAMToken,
    private val clientSecret: String,
    private val urlFor: String
) : UserData.UserFetchListener {
    override fun onSuccess(userData: UserData) {
        userData.setLocationMeta(locationMeta)
        sdk.checkAddAndLoginUser(
            userData,
            refreshToken,
            accessToken,
            clientSecret,
            IAMOAuth2SDKImpl.tokenCallback,
            urlFor
        )
        sdk.launchSync(IAMToken(accessToken))
    }

    override fun onFailed(errorCode: IAMErrorCodes) {
        sdk.handleFailureTokenCallback(urlFor, errorCode)
    }
}
