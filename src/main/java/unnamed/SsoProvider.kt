package unnamed

import android.app.Activity
import android.content.Context

/**
 * What a single sign-on provider adds to [CrmRequestBuilder]: refreshing and re-asking for a
 * token, the sign-in dialog of an existing account, and what the provider supports.
 */
interface SsoProvider {

    fun refreshToken(context: Context, callback: LoadCallback, error: String?, retry: Boolean)

    fun signIn(activity: Activity, callback: SignInStatusListener, phoneOnly: Boolean)

    fun showSignInDialog(activity: HostActivity, callback: LoadCallback)

    fun supportsSignIn(): Boolean

    fun supportsLogout(): Boolean

    fun supportsAccountSwitch(context: Context): Boolean

    fun isReady(): Boolean
}
