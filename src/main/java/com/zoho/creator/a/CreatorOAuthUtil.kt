package com.zoho.creator.a

import android.content.Context
import com.zoho.creator.framework.utils.ZOHOCreator

/**
 * Chooses the app's sign-in provider (the single-sign-on one by default, the automation one for
 * test runs) and keeps the sign-in flags the providers share in the "Login" preferences.
 */
object CreatorOAuthUtil {

    const val SSO_OAUTH_PROVIDER = 1
    const val AUTOMATION_OAUTH_PROVIDER = 3

    private var defaultProviderType = SSO_OAUTH_PROVIDER

    @JvmStatic
    fun setDefaultOAuthProvider(providerType: Int) {
        defaultProviderType = providerType
    }

    @JvmStatic
    fun getOAuthProvider(): CreatorOAuthProvider {
        return if (defaultProviderType == AUTOMATION_OAUTH_PROVIDER) {
            AutomationOAuthProvider.INSTANCE
        } else {
            OAuthWithSSOImpl.INSTANCE
        }
    }

    @JvmStatic
    fun init(context: Context) {
        getOAuthProvider().init(context)
    }

    @JvmStatic
    fun isUserSignedIn(context: Context): Boolean = getOAuthProvider().isUserSignedIn(context)

    @JvmStatic
    fun setZohoUserFromUserData(context: Context) {
        getOAuthProvider().setZohoUserFromUserData(context)
    }

    /** Marks the sign-in as finished, so a restart does not show the sign-in screens again. */
    @JvmStatic
    fun setLoginComplete(context: Context) {
        context.getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putBoolean("IS_LOGIN_COMPLETED", true).apply()
    }

    /** The sign-in dialog's choice (IS_NEW_OAUTH_REDIRECT_URI) of the server's redirect page. */
    @JvmStatic
    fun isNewOAuthRedirectUri(context: Context): Boolean =
        context.getSharedPreferences("Login", Context.MODE_PRIVATE).getBoolean("IS_NEW_OAUTH_REDIRECT_URI", false)

    @JvmStatic
    fun getNewOAuthRedirectUri(context: Context): String = "https://" + ZOHOCreator.getCreatorServerDomain() + "/oauthmobileredirect"

    /**
     * The token now carries the app's whole current scope set (scopes), so every scope update
     * that AppAPIScopeEnhanceUtil checks for counts as done.
     */
    @JvmStatic
    fun setTokenEnhanced(context: Context, scopes: String?) {
        context.getSharedPreferences("Login", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_LOGGED_IN_WITH_SCOPES_ADDED_IN_V2_UPDATE", true)
            .putBoolean("IS_LOGGED_IN_WITH_V2_API_SCOPES", true)
            .putBoolean("IS_USER_LOGGED_IN_BOOKINGS_SCOPE", true)
            .putBoolean("IS_LOGGED_IN_WITH_SCOPES_ADDED_IN_CONNECTIONS_FEATURE", true)
            .putBoolean("IS_LOGGED_IN_WITH_STRATUS_SCOPE_FOR_AR_FEATURE", true)
            .putBoolean("IS_USER_LOGGED_IN_WITH_CUSTOM_API_SCOPES", true)
            .putBoolean("IS_USER_LOGGED_IN_FILES_SCOPES", true)
            .putBoolean("IS_USER_LOGGED_IN_STRATUS_FILES_OP_READ_SCOPES", true)
            .putBoolean("IS_USER_LOGGED_IN_WITH_AI_FEATURES_SCOPES", true)
            .putBoolean("IS_LOGGED_IN_WITH_MICS_SCOPES", true)
            .putBoolean("IS_LOGGED_IN_WITH_DELETE_SCOPE_ADDED_IN_CONNECTIONS_FEATURE", true)
            .putBoolean("IS_USER_LOGGED_IN_WITH_AI_SKILL_SCOPES", true)
            .apply()
    }
}
