/*
 * Defines the contract an OAuth sign-in backend must fulfil, covering setup, token fetch and scope
 * enhancement, sign-in state, logout and redirect handling. Token and unconfirmed-user calls are
 * suspend functions that may throw ZCException and return Any?, so callers must know the concrete
 * result type. Results of interactive flows come back through the nested listener and callback
 * interfaces, and failures carry an OAuthErrorCode.
 */
package com.zoho.creator.a

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.zoho.creator.framework.exception.ZCException

interface CreatorOAuthProvider {

    public fun init(context: Context)

    @Throws(ZCException::class)
    public suspend fun getToken(context: Context): Any?

    public fun getInitScopes(context: Context): String?

    public fun transformURL(context: Context, serviceURL: String?): String?

    public fun changeToCNSetup(context: Context, isCN: Boolean)

    public fun setZohoUserFromUserData(context: Context)

    @Throws(ZCException::class)
    public suspend fun handleUnConfirmedUser(currentContext: Context): Any?

    public fun dontShowPrivacyPolicyScreen(): Boolean {
        return false;
    }

    public fun logOutFromApp(context: Context, callback: OAuthLogoutListener?)

    public fun checkAndLogout(context: Context): Boolean

    public fun isUserSignedIn(objContext: Context): Boolean

    public fun initWithBaseURL(objContext: Context, data: CreatorOAuthInfo?)

    public fun presentAccountChooser(activity: Activity, tokenCallback: OAuthTokenCallback?, scopes: String?)

    /**
     * scopes defaults to null, so callers may omit it.
     */
    public fun enhanceToken(context: Context, tokenCallback: OAuthTokenCallback?, scopes: String? = null)

    public fun handleRedirection(activity: Activity)

    /**
     * The default stores nothing and returns false.
     */
    public fun setTokenCallback(context : Context , callback: OAuthTokenCallback?) : Boolean {
        return false;
    }

    interface OAuthLogoutListener {
        public fun onLogoutSuccess()
        public fun onLogoutFailed()
    }

    interface OAuthTokenCallback {
        /**
         * The Bundle may be null, and onTokenFetchFailed may also receive a null code.
         */
        public fun onTokenFetchComplete(bundle: Bundle?)

        public fun onTokenFetchInitiated()

        public fun onTokenFetchFailed(errorCode: OAuthErrorCode?)
    }

    /**
     * Each constant starts with its message as iamErrorCode. Enum constants are process-wide
     * singletons, so the setters below change the value for every later reader of that constant.
     */
    enum class OAuthErrorCode(iamErrorCode: String) {
        NETWORK_ERROR("Network error"),
        NOT_HANDLED("Not handled"),
        USER_CANCELLED("User cancelled"),
        REFRESH_TOKEN_LIMIT_REACHED("Refresh token limit reached"),
        ONE_AUTH_TOKEN_FETCH_FAILURE("OneAuth token fetch failure"),
        ACCESS_DENIED("Access Denied"),
        INVALID_TOKEN("Invalid token"),
        UNCONFIRMED_USER("Unconfirmed user"),
        AUTHTOKEN_INVALIDATED("Authtoken Invalidated"),
        SCOPE_ALREADY_ENHANCED("Scope already enhanced"),
        NETWORK_ON_MAIN_THREAD("Network on main thread");

        private var iamErrorTrace: Throwable? = null

        var iamErrorCode: String = iamErrorCode
            private set

        fun setIAMErrorCode(iamErrorCode: String?) {
            // The parameter is nullable but !! rejects null with a NullPointerException.
            this.iamErrorCode = iamErrorCode!!
        }

        fun getIAMErrorCode(): String {
            return iamErrorCode
        }

        /**
         * Passing null clears any stored trace.
         */
        fun setIAMErrorTrace(iamErrorTrace: Throwable?) {
            this.iamErrorTrace = iamErrorTrace
        }

        open fun getIAMErrorTrace(): Throwable? {
            return iamErrorTrace
        }
    }
}
