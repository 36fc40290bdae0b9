package unnamed

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.zoho.creator.app.HandleRedirectActivity
import com.zoho.creator.app.SplashScreen

/**
 * The app's sign-in provider, held by FormUtils (getProvider/selectProvider): single sign-on
 * through the sign-in SDK (com.zoho.creator.app.OAuthLoginProvider) or the automation login with a
 * fixed server and user (com.zoho.creator.app.AutomationAuthProvider). The splash starts the
 * sign-in with [startLogin]; every API call gets its token through [getAccessToken]/[fetchToken].
 */
interface CrmRequestBuilder {

    /** Reads the provider's default settings (client id, accounts server, redirect) from resources. */
    fun initializeDefaults(context: Context)

    /** Chooses the sign-in mode before login; [bypass] skips the account server's sandbox choice. */
    fun initialize(application: Application, bypass: Boolean)

    /** Sets the provider up for the accounts host the app is configured with. */
    fun configure(activity: ContextWrapper)

    fun ensureInitialized(context: Context?)

    /** The server URL for the signed-in user's data centre. */
    fun getServerUrl(context: Context, serverUrl: String?): String?

    /** Signs the current user out; the callback hears onLogoutSuccess. */
    fun signOutAsync(context: Context, callback: LogoutListener)

    /** The access token of the signed-in user, or null. */
    suspend fun getAccessToken(context: Context): String?

    /** The token with its headers, or the sign-in failure that stopped it. */
    suspend fun fetchToken(context: Context): Any?

    fun retryToken(context: Context, callback: LoadCallback, error: String?)

    /** Hands the sign-in redirect (the browser's answer) to the provider. */
    fun handleRedirect(activity: HandleRedirectActivity)

    /** Signs a user in from the splash; [token] is an old auth token to migrate, or null. */
    fun startLogin(activity: SplashScreen, listener: LoadCallback, token: String?)

    fun signInWithCallback(activity: HostActivity, callback: LoadCallback, email: String?)

    fun isUserSignedIn(context: Context): Boolean

    /**
     * A user whose account is not yet confirmed is asked for a token again (the sign-in SDK shows
     * the confirmation first); the token, or null when none came back.
     */
    suspend fun handleUnconfirmedUser(context: Context): Any? = getAccessToken(context)

    fun isGuestUser(context: Context): Boolean = false

    /** Whether the device is online, so a sign-in or token request can reach the server. */
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** Builds the session (LoginSession.current) of the signed-in user. */
    fun initSession(context: Context)
}
