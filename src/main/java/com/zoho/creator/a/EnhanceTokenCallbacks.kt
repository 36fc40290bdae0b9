package com.zoho.creator.a

import android.os.Bundle
import com.zoho.creator.framework.interfaces.ZCOauthHelper

/**
 * Hands the sign-in provider's answer to a token enhancement (more scopes for the signed-in
 * user's token) back to the framework's ZCOAuthTokenHelper, with the provider's error mapped to
 * the framework's error code by the OAuth helper.
 */
open class EnhanceTokenCallback(
    private val tokenHelper: ZCOauthHelper.ZCOAuthTokenHelper,
    private val oAuthHelper: OAuthHelperImplementation
) : CreatorOAuthProvider.OAuthTokenCallback {

    override fun onTokenFetchInitiated() {
        tokenHelper.onTokenFetchInitiated()
    }

    override fun onTokenFetchComplete(bundle: Bundle?) {
        tokenHelper.onTokenFetchComplete()
    }

    override fun onTokenFetchFailed(errorCode: CreatorOAuthProvider.OAuthErrorCode?) {
        tokenHelper.onTokenFetchFailed(
            oAuthHelper.getZCOAuthHelperErrorCodeMapping(errorCode ?: CreatorOAuthProvider.OAuthErrorCode.NOT_HANDLED)
        )
    }
}

/**
 * The same hand-back for an enhancement to the on-demand scope set, which the provider picks
 * itself (no scopes are passed).
 */
class EnhanceTokenWithOnDemandScopeCallback(
    tokenHelper: ZCOauthHelper.ZCOAuthTokenHelper,
    oAuthHelper: OAuthHelperImplementation
) : EnhanceTokenCallback(tokenHelper, oAuthHelper)
