/*
 * Implements ZCOauthHelper on top of the provider from CreatorOAuthUtil.getOAuthProvider(),
 * passing it the application context from ZCBaseUtil. getAccessToken turns provider error codes
 * into ZCException codes, a null result or other exceptions. getTransformedUrl caches the
 * provider's transformed URLs for the current user's zuid and drops the cache when that user
 * changes. Scope enhancement hands the provider callbacks built around this helper, and
 * getZCOAuthHelperErrorCodeMapping converts provider error codes into the framework's codes.
 */
package com.zoho.creator.a

import android.os.NetworkOnMainThreadException
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.interfaces.ZCOauthHelper
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseUtil

class OAuthHelperImplementation : ZCOauthHelper {

    private var zuid: String? = null
    private val transformUrlCache = HashMap<String, String>()

    /**
     * Adds no behaviour; the interface's default is used.
     */
    override fun getAccessTokenSync(): String? {
        return super.getAccessTokenSync()
    }

    override suspend fun getAccessToken(): String? {
        // A missing application context throws here rather than returning null.
        val context = ZCBaseUtil.applicationContext!!
        if (CreatorOAuthUtil.getOAuthProvider().isUserSignedIn(context)) {
            // The provider returns either a token string or an error code; any other value falls
            // through to the null return.
            when (val token =
                CreatorOAuthUtil.getOAuthProvider().getToken(context)) {
                is String -> {
                    return token
                }

                is CreatorOAuthProvider.OAuthErrorCode -> {
                    when (token) {
                        // Codes passed to ZCException here: 1 for no network, 10 for an invalid
                        // token, 5 for the generic retry error.
                        CreatorOAuthProvider.OAuthErrorCode.NETWORK_ERROR -> throw ZCException(
                            context.resources.getString(R.string.commonerror_nonetwork), 1
                        )

                        CreatorOAuthProvider.OAuthErrorCode.INVALID_TOKEN -> throw ZCException(
                            "Invalid token",
                            10
                        )

                        // The provider handles the unconfirmed user, and the caller gets null
                        // instead of an exception.
                        CreatorOAuthProvider.OAuthErrorCode.UNCONFIRMED_USER -> {
                            CreatorOAuthUtil.getOAuthProvider().handleUnConfirmedUser(context)
                            return null
                        }

                        CreatorOAuthProvider.OAuthErrorCode.NETWORK_ON_MAIN_THREAD -> throw NetworkOnMainThreadException()

                        else -> {
                            // Any remaining code is reported as an invalid token (10) when a
                            // network is available, and as the generic retry error (5) when it is
                            // not.
                            if (ZCBaseUtil.isNetworkAvailable(context)) {
                                throw ZCException(
                                    "Invalid token",
                                    10
                                )
                            } else {
                                throw ZCException(
                                    context.resources.getString(R.string.error_occured_try_again_later),
                                    5
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached when the user is not signed in or the token is neither type.
        return null
    }

    override fun isUserSignedIn(): Boolean {
        return CreatorOAuthUtil.getOAuthProvider().isUserSignedIn(ZCBaseUtil.applicationContext!!)
    }

    override fun getTransformedUrl(url: String): String {

        val currentUser = ZOHOCreator.getCurrentUser()
        // Clears the cache when the stored zuid no longer matches the current user; for example,
        // cached URLs for zuid A are dropped once user B signs in.
        if (zuid != null) {
            if (currentUser == null || zuid != currentUser.zuId) {
                zuid = null
                transformUrlCache.clear()
            }
        }

        if (currentUser != null && zuid == null) {
            zuid = currentUser.zuId
            // An empty zuid counts as none, so nothing is cached for that user.
            if (zuid != null && zuid!!.isEmpty()) {
                zuid = null
            }
        }
        if (zuid != null) {
            val transformedUrl = transformUrlCache.get(url)
            if (transformedUrl != null) {
                return transformedUrl
            }
            val tempTransformedUrl =
                CreatorOAuthUtil.getOAuthProvider().transformURL(ZCBaseUtil.applicationContext!!, url)!!
            // Empty results are returned but not cached, so the next call asks the provider again.
            if (tempTransformedUrl.isNotEmpty()) {
                transformUrlCache[url] = tempTransformedUrl
            }
            return tempTransformedUrl
        } else {
            // Without a zuid, every call goes to the provider uncached.
            return CreatorOAuthUtil.getOAuthProvider()
                .transformURL(ZCBaseUtil.applicationContext!!, url)!!
        }
    }

    override fun checkAndLogout(): Boolean {
        return CreatorOAuthUtil.getOAuthProvider().checkAndLogout(ZCBaseUtil.applicationContext!!)
    }

    /**
     * Keeps zuid, so the cache refills for the same user.
     */
    fun clearCache() {
        transformUrlCache.clear()
    }

    override fun isEnhanceTokenNeeded(newScopes: String): Boolean {
        return AppAPIScopeEnhanceUtil.isEnhancementRequired(
            ZCBaseUtil.applicationContext!!,
            newScopes
        )
    }

    /**
     * The callback receives this helper along with tokenHelper.
     */
    override fun enhanceToken(tokenHelper: ZCOauthHelper.ZCOAuthTokenHelper, newScopes: String) {
        CreatorOAuthUtil.getOAuthProvider().enhanceToken(
            ZCBaseUtil.applicationContext!!,
            EnhanceTokenCallback(tokenHelper, this),
            newScopes
        )
    }

    override fun enhanceTokenWithOnDemandScope(tokenHelper: ZCOauthHelper.ZCOAuthTokenHelper) {
        CreatorOAuthUtil.getOAuthProvider().enhanceToken(
            ZCBaseUtil.applicationContext!!,
            EnhanceTokenWithOnDemandScopeCallback(tokenHelper, this)
        )
    }

    /**
     * Maps codes one-to-one by name, except five provider codes that all become NOT_HANDLED; the
     * when covers each listed code, so errorCode is always assigned.
     */
    internal fun getZCOAuthHelperErrorCodeMapping(appPortalErrorCode: CreatorOAuthProvider.OAuthErrorCode): ZCOauthHelper.OAuthErrorCode {
        val errorCode : ZCOauthHelper.OAuthErrorCode;
        when(appPortalErrorCode) {
            CreatorOAuthProvider.OAuthErrorCode.NETWORK_ERROR -> {
                errorCode = ZCOauthHelper.OAuthErrorCode.NETWORK_ERROR
            }
            CreatorOAuthProvider.OAuthErrorCode.INVALID_TOKEN -> {
                errorCode = ZCOauthHelper.OAuthErrorCode.INVALID_TOKEN
            }
            CreatorOAuthProvider.OAuthErrorCode.UNCONFIRMED_USER,
            CreatorOAuthProvider.OAuthErrorCode.REFRESH_TOKEN_LIMIT_REACHED,
            CreatorOAuthProvider.OAuthErrorCode.ONE_AUTH_TOKEN_FETCH_FAILURE,
            CreatorOAuthProvider.OAuthErrorCode.AUTHTOKEN_INVALIDATED,
            CreatorOAuthProvider.OAuthErrorCode.NOT_HANDLED -> {
                errorCode = ZCOauthHelper.OAuthErrorCode.NOT_HANDLED
            }
            CreatorOAuthProvider.OAuthErrorCode.NETWORK_ON_MAIN_THREAD -> {
                errorCode = ZCOauthHelper.OAuthErrorCode.NETWORK_ON_MAIN_THREAD
            }
            CreatorOAuthProvider.OAuthErrorCode.USER_CANCELLED -> {
                errorCode = ZCOauthHelper.OAuthErrorCode.USER_CANCELLED
            }
            CreatorOAuthProvider.OAuthErrorCode.SCOPE_ALREADY_ENHANCED -> {
                errorCode = ZCOauthHelper.OAuthErrorCode.SCOPE_ALREADY_ENHANCED
            }
            CreatorOAuthProvider.OAuthErrorCode.ACCESS_DENIED -> {
                errorCode = ZCOauthHelper.OAuthErrorCode.ACCESS_DENIED
            }
        }

        // The provider's IAM error code travels with the mapped value.
        errorCode.iamErrorCode = appPortalErrorCode.getIAMErrorCode()
        return errorCode
    }

}
