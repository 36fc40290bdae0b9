/*
 * Declares how the framework gets OAuth access tokens: a suspend fetch with a blocking wrapper,
 * token enhancement whose progress and failures come back through ZCOAuthTokenHelper callbacks
 * carrying an OAuthErrorCode, and sign-in checks.
 */
package com.zoho.creator.framework.interfaces

import kotlinx.coroutines.runBlocking

interface ZCOauthHelper {
    /** Null when no user is signed in (or the user is not confirmed yet). */
    suspend fun getAccessToken(): String?

    fun enhanceToken(oAuthTokenHelper: ZCOAuthTokenHelper, scopeName: String)

    fun enhanceTokenWithOnDemandScope(oAuthTokenHelper: ZCOAuthTokenHelper)

    fun getAccessTokenSync(): String? {
        // runBlocking holds the calling thread until getAccessToken returns, so calling this on
        // the main thread stalls it for the whole fetch.
        return runBlocking {
            getAccessToken()
        }
    }
    fun isEnhanceTokenNeeded(url: String): Boolean

    fun getTransformedUrl(url: String): String

    fun isUserSignedIn(): Boolean

    fun checkAndLogout(): Boolean

    enum class OAuthErrorCode(var iamErrorCode: String) {
        NETWORK_ERROR("Network error"),
        NOT_HANDLED("Not handled"),
        USER_CANCELLED("User cancelled"),
        SCOPE_ALREADY_ENHANCED("Scope already enhanced"),
        ACCESS_DENIED("Access Denied"),
        INVALID_TOKEN("Invalid token"),
        NETWORK_ON_MAIN_THREAD("Network on main thread")
    }

    public interface ZCOAuthTokenHelper {
        fun onTokenFetchInitiated()
        fun onTokenFetchComplete()
        fun onTokenFetchFailed(oAuthErrorCode: OAuthErrorCode)
    }
}
