/*
 * Adapts an OAuth SSO SDK (IAMOAuth2SDK with IAMConfig) to the app's CreatorOAuthProvider
 * interface, so the rest of the app signs in, fetches tokens and logs out through one singleton.
 * One of the two init methods must run first. initWithBaseURL picks the client id, server URL,
 * scopes and redirect URL from the default accounts domain, and it stops a later plain init from
 * running again. Three flags set during init and CN switching decide the SDK's migration and CN
 * settings and whether URLs get transformed. SDK callbacks are moved onto the main thread and
 * their error codes are turned into CreatorOAuthProvider.OAuthErrorCode values.
 */
package com.zoho.creator.a

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.zoho.accounts.zohoaccounts.EnhanceTokenCallback
import com.zoho.accounts.zohoaccounts.IAMConfig
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.creator.a.android.app.ZCreatorBaseApplication
import com.zoho.creator.a.mics.MicsIntegrationProvider
import com.zoho.creator.a.mics.MicsIntegrationProviderHelper
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.ZOHOCreator

/**
 * The constructor is private, so the only instance is INSTANCE and the flags below are shared by
 * every caller.
 */
class OAuthWithSSOImpl private constructor() : CreatorOAuthProvider, MicsIntegrationProviderHelper {
    /**
     * Set by changeToCNSetup. While true, transformURL returns URLs unchanged.
     */
    private var isChinaUserLoggedIn = false
    /**
     * True only after initWithBaseURL matched one of the two non-production domains.
     * changeToCNSetup reads it to restore the migration flag when CN is turned off.
     */
    private var isLocalOrCsezClientId = false
    /**
     * Set by initWithBaseURL and never cleared, so a later init call does nothing.
     */
    private var isInitializedWithCustomAccountsURL = false

    companion object {
        val INSTANCE: CreatorOAuthProvider = OAuthWithSSOImpl()
    }

    @Suppress("OverridingDeprecatedMember")
    override fun setTokenCallback(context: Context, tokenCallback: CreatorOAuthProvider.OAuthTokenCallback?): Boolean {
            // Uses the interface's default implementation as it is.
            return super<CreatorOAuthProvider>.setTokenCallback(context, tokenCallback)
    }

    @Suppress("OverridingDeprecatedMember")
    override fun init(context: Context) {
        // Keeps a plain init from replacing the client id, server and redirect URL that
        // initWithBaseURL already set up.
        if (isInitializedWithCustomAccountsURL) return
        IAMOAuth2SDK.getInstance(context).init(ZCreatorBaseApplication.delegate.zconfig.oAuthScopes, context.resources.getString(R.string.ui_label_appname), false)

        IAMConfig.Builder.getBuilder().isMigratedFromV2(true)
        isLocalOrCsezClientId = false
    }

    override fun initWithBaseURL(context: Context, zsOAuthInfo: CreatorOAuthInfo?) {
        var urlScheme = ZOHOCreator.prefix+"://"
        var scopes: String = ZCreatorBaseApplication.delegate.zconfig.oAuthScopes
        var clientId = ""
        var isCsezSetup = false
        var isLocalSetup = false

        // The domain match decides the client id resource. Only the last branch switches the
        // scheme to https, so both non-production setups keep the app prefix scheme in the server
        // URL.
        if (ZOHOCreator.getDefaultAccountsDomain().contains("signin.dev.example")) {
            clientId = context.getString(R.string.c_id_local)
            isLocalSetup = true
        } else if (ZOHOCreator.getDefaultAccountsDomain().contains("signin.internal.example")) {
            clientId = context.getString(R.string.c_id_csez)
            isCsezSetup = true

        } else {
            clientId = context.getString(R.string.c_id)
            urlScheme = "https://"
        }
        // Set before the SDK init call, so init is skipped from here on even if the rest of this
        // method throws.
        isInitializedWithCustomAccountsURL = true

        if (isCsezSetup) {
            // Only the second non-production setup uses scope set 2; the others keep the default
            // scopes.
            scopes = ZCreatorBaseApplication.delegate.zconfig.getOAuthScopes(2);
        }
        val serverUrl = urlScheme+ZOHOCreator.getDefaultAccountsDomain()
        // Chooses between the newer redirect URI and the string resource one. The same choice
        // decides the reflection step below.
        val isNewUrl = CreatorOAuthUtil.isNewOAuthRedirectUri(context)
        var redirect_Url: String?


        if (isNewUrl) {
            redirect_Url = CreatorOAuthUtil.getNewOAuthRedirectUri(context)
        } else {
            redirect_Url = context.getString(R.string.redir_url)
        }

        IAMOAuth2SDK.getInstance(context).init(clientId, context.resources.getString(R.string.ui_label_appname), serverUrl, redirect_Url, scopes, false)

        if (isNewUrl) {
            // Must run after SDK init, which stores its own redirect URL; otherwise init would
            // overwrite this value.
            changeRedirectUriUsingReflection(redirect_Url!!)
        }

        // Non-production client ids mark the config as not migrated from V2. Production ones mark
        // it as migrated.
        if (isLocalSetup || isCsezSetup) {
            isLocalOrCsezClientId = true
            IAMConfig.Builder.getBuilder().isMigratedFromV2(false)
        } else {
            isLocalOrCsezClientId = false
            IAMConfig.Builder.getBuilder().isMigratedFromV2(true)
        }
    }

    // Overwrites the SDK's private redirect URL on its config singleton.
    private fun changeRedirectUriUsingReflection(redirect_Url: String) {
        try {
            // The field is static, so it is read with a null receiver.
            val iamConfigInstance = IAMConfig::class.java.getDeclaredField("instance")
            iamConfigInstance.isAccessible = true
            val oauth = iamConfigInstance.get(null)

            val stringURLField = IAMConfig::class.java.getDeclaredField("redirectUrl")
            stringURLField.isAccessible = true

            // A missing field or denied access is only printed. The SDK keeps the redirect URL it
            // got from init.
            stringURLField[oauth] = redirect_Url
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    override fun enhanceToken(context: Context, tokenCallback: CreatorOAuthProvider.OAuthTokenCallback?, scopes: String?) {
        // Any non-null scope string ends here: the callback gets NOT_HANDLED and no enhance
        // request is sent.
        if (scopes != null) {
            if (tokenCallback != null) {
                tokenCallback.onTokenFetchFailed(CreatorOAuthProvider.OAuthErrorCode.NOT_HANDLED)
            }
            return
        }
        // The current user is read once, here, and reused by whichever enhance call runs later.
        val currentUser = IAMOAuth2SDK.getInstance(context.applicationContext).getCurrentUser()
        val mainLooperHandler = Handler(Looper.getMainLooper())
        // Posted to the main thread, so it fires after this method returns, before or after the
        // SDK callbacks.
        mainLooperHandler.post { tokenCallback!!.onTokenFetchInitiated() }

        val enhanceTokenCallback: EnhanceTokenCallback = object : EnhanceTokenCallback() {
            override fun onTokenFetchComplete(iamToken: IAMToken) {
                // Records the scopes the SDK reports for the current user when the call completes,
                // not the scopes asked for.
                CreatorOAuthUtil.setTokenEnhanced(context, currentUserScopes)
                mainLooperHandler.post {
                    if (tokenCallback != null) {
                        tokenCallback.onTokenFetchComplete(null)
                    }
                }
            }

            override fun onTokenFetchFailed(iamToken: IAMToken) {
                val iamErrorOBj = iamToken.getStatus()
                if (iamErrorOBj === IAMErrorCodes.scope_already_enhanced) { // The scopes are already enhanced, so record them as such.
                    CreatorOAuthUtil.setTokenEnhanced(context, currentUserScopes)
                }
                mainLooperHandler.post {
                    if (tokenCallback != null) {
                        // The mapped code carries the IAM name and trace of the failure; see
                        // getCreatorErrorCodeMapping.
                        tokenCallback.onTokenFetchFailed(getCreatorErrorCodeMapping(iamErrorOBj!!))
                    }
                }
            }

            // A getter, so the scopes are read again from the SDK each time it is used, after the
            // enhance result.
            private val currentUserScopes: String
                get() {
                    val currentUser = IAMOAuth2SDK.getInstance(context).getCurrentUser()
                    return currentUser!!.getCurrScopes()
                }
        }
        // The enhance request waits for the Firebase push token. If the token fetch fails, or the
        // app has no Firebase set up, enhancement still runs with a null token instead of being dropped.
        if (FirebaseApp.getApps(context).isEmpty()) {
            // With no FirebaseApp set up, FirebaseMessaging is never touched and the request goes
            // out at once.
            IAMOAuth2SDK.getInstance(context.applicationContext).enhanceToken(null, currentUser!!, enhanceTokenCallback)
            return
        }
        // The token fetch is asynchronous. Enhancement starts from its completion listener, on
        // success or on failure.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener { task ->
            if (task.isSuccessful()) {
                IAMOAuth2SDK.getInstance(context.applicationContext).enhanceToken(task.result, currentUser!!, enhanceTokenCallback)
            } else {
                IAMOAuth2SDK.getInstance(context.applicationContext).enhanceToken(null, currentUser!!, enhanceTokenCallback)
            }
        }
    }

    override fun isUserSignedIn(context: Context): Boolean {
        return IAMOAuth2SDK.getInstance(context).isUserSignedIn
    }

    override fun getInitScopes(context: Context): String {
        return ZCreatorBaseApplication.delegate.zconfig.oAuthScopes
    }

    /**
     * Always true, whatever the state of the SDK.
     */
    override fun checkAndLogout(context: Context): Boolean {
        return true
    }

    /**
     * CN setup always wins and sets migrated to true. When CN is turned off, the value that
     * initWithBaseURL chose for the client id comes back; with no custom init,
     * isLocalOrCsezClientId is false, so the value is true.
     */
    override fun changeToCNSetup(context: Context, isCNSetup: Boolean) {
        isChinaUserLoggedIn = isCNSetup
        if (isCNSetup) {
            IAMConfig.Builder.getBuilder().isMigratedFromV2(true)
        } else if (isLocalOrCsezClientId) {
            IAMConfig.Builder.getBuilder().isMigratedFromV2(false)
        } else {
            IAMConfig.Builder.getBuilder().isMigratedFromV2(true)
        }
        // Applied after the migration flag, on the same builder.
        IAMConfig.Builder.getBuilder().setIsCNSetup(isCNSetup)
    }

    /**
     * Sends the SDK results to the listener on the UI thread and calls setLoginComplete before
     * reporting success.
     */
    override fun presentAccountChooser(activity: Activity, webTokenListener: CreatorOAuthProvider.OAuthTokenCallback?, hintId: String?) {
        val iamTokenCallback: IAMTokenCallback = object : IAMTokenCallback() {
            override fun onTokenFetchInitiated() {
                activity.runOnUiThread { if (webTokenListener != null) webTokenListener.onTokenFetchInitiated() }
            }

            override fun onTokenFetchComplete(iamToken: IAMToken) {
                CreatorOAuthUtil.setLoginComplete(activity)
                activity.runOnUiThread { if (webTokenListener != null) webTokenListener.onTokenFetchComplete(null) }
            }

            override fun onTokenFetchFailed(iamErrorCode: IAMErrorCodes) {
                activity.runOnUiThread {
                    // When the refresh token limit is reached, the token delete URL loads instead
                    // and the listener gets no failure callback.
                    if (IAMErrorCodes.refresh_token_limit_reached.equals(iamErrorCode)) {
                        MobileUtilNew.loadTokenDeleteUrl(activity)
                    } else {
                        if (webTokenListener != null) {
                            webTokenListener.onTokenFetchFailed(getCreatorErrorCodeMapping(iamErrorCode))
                        }
                    }
                }
            }
        }
        // With a hint id, an existing auth token is exchanged for an OAuth token against the
        // accounts server, and the account chooser is not shown. Here, "initiated" is reported at
        // once on the caller's thread, and then again by the SDK callback.
        if (hintId != null) {
            webTokenListener!!.onTokenFetchInitiated()
            val url = ZOHOCreator.prefix + "://" + ZOHOCreator.getAccountsServerDomain()
            IAMOAuth2SDK.getInstance(activity.applicationContext).getOAuthTokenForAuthToken("Zoho_Creator", hintId, url, iamTokenCallback)
            return
        }
        IAMOAuth2SDK.getInstance(activity.applicationContext).presentAccountChooser(activity, iamTokenCallback)
    }

    override suspend fun getToken(context: Context): Any? {
        var iamErrorCode: IAMErrorCodes? = null
        // The result is one of three kinds. A String token on success. An OAuthErrorCode when the
        // SDK returns a status but no token, for example no_user gives INVALID_TOKEN. A
        // ZCException with code 10 when there is neither a token nor a status.
        val iamToken = IAMOAuth2SDK.getInstance(context).getToken(IAMOAuth2SDK.getInstance(context).getCurrentUser()!!) as IAMToken?
        val oAuthToken = iamToken?.getToken()
        if (oAuthToken == null) {
            if (iamToken == null || iamToken.getStatus() == null) {
                throw ZCException("Invalid token", 10);
            }
            iamErrorCode = iamToken.getStatus()
            return getCreatorErrorCodeMapping(iamErrorCode!!)
        }
        return oAuthToken
    }

    override suspend fun handleUnConfirmedUser(context: Context): Any? {
        // Only a String token passes through. A mapped error code becomes null, and a ZCException
        // from getToken is not caught here.
        val token = getToken(context)
        if (token is String) {
            return token;
        } else {
            return null;
        }
    }

    override fun transformURL(context: Context, url: String?): String? {
        // For CN users, URLs skip the SDK transform and are returned unchanged.
        if (isChinaUserLoggedIn) {
            return url
        }
        return IAMOAuth2SDK.getInstance(context).transformURL(url)
    }

    override fun handleRedirection(activity: Activity) {
        IAMOAuth2SDK.getInstance(activity.applicationContext).handleRedirection(activity)
    }

    override fun logOutFromApp(context: Context, logoutListener: CreatorOAuthProvider.OAuthLogoutListener?) {
        // Forwards the SDK logout result to the caller's listener, on whatever thread the SDK
        // calls back.
        val iamLogoutListener: IAMOAuth2SDK.OnLogoutListener = object : IAMOAuth2SDK.OnLogoutListener {
            override fun onLogoutSuccess() {
                logoutListener!!.onLogoutSuccess()
            }

            override fun onLogoutFailed() {
                logoutListener!!.onLogoutFailed()
            }
        }
        IAMOAuth2SDK.getInstance(context).logoutAndRemoveCurrentUser(iamLogoutListener)
    }

    override fun setZohoUserFromUserData(context: Context) {
        // Builds the app's user from the SDK's current user: display name, a one-item email list
        // and the zuid, with empty strings for the other fields.
        val userData = IAMOAuth2SDK.getInstance(context).getCurrentUser()
        val emails: MutableList<String> = java.util.ArrayList()
        val currentZOHOUser: ZOHOUser
        emails.add(userData!!.getEmail())
        try {
            currentZOHOUser = ZOHOUser(userData.getDisplayName(), "", emails, "", userData.getZuid())
            ZOHOUser.setZOHOUser(currentZOHOUser)
        } catch (zce: ZCException) {
            zce.message!!
        }
    }

    override fun getMicsProviderImpl(): MicsIntegrationProvider {
        return SSOKitMicsProviderImpl
    }

    // Maps an IAM SDK error code to the matching Creator OAuth error code.
    fun getCreatorErrorCodeMapping(iamErrorObj: Any): CreatorOAuthProvider.OAuthErrorCode {
        val iamErrorCode = iamErrorObj as IAMErrorCodes
        val oAuthErrorCode: CreatorOAuthProvider.OAuthErrorCode
        when (iamErrorCode) {
            IAMErrorCodes.user_cancelled -> oAuthErrorCode = CreatorOAuthProvider.OAuthErrorCode.USER_CANCELLED
            IAMErrorCodes.NETWORK_ERROR -> oAuthErrorCode = CreatorOAuthProvider.OAuthErrorCode.NETWORK_ERROR
            IAMErrorCodes.invalid_mobile_code, IAMErrorCodes.INVALID_OAUTHTOKEN, IAMErrorCodes.no_user -> oAuthErrorCode = CreatorOAuthProvider.OAuthErrorCode.INVALID_TOKEN
            IAMErrorCodes.refresh_token_limit_reached -> oAuthErrorCode = CreatorOAuthProvider.OAuthErrorCode.REFRESH_TOKEN_LIMIT_REACHED
            IAMErrorCodes.one_auth_token_fetch_failure -> oAuthErrorCode = CreatorOAuthProvider.OAuthErrorCode.ONE_AUTH_TOKEN_FETCH_FAILURE
            IAMErrorCodes.unconfirmed_user -> oAuthErrorCode = CreatorOAuthProvider.OAuthErrorCode.UNCONFIRMED_USER
            IAMErrorCodes.invalid_authtoken -> oAuthErrorCode = CreatorOAuthProvider.OAuthErrorCode.AUTHTOKEN_INVALIDATED
            IAMErrorCodes.scope_already_enhanced -> oAuthErrorCode = CreatorOAuthProvider.OAuthErrorCode.SCOPE_ALREADY_ENHANCED
            IAMErrorCodes.main_thread_exception -> oAuthErrorCode = CreatorOAuthProvider.OAuthErrorCode.NETWORK_ON_MAIN_THREAD
            IAMErrorCodes.access_denied -> oAuthErrorCode = CreatorOAuthProvider.OAuthErrorCode.ACCESS_DENIED
            else -> oAuthErrorCode = CreatorOAuthProvider.OAuthErrorCode.NOT_HANDLED
        }
        // The chosen code is given the SDK code's name and trace, so callers can still see the
        // exact SDK reason behind a broader mapped code.
        oAuthErrorCode.setIAMErrorCode(iamErrorCode.name)
        oAuthErrorCode.setIAMErrorTrace(iamErrorCode.trace)
        return oAuthErrorCode
    }

    /**
     * Always true, whatever the context.
     */
    override fun dontShowPrivacyPolicyScreen(): Boolean {
        return true
    }
}
