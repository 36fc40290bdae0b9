/*
 * Adapts the IAMOAuth2SDK sign-in client to the app's CrmRequestBuilder and SsoProvider
 * interfaces. It sets the client up from string resources and the current accounts host, then
 * drives sign-in, token fetch, refresh and logout through it, turning IAMErrorCodes into
 * SignInFailure values. State lives in the object's fields: configure and initializeDefaults write
 * clientId and customDomain, and initialize, getServerUrl and loadSignupOptions read them. Once
 * configure has run, initializeDefaults does nothing, and initialize picks the migration flag from
 * customDomain, so the outcome depends on which setup ran first. Most callback flows report back
 * on the UI thread, but showSignInDialog and signOutAsync pass the SDK callbacks straight through.
 */
package com.zoho.creator.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.zoho.accounts.zohoaccounts.AccountChooserBottomSheetDialog
import com.zoho.accounts.zohoaccounts.CountryCode
import com.zoho.accounts.zohoaccounts.DataCenter
import com.zoho.accounts.zohoaccounts.IAMConfig
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import unnamed.ApiException
import unnamed.DataCenterUrl
import unnamed.CreatorApiClient
import unnamed.CrmRequestBuilder
import unnamed.CrmScopeStatus
import unnamed.CoroutineFailure
import unnamed.HostActivity
import unnamed.AccessTokenResponse
import unnamed.LoadCallback
import unnamed.LoginSession
import unnamed.LogoutListener
import unnamed.ReauthCallback
import unnamed.ServerType
import unnamed.SignInFailure
import unnamed.FormUtils
import unnamed.HtmlRenderer
import unnamed.SsoProvider
import unnamed.SignInStatusListener

object OAuthLoginProvider : CrmRequestBuilder, SsoProvider {

    override fun initializeDefaults(context: Context) {
        // Only configure sets initialized, so once configure has run this default setup returns at
        // once and never overwrites the host-specific client id, URL and scope.
        if (initialized) return
        val sso = IAMOAuth2SDK.getInstance(context)
        val appName = context.resources.getString(R.string.ui_label_appname)
        val resContext = context.applicationContext
        // getIdentifier returns 0 when no string resource has that name; the client id and IAM URL
        // then go to init as null rather than throwing.
        val clientIdRes = resContext.resources.getIdentifier("c_id", "string", resContext.packageName)
        val defaultClientId = if (clientIdRes != 0) resContext.resources.getString(clientIdRes) else null
        val iamUrlRes = resContext.resources.getIdentifier("iam_server_url", "string", resContext.packageName)
        val iamUrl = if (iamUrlRes != 0) resContext.resources.getString(iamUrlRes) else null
        val redirRes = resContext.resources.getIdentifier("redir_url", "string", resContext.packageName)
        sso.init(
            defaultClientId,
            appName,
            iamUrl,
            resContext.resources.getString(redirRes),
            SCOPE,
            false
        )
        IAMConfig.Builder.getBuilder().isMigratedFromV2(true)
        customDomain = false
        // The field is filled before loadSignupOptions because that method builds the signup URL
        // from clientId.
        clientId = context.resources.getString(R.string.c_id)
        loadSignupOptions(context)
    }

    override fun initialize(application: Application, bypass: Boolean) {
        // bypassAuth also makes getServerUrl hand URLs back unchanged.
        bypassAuth = bypass
        // Both a bypass and an ordinary host mark the app as migrated; only a custom domain, which
        // configure sets for the local or intranet accounts hosts, turns the flag off.
        if (bypass) {
            IAMConfig.Builder.getBuilder().isMigratedFromV2(true)
        } else if (customDomain) {
            IAMConfig.Builder.getBuilder().isMigratedFromV2(false)
        } else {
            IAMConfig.Builder.getBuilder().isMigratedFromV2(true)
        }
    }

    override fun configure(activity: ContextWrapper) {
        var serverIamUrl = CreatorApiClient.scheme + "://"
        var isLocal = false
        var isCSEZ = false
        val clientId: String
        val accountsHost = CreatorApiClient.accountsHost
        var scope = SCOPE

        // The accounts host picks the client id. On the devbox host the local id is used and
        // CreatorApiClient.scheme is kept. On the intranet host the CSEZ id and the smaller
        // CSEZ_SCOPE are used. Any other host gets the production id and an https scheme. For
        // example, a host containing the intranet name gives scheme + "://" + host together with
        // CSEZ_SCOPE.
        if (accountsHost.contains("signin.devbox.example", false)) {
            clientId = activity.resources.getString(R.string.c_id_local)
            isLocal = true
        } else if (accountsHost.contains("signin.intranet.example", false)) {
            clientId = activity.resources.getString(R.string.c_id_csez)
            scope = CSEZ_SCOPE
            isCSEZ = true
        } else {
            clientId = activity.resources.getString(R.string.c_id)
            serverIamUrl = "https://"
        }

        // This is set before init runs, so a later initializeDefaults is skipped even if something
        // below throws.
        initialized = true
        serverIamUrl += accountsHost
        val prefs = activity.getSharedPreferences("Login", Context.MODE_PRIVATE)
        // Unless the Login preferences hold IS_NEW_OAUTH_REDIRECT_URI as true, the redirect comes
        // from the redir_url resource.
        val isNewOAuth = prefs.getBoolean("IS_NEW_OAUTH_REDIRECT_URI", false)
        val redirUri = if (isNewOAuth) {
            "https://creator.zoho.com/oauthmobileredirect"
        } else {
            activity.resources.getString(R.string.redir_url)
        }

        IAMOAuth2SDK.getInstance(activity).init(
            clientId,
            activity.resources.getString(R.string.ui_label_appname),
            serverIamUrl,
            redirUri,
            scope,
            false
        )

        if (isNewOAuth) {
            // Overrides the redirect URL kept in the shared auth config
            try {
                // The redirect is written into the private redirectUrl field of IAMConfig's static
                // instance by reflection. If either field name is missing or access is refused,
                // the stack trace is only printed and the config keeps what init stored.
                val authConfigClass = IAMConfig::class.java
                val defaultField = authConfigClass.getDeclaredField("instance")
                defaultField.isAccessible = true
                val defaultConfig = defaultField.get(null)
                val redirField = authConfigClass.getDeclaredField("redirectUrl")
                redirField.isAccessible = true
                redirField.set(defaultConfig, redirUri)
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }

        // The local val shadows the field, so the assignment goes through this; loadSignupOptions
        // below reads the field.
        this.clientId = clientId

        // Local and intranet hosts get a single country option built from serverIamUrl with the
        // global label, typed LOCAL and not migrated. Every other host gets the live options from
        // loadSignupOptions.
        if (isLocal || isCSEZ) {
            customDomain = true
            IAMConfig.Builder.getBuilder().isMigratedFromV2(false)
            val countries = ArrayList<DataCenterUrl>()
            countries.add(DataCenterUrl(DataCenter(serverIamUrl, R.string.loginscreen_label_global, CountryCode.COM, null), null, null))
            IAMOAuth2SDK.getInstance(activity).setCountryOptions(countries, ServerType.LOCAL)
        } else {
            customDomain = false
            IAMConfig.Builder.getBuilder().isMigratedFromV2(true)
            loadSignupOptions(activity)
        }
    }

    override fun ensureInitialized(context: Context?) {
    }

    override fun getServerUrl(context: Context, serverUrl: String?): String? {
        // With bypass on, the URL is returned as given. Otherwise only a signed-in user gets the
        // SDK-transformed URL, and everyone else gets null, which callers must handle.
        if (bypassAuth) return serverUrl
        val sso = IAMOAuth2SDK.getInstance(context)
        val u = sso.currentUser
        return if (u != null && u.isSignedIn) {
            sso.transformURL(serverUrl)
        } else {
            null
        }
    }

    override fun signOutAsync(context: Context, callback: LogoutListener) {
        val sso = IAMOAuth2SDK.getInstance(context)
        // Only a completed sign-out is passed on.
        val adapter = object : IAMOAuth2SDK.OnLogoutListener {
            override fun onLogoutSuccess() = callback.onLogoutSuccess()
            override fun onLogoutFailed() {}
        }
        // With no current user there is no logout call, so the callback is never invoked.
        val u = sso.currentUser
        if (u != null) {
            sso.logoutAndRemoveCurrentUser(adapter)
        }
    }

    /**
     * The token of the AccessTokenResponse that fetchToken returns; null when it returns a SignInFailure.
     */
    override suspend fun getAccessToken(context: Context): String? {
        val result = fetchToken(context)
        return (result as? AccessTokenResponse)?.token
    }

    /**
     * The result is an AccessTokenResponse when a token string came back, or a SignInFailure mapped from
     * the token status. If neither is available, CoroutineFailure(NO_TOKEN_RECEIVED) is thrown.
     * This fails with an NPE if there is no current user.
     */
    override suspend fun fetchToken(context: Context): Any {
        val sso = IAMOAuth2SDK.getInstance(context)
        val u = sso.currentUser!!
        // The token comes from getTokenFromBG for the current user. When it holds a token string,
        // the result carries an Authorization header made of a fixed prefix, a space and that
        // string.
        val token = sso.getTokenFromBG(u)
        val resultToken = token?.token
        if (resultToken != null) {
            return AccessTokenResponse(resultToken, hashMapOf("Authorization" to "Zoho-oauthtoken $resultToken"))
        }
        // A token object with no string but with a status is mapped through mapAuthError. A null
        // token, or one without a status, falls through to the throw.
        if (token != null) {
            val status = token.status
            if (status != null) {
                return mapAuthError(status)
            }
        }
        throw CoroutineFailure(CrmScopeStatus.NO_TOKEN_RECEIVED)
    }

    override fun retryToken(context: Context, callback: LoadCallback, error: String?) {
        // A retry is just a refresh with retry set to false.
        refreshToken(context, callback, error, false)
    }

    override fun refreshToken(context: Context, callback: LoadCallback, error: String?, retry: Boolean) {
        // Any non-null error, even an empty one, ends at once with NOT_HANDLED on the caller's
        // thread, and no token request is made.
        if (error != null) {
            callback.onError(SignInFailure.NOT_HANDLED)
            return
        }
        val sso = IAMOAuth2SDK.getInstance(context.applicationContext)
        val u = sso.currentUser
        val mainHandler = Handler(Looper.getMainLooper())
        // onLoading is queued on the main looper before the token is asked for, so it runs ahead
        // of any result delivered through mainHandler.
        mainHandler.post { callback.onLoading() }
        sso.getToken(u, object : IAMTokenCallback() {
            override fun onTokenFetchComplete(token: IAMToken) {
                // onComplete and onError are posted to the main looper whatever thread the SDK
                // calls back on.
                mainHandler.post { callback.onComplete() }
            }

            override fun onTokenFetchFailed(errorCode: IAMErrorCodes) {
                mainHandler.post { callback.onError(mapAuthError(errorCode)) }
            }
        })
    }

    override fun handleRedirect(activity: HandleRedirectActivity) {
        val sso = IAMOAuth2SDK.getInstance(activity.applicationContext)
        // The redirect activity is handed to the SDK, which finishes the browser-based sign-in it
        // started.
        sso.handleRedirection(activity)
    }

    override fun signIn(activity: Activity, callback: SignInStatusListener, phoneOnly: Boolean) {
        // When no FirebaseApp is set up, the messaging token is never asked for and sign-in starts
        // straight away with a null token.
        if (FirebaseApp.getApps(activity).isEmpty()) {
            startSignIn(activity, null, callback, phoneOnly)
        } else {
            // Sign-in starts either way, with the push token when it came back.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                startSignIn(activity, if (task.isSuccessful) task.result else null, callback, phoneOnly)
            }
        }
    }

    fun startSignIn(activity: Activity, token: String?, callback: SignInStatusListener, phoneOnly: Boolean) {
        val instance = IAMOAuth2SDK.getInstance(activity)
        val u = instance.currentUser
        val deviceVerifier = callback
        // The listener is marked active before any check. Every path below ends in
        // completionCallback, so setActive(false) always follows.
        deviceVerifier.setActive(true)
        // When there is no current user, this is reported below through the completion callback.
        // The result reaches the listener on the UI thread, loading turned off first.
        val completionCallback = ReauthCallback { errorCode ->
            activity.runOnUiThread {
                deviceVerifier.setActive(false)
                // OK resets the listener. Any other code is mapped twice, first by mapAuthError
                // and then by AuthManager.mapTokenError, and the result is attached. For example,
                // no_user becomes INVALID_TOKEN before AuthManager maps it.
                if (errorCode == IAMErrorCodes.OK) deviceVerifier.reset() else deviceVerifier.attach(AuthManager.mapTokenError(mapAuthError(errorCode)))
            }
        }
        val sso = instance
        // A missing user or one who is not signed in is reported as no_user, and no token request is made.
        if (u == null || !u.isSignedIn) {
            completionCallback.notifyResult(IAMErrorCodes.no_user)
        } else {
            sso.getToken(u, object : IAMTokenCallback() {
                override fun onTokenFetchComplete(token: IAMToken) = completionCallback.notifyResult(IAMErrorCodes.OK)

                override fun onTokenFetchFailed(errorCode: IAMErrorCodes) = completionCallback.notifyResult(errorCode)
            })
        }
    }

    override fun startLogin(activity: SplashScreen, resourceLoadListener: LoadCallback, token: String?) {
        // Reports the sign-in to the splash's listener on the UI thread. The login scopes are
        // written before the listener hears of success; a refresh-token limit opens the
        // token-limit screen instead of failing.
        val callback = object : IAMTokenCallback() {
            override fun onTokenFetchInitiated() {
                activity.runOnUiThread { resourceLoadListener.onLoading() }
            }

            override fun onTokenFetchComplete(token: IAMToken) {
                // The login scopes are written on the SDK's callback thread, before onComplete is
                // posted to the UI thread.
                FormUtils.writeLoginScopes(activity)
                activity.runOnUiThread { resourceLoadListener.onComplete() }
            }

            override fun onTokenFetchFailed(errorCode: IAMErrorCodes) {
                activity.runOnUiThread {
                    if (IAMErrorCodes.refresh_token_limit_reached == errorCode) {
                        // Request code 5000 sends the result to the splash's onActivityResult.
                        // resourceLoadListener hears nothing in this case.
                        activity.startActivityForResult(Intent(activity, OAuthTokenExceedHandleActivity::class.java), 5000)
                    } else {
                        resourceLoadListener.onError(mapAuthError(errorCode))
                    }
                }
            }
        }
        // A non-null token is rejected before the account chooser opens, so only a null token
        // leads to an interactive sign-in.
        if (token != null) {
            resourceLoadListener.onError(SignInFailure.AUTHTOKEN_INVALIDATED)
            return
        }
        val sso = IAMOAuth2SDK.getInstance(activity.applicationContext)
        // A splash that is closing signs nobody in.
        if (activity.isFinishing) {
            resourceLoadListener.onError(SignInFailure.NOT_HANDLED)
            return
        }
        sso.presentAccountChooser(activity, callback)
    }

    override fun signInWithCallback(activity: HostActivity, callback: LoadCallback, email: String?) {
        val sso = object : IAMTokenCallback() {
            override fun onTokenFetchComplete(token: IAMToken) {
                FormUtils.writeLoginScopes(activity)
                activity.runOnUiThread { callback.onComplete() }
            }

            override fun onTokenFetchFailed(errorCode: IAMErrorCodes) {
                activity.runOnUiThread { callback.onError(mapAuthError(errorCode)) }
            }
        }
        val sso2 = IAMOAuth2SDK.getInstance(activity.applicationContext)
        // A non-null email is rejected at once with AUTHTOKEN_INVALIDATED and no login screen. A
        // null email opens the login screen with the callback built above, which writes the login
        // scopes before onComplete.
        if (email != null) {
            callback.onError(SignInFailure.AUTHTOKEN_INVALIDATED)
        } else {
            sso2.presentLoginScreen(activity, sso, null)
        }
    }

    override fun showSignInDialog(activity: HostActivity, callback: LoadCallback) {
        val sdk = IAMOAuth2SDK.getInstance(activity)
        // The non-null assertion throws when nobody is signed in, and this happens before the
        // finishing check below.
        val u = sdk.currentUser!!
        val accountActionTask = object : IAMTokenCallback() {
            // Unlike the other flows, these results reach the callback on whatever thread the SDK
            // uses, without runOnUiThread.
            override fun onTokenFetchComplete(token: IAMToken) = callback.onComplete()

            override fun onTokenFetchFailed(errorCode: IAMErrorCodes) = callback.onError(mapAuthError(errorCode))
        }
        sdk.setCurrentUser(u)
        // If the activity is closing, the task is completed at once as cancelled.
        if (activity.isFinishing) {
            callback.onError(mapAuthError(IAMErrorCodes.user_cancelled))
            return
        }
        val dialog = AccountChooserBottomSheetDialog.newInstance(activity, accountActionTask, null)
        dialog.show(activity.getSupportFragmentManager(), "")
    }

    override fun supportsSignIn(): Boolean = true

    override fun supportsLogout(): Boolean = true

    override fun isUserSignedIn(context: Context): Boolean {
        val u = IAMOAuth2SDK.getInstance(context).currentUser
        // A missing user counts as not signed in.
        return u?.isSignedIn ?: false
    }

    override fun supportsAccountSwitch(context: Context): Boolean = true

    override fun isReady(): Boolean = true

    override fun initSession(context: Context) {
        val u = IAMOAuth2SDK.getInstance(context).currentUser
        val emails = ArrayList<String>()
        // The email, displayName and zuid must all be non-null or a NullPointerException escapes.
        // Only an ApiException from the LoginSession constructor is caught and logged, and
        // LoginSession.currentInstance is then left as it was.
        emails.add(u!!.email!!)
        try {
            LoginSession.currentInstance = LoginSession(u.displayName!!, "", u.zuid!!, emails)
        } catch (e: ApiException) {
            Log.e("SSO OAuth Provider", e.message!!)
        }
    }

    fun loadSignupOptions(context: Context) {
        val countries = ArrayList<DataCenterUrl>()
        // The hostname comes from the domain resolver's choice for CreatorApiClient.creatorDomain,
        // with a fixed default host when it returns null. The clientId field is embedded as the
        // IAM_CID query value.
        val domain = CreatorApiClient.domainResolver.validateAndSelect(CreatorApiClient.creatorDomain)
        val hostname = domain?.hostname ?: "zoho.com"
        val signupUrl = "https://$hostname/creator/signup.html?ismobilesignup=true&IAM_CID=${clientId}"
        // Only the global data center gets a signup URL. China and UAE are offered for sign-in
        // with no signup link.
        countries.add(DataCenterUrl(DataCenter.GLOBAL, signupUrl, HashMap<String, String>()))
        countries.add(DataCenterUrl(DataCenter.CHINA, null, HashMap<String, String>()))
        countries.add(DataCenterUrl(DataCenter.UAE, null, HashMap<String, String>()))
        IAMOAuth2SDK.getInstance(context).setCountryOptions(countries, ServerType.LIVE)
    }

    /**
     * Error codes that are not listed map to NOT_HANDLED. For every result, code and description
     * are overwritten with the name and description of the IAMErrorCodes. For example, user_cancelled
     * gives USER_CANCELLED with code "user_cancelled".
     */
    @JvmStatic
    fun mapAuthError(error: IAMErrorCodes): SignInFailure {
        val result = when (error) {
            IAMErrorCodes.user_cancelled -> SignInFailure.USER_CANCELLED
            IAMErrorCodes.NETWORK_ERROR -> SignInFailure.NETWORK_ERROR
            // Three different SDK codes collapse into INVALID_TOKEN, so callers can tell them
            // apart only by the errorCode written below.
            IAMErrorCodes.no_user, IAMErrorCodes.INVALID_OAUTHTOKEN, IAMErrorCodes.invalid_mobile_code -> SignInFailure.INVALID_TOKEN
            IAMErrorCodes.refresh_token_limit_reached -> SignInFailure.REFRESH_TOKEN_LIMIT_REACHED
            IAMErrorCodes.one_auth_token_fetch_failure -> SignInFailure.ONE_AUTH_TOKEN_FETCH_FAILURE
            IAMErrorCodes.unconfirmed_user -> SignInFailure.UNCONFIRMED_USER
            IAMErrorCodes.invalid_authtoken -> SignInFailure.AUTHTOKEN_INVALIDATED
            IAMErrorCodes.scope_already_enhanced -> SignInFailure.SCOPE_ALREADY_ENHANCED
            IAMErrorCodes.scope_enhancement_failed -> SignInFailure.SCOPE_ENHANCEMENT_FAILED
            IAMErrorCodes.main_thread_exception -> SignInFailure.NETWORK_ON_MAIN_THREAD
            IAMErrorCodes.access_denied -> SignInFailure.ACCESS_DENIED
            IAMErrorCodes.seamless_enhance_failed -> SignInFailure.SEAMLESS_SCOPE_ENHANCEMENT_FAILED
            else -> SignInFailure.NOT_HANDLED
        }
        result.errorCode = error.name
        result.errorDescription = error.description
        // The SDK code's trace is exposed as the failure's throwable.
        result.throwable = error.trace
        return result
    }

    /**
     * Set only by configure; it makes initializeDefaults a no-op.
     */
    var initialized = false
    /**
     * Set by initialize and read by getServerUrl.
     */
    var bypassAuth = false
    /**
     * Written by configure and initializeDefaults, and read by initialize to choose the migration
     * flag.
     */
    var customDomain = false
    /**
     * Written by configure and initializeDefaults, and read by loadSignupOptions for the signup
     * URL.
     */
    var clientId: String? = null

    /**
     * The comma-separated scope list given to init by initializeDefaults and by configure for
     * every host except the intranet one.
     */
    private const val SCOPE = "ZohoCreator.meta.ALL,ZohoCreator.data.ALL,ZohoCreator.zwafencryption.CREATE,ZohoCreator.connection.ALL,ZohoCreator.aiskill.execute,ZohoCreator.chat.ALL,ZohoCheckout.fullaccess.ALL,ZohoFlow.services.READ,ZohoCRM.modules.READ,ZohoCRM.users.READ,zohocontacts.userphoto.READ,ZohoContacts.contactapi.READ,aaaserver.profile.READ,Stratus.stratusop.READ,Stratus.fileop.READ,ZohoFiles.files.READ,ZohoCreator.customapi.EXECUTE,ZohoCreator.ai.application.CREATE,ZohoCreator.ai.application.READ,sheetapp.ConvertAPI.READ,mi.mobilemessages.read,mi.mobilemessages.update,ZohoDirectory.OrgsIntegration.CREATE,ZohoDirectory.Applications.CREATE,ZohoDirectory.Orgs.READ,ZohoOne.OrgsIntegration.CREATE,ZohoOne.Applications.CREATE,ZohoOne.Orgs.READ,PlatformAI.organizations.all,ZohoCreator.application.ALL"

    /** The scopes the app signs in with (the application's configuration hands them on). */
    val signInScopes: String get() = SCOPE

    /** The smaller scope set signed in with on the internal accounts server. */
    const val CSEZ_SCOPE = "ZohoCreator.meta.ALL,ZohoCreator.data.ALL,ZohoCreator.zwafencryption.CREATE,aaaserver.profile.READ,ZohoCreator.ai.application.CREATE,ZohoCreator.ai.application.READ,sheetapp.ConvertAPI.READ,ZohoFiles.files.READ,ZohoCreator.connection.ALL,ZohoCheckout.fullaccess.ALL,ZohoCreator.application.ALL"
}
