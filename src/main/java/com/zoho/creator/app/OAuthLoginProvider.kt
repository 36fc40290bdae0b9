package com.zoho.creator.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import com.zoho.creator.ui.base.DeviceVerificationWrapper
import unnamed.ActionCallback2
import unnamed.AccountAuthListener
import unnamed.AccountActionTask
import unnamed.ActivityEventForwarder
import unnamed.ApiException
import unnamed.AppRuntime
import unnamed.AuthCallback
import unnamed.AuthConfig
import unnamed.AuthError
import unnamed.ContextLauncherHolder
import unnamed.CountryOption
import unnamed.CreatorApiClient
import unnamed.CrmRequestBuilder
import unnamed.CrmScopeStatus
import unnamed.CoroutineFailure
import unnamed.DelegatingAdapter2
import unnamed.DomainType
import unnamed.ErrorCallback
import unnamed.HostActivity
import unnamed.HttpResponse
import unnamed.LoadCallback
import unnamed.LoadRunnable
import unnamed.LoginSession
import unnamed.MultiRoleHolder
import unnamed.MultiTypeHolder
import unnamed.ReauthCallback
import unnamed.ResourceLoadListener2
import unnamed.ResourceType
import unnamed.ServerType
import unnamed.SignInFailure
import unnamed.SplashTokens
import unnamed.SsoLoginManager
import unnamed.StringUtils
import unnamed.HtmlRenderer
import unnamed.SsoProvider

object OAuthLoginProvider : CrmRequestBuilder, SsoProvider {

    override fun initializeDefaults(context: Context) {
        // This is skipped after configure has run, so the host-specific setup made there always
        // takes priority over these defaults.
        if (initialized) return
        val sso = HtmlRenderer.getInstance(context) as SsoLoginManager
        // Fails fast when the application instance is not set up yet
        AppRuntime.instance
        val appName = context.resources.getString(R.string.ui_label_appname)
        val resContext = sso.context
        // The client id and IAM URL are looked up by name, and a missing resource (id 0) becomes
        // null. The redirect lookup has no such guard: getString is called even when the id is 0.
        val clientIdRes = resContext.resources.getIdentifier("c_id", ResourceType.string.name, resContext.packageName)
        val defaultClientId = if (clientIdRes != 0) resContext.resources.getString(clientIdRes) else null
        val iamUrlRes = resContext.resources.getIdentifier("iam_server_url", "string", resContext.packageName)
        val iamUrl = if (iamUrlRes != 0) resContext.resources.getString(iamUrlRes) else null
        val redirRes = resContext.resources.getIdentifier("redir_url", "string", resContext.packageName)
        sso.setup(
            defaultClientId,
            appName,
            iamUrl,
            resContext.resources.getString(redirRes),
            SCOPE
        )
        AuthConfig.n.sandbox = true
        customDomain = false
        clientId = context.resources.getString(R.string.c_id)
        loadSignupOptions(context)
    }

    /**
     * Sandbox stays true unless auth is not bypassed and a custom domain was chosen by configure.
     * Bypass always forces sandbox on.
     */
    override fun initialize(application: Application, bypass: Boolean) {
        bypassAuth = bypass
        if (bypass) {
            AuthConfig.n.sandbox = true
        } else if (customDomain) {
            AuthConfig.n.sandbox = false
        } else {
            AuthConfig.n.sandbox = true
        }
    }

    override fun configure(activity: ContextWrapper) {
        var serverIamUrl = CreatorApiClient.accountsScheme + "://"
        // Fails fast when the application instance is not set up yet
        AppRuntime.instance
        var isLocal = false
        var isCSEZ = false
        val clientId: String
        val accountsHost = CreatorApiClient.accountsHost
        var scope = SCOPE

        if (StringUtils.contains(accountsHost, "signin.devbox.example", false)) {
            clientId = activity.resources.getString(R.string.c_id_local)
            isLocal = true
        } else if (StringUtils.contains(accountsHost, "signin.intranet.example", false)) {
            clientId = activity.resources.getString(R.string.c_id_csez)
            AppRuntime.instance
            scope = "ZohoCreator.meta.ALL,ZohoCreator.data.ALL,ZohoCreator.zwafencryption.CREATE,aaaserver.profile.READ,ZohoCreator.ai.application.CREATE,ZohoCreator.ai.application.READ,sheetapp.ConvertAPI.READ,ZohoFiles.files.READ,ZohoCreator.connection.ALL,ZohoCheckout.fullaccess.ALL,ZohoCreator.application.ALL"
            isCSEZ = true
        } else {
            clientId = activity.resources.getString(R.string.c_id)
            serverIamUrl = "https://"
        }

        // This is set before setup runs, so a later initializeDefaults call returns early. That
        // keeps the configuration chosen here from being overwritten by the resource-based
        // defaults.
        initialized = true
        serverIamUrl += accountsHost
        val prefs = activity.getSharedPreferences("Login", Context.MODE_PRIVATE)
        val isNewOAuth = prefs.getBoolean("IS_NEW_OAUTH_REDIRECT_URI", false)
        val redirUri = if (isNewOAuth) {
            "https://creator.zoho.com/oauthmobileredirect"
        } else {
            activity.resources.getString(R.string.redir_url)
        }

        HtmlRenderer.getInstance(activity).setup(
            clientId,
            activity.resources.getString(R.string.ui_label_appname),
            serverIamUrl,
            redirUri,
            scope
        )

        if (isNewOAuth) {
            // Overrides the redirect URL kept in the shared auth config
            try {
                val authConfigClass = AuthConfig::class.java
                val defaultField = authConfigClass.getDeclaredField("n")
                defaultField.isAccessible = true
                val defaultConfig = defaultField.get(null)
                val redirField = authConfigClass.getDeclaredField("b")
                redirField.isAccessible = true
                redirField.set(defaultConfig, redirUri)
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }

        this.clientId = clientId

        // Dev box and intranet hosts get a single country option built from serverIamUrl, and
        // sandbox is turned off. Live hosts get the signup list from loadSignupOptions instead.
        if (isLocal || isCSEZ) {
            customDomain = true
            AuthConfig.n.sandbox = false
            val countries = ArrayList<CountryOption>()
            countries.add(CountryOption(com.zoho.accounts.zohoaccounts.s(serverIamUrl, R.string.loginscreen_label_global, DomainType.COM, null), null, null))
            HtmlRenderer.getInstance(activity).setCountryOptions(countries, ServerType.LOCAL)
        } else {
            customDomain = false
            AuthConfig.n.sandbox = true
            loadSignupOptions(activity)
        }
    }

    override fun ensureInitialized(context: Context) {
        AppRuntime.instance
    }

    /**
     * When auth is bypassed, the given URL is returned unchanged. Otherwise the result is null
     * unless a current user exists and its r flag is set.
     */
    override fun getServerUrl(context: Context, serverUrl: String?): String? {
        if (bypassAuth) return serverUrl
        val sso = HtmlRenderer.getInstance(context) as SsoLoginManager
        val u = SsoLoginManager.currentUser
        return if (u != null && u.r) {
            sso.buildServerUrl(u, serverUrl)
        } else {
            null
        }
    }

    override fun fetchUser(context: Context, callback: MultiTypeHolder) {
        val sso = HtmlRenderer.getInstance(context) as SsoLoginManager
        val adapter = DelegatingAdapter2(callback, 2)
        val u = SsoLoginManager.currentUser
        if (u != null) {
            sso.fetchUserAccount(u, adapter)
        }
    }

    /**
     * Because fetchToken returns an HttpResponse or a SignInFailure, never a String, this cast can
     * produce null.
     */
    override suspend fun getAccessToken(context: Context): String? {
        val result = fetchToken(context)
        return result as? String
    }

    /**
     * The result is an HttpResponse when a token string came back, or a SignInFailure mapped from
     * the token status. If neither is available, CoroutineFailure(NO_TOKEN_RECEIVED) is thrown.
     * This fails with an NPE if there is no current user.
     */
    override suspend fun fetchToken(context: Context): Any {
        val sso = HtmlRenderer.getInstance(context)
        HtmlRenderer.getInstance(context)
        val u = SsoLoginManager.currentUser!!
        val token = sso.getToken(u)
        val resultToken = token?.token
        if (resultToken != null) {
            return HttpResponse(resultToken, token.toHeaders())
        }
        if (token != null) {
            val status = token.status
            if (status != null) {
                return mapAuthError(status)
            }
        }
        throw CoroutineFailure(CrmScopeStatus.NO_TOKEN_RECEIVED)
    }

    override fun retryToken(context: Context, callback: LoadCallback, error: String?) {
        refreshToken(context, callback, error, false)
    }

    /**
     * When an error string is passed in, the callback is failed with NOT_HANDLED and no refresh is
     * attempted.
     */
    override fun refreshToken(context: Context, callback: LoadCallback, error: String?, retry: Boolean) {
        if (error != null) {
            callback.onError(SignInFailure.NOT_HANDLED)
            return
        }
        val sso = HtmlRenderer.getInstance(context.applicationContext)
        val u = SsoLoginManager.currentUser
        val mainHandler = Handler(Looper.getMainLooper())
        // The LoadRunnable is queued on the main looper before the async listener is registered,
        // so it runs ahead of any result delivered through mainHandler.
        mainHandler.post(LoadRunnable(callback, 0))
        val reauthCallback = ActionCallback2(mainHandler, callback, context, this, 15)
        FirebaseMessaging.c().e().a(
            AccountAuthListener(sso, u, reauthCallback, retry, 1)
        )
    }

    override fun handleRedirect(activity: HandleRedirectActivity) {
        val sso = HtmlRenderer.getInstance(activity.applicationContext)
        sso.handleRedirect(activity)
    }

    /**
     * With no saved splash tokens, sign-in starts right away with a null token. Otherwise the work
     * is handed to an async listener first.
     */
    override fun signIn(activity: Activity, callback: MultiRoleHolder, phoneOnly: Boolean) {
        if (SplashTokens.load().isEmpty()) {
            startSignIn(activity, null, callback, phoneOnly)
        } else {
            FirebaseMessaging.c().e().a(
                AccountAuthListener(this, activity, callback, phoneOnly)
            )
        }
    }

    fun startSignIn(activity: Activity, token: String?, callback: MultiRoleHolder, phoneOnly: Boolean) {
        val instance = HtmlRenderer.getInstance(activity)
        HtmlRenderer.getInstance(activity.applicationContext)
        val u = SsoLoginManager.currentUser
        val deviceVerifier = callback.owner as DeviceVerificationWrapper
        deviceVerifier.update(true)
        // This throws an NPE when there is no current user. Note that this happens after the
        // device verifier has already been updated.
        u!!
        val completionCallback: ReauthCallback = MultiTypeHolder(activity, callback, this, 27)
        val sso = instance as SsoLoginManager
        // A user whose r flag is false is reported as not signed in, and no token request is made.
        if (!u.r) {
            completionCallback.notifyResult(AuthError.user_not_signed_in)
        } else {
            sso.requestTokenAsync(u, token, completionCallback, phoneOnly)
        }
    }

    override fun selectAccount(activity: SplashScreen, resourceLoadListener: ResourceLoadListener2, token: String?) {
        val callback = ActivityEventForwarder(activity, resourceLoadListener, this, 1)
        // A non-null token is rejected as AUTHTOKEN_INVALIDATED before any callback is registered.
        if (token != null) {
            resourceLoadListener.onError(SignInFailure.AUTHTOKEN_INVALIDATED)
            return
        }
        val sso = HtmlRenderer.getInstance(activity.applicationContext) as SsoLoginManager
        // The callback is stored before the isFinishing check, so it stays pending even when the
        // activity is closing.
        SsoLoginManager.pendingCallback = callback
        if (activity.isFinishing) {
            callback.bindParams(AuthError.activity_closing)
            return
        }
        if (com.zoho.accounts.zohoaccounts.q.a(activity)) {
            com.zoho.accounts.zohoaccounts.q.p(activity, ContextLauncherHolder(sso, activity, callback, 18))
        } else {
            sso.showAccountChooser(activity, callback)
        }
    }

    override fun signInWithCallback(activity: HostActivity, callback: ErrorCallback, email: String?) {
        val sso = ActivityEventForwarder(activity, callback, this, 2)
        val sso2 = HtmlRenderer.getInstance(activity.applicationContext)
        // Any non-null email fails with AUTHTOKEN_INVALIDATED. Only a null email starts the login
        // flow.
        if (email != null) {
            callback.onError(SignInFailure.AUTHTOKEN_INVALIDATED)
        } else {
            (sso2 as SsoLoginManager).startLoginFlow(activity, sso)
        }
    }

    override fun showSignInDialog(activity: HostActivity, callback: AuthCallback) {
        HtmlRenderer.getInstance(activity)
        val u = SsoLoginManager.currentUser!!
        val accountActionTask = AccountActionTask(callback, this)
        // The task is registered as the pending callback before the finishing check. If the
        // activity is closing, it is completed at once with activity_closing.
        SsoLoginManager.pendingCallback = accountActionTask
        SsoLoginManager.setCurrentUser(u)
        if (activity.isFinishing) {
            accountActionTask.bindParams(AuthError.activity_closing)
            return
        }
        val dialog = com.zoho.accounts.zohoaccounts.g()
        dialog.x1 = accountActionTask
        dialog.y1 = u
        dialog.show(activity.getSupportFragmentManager(), "")
    }

    override fun supportsSignIn(): Boolean = true

    override fun supportsLogout(): Boolean = true

    override fun isLoggedIn(context: Context): Boolean {
        HtmlRenderer.getInstance(context)
        val u = SsoLoginManager.currentUser
        return u?.r ?: false
    }

    override fun supportsAccountSwitch(context: Context): Boolean = true

    override fun isReady(): Boolean = true

    /**
     * This throws an NPE if there is no current user or if its f, i or h value is null. An
     * ApiException from the LoginSession constructor is logged, and current is left unchanged.
     */
    override fun initSession(context: Context) {
        HtmlRenderer.getInstance(context)
        val u = SsoLoginManager.currentUser
        val emails = ArrayList<String>()
        emails.add(u!!.f!!)
        try {
            LoginSession.current = LoginSession(u.i!!, "", u.h!!, emails)
        } catch (e: ApiException) {
            Log.e("SSO OAuth Provider", e.message!!)
        }
    }

    fun loadSignupOptions(context: Context) {
        val countries = ArrayList<CountryOption>()
        // When the creator domain cannot be resolved, the host falls back to zoho.com. clientId is
        // read as it is at call time, so it must be assigned first or the URL will contain "null".
        // In initializeDefaults this runs after clientId is set.
        val domain = CreatorApiClient.domainResolver.resolve(CreatorApiClient.creatorDomain)
        val hostname = domain?.hostname ?: "zoho.com"
        val signupUrl = "https://$hostname/creator/signup.html?ismobilesignup=true&IAM_CID=${clientId}"
        countries.add(CountryOption(com.zoho.accounts.zohoaccounts.s.e, signupUrl, HashMap<String, String>()))
        countries.add(CountryOption(com.zoho.accounts.zohoaccounts.s.f, null, HashMap<String, String>()))
        countries.add(CountryOption(com.zoho.accounts.zohoaccounts.s.g, null, HashMap<String, String>()))
        HtmlRenderer.getInstance(context).setCountryOptions(countries, ServerType.LIVE)
    }

    /**
     * Error codes that are not listed map to NOT_HANDLED. For every result, code and description
     * are overwritten with the name and description of the AuthError. For example, user_cancelled
     * gives USER_CANCELLED with code "user_cancelled".
     */
    fun mapAuthError(error: AuthError): SignInFailure {
        val result = when (error) {
            AuthError.user_cancelled -> SignInFailure.USER_CANCELLED
            AuthError.NETWORK_ERROR -> SignInFailure.NETWORK_ERROR
            AuthError.no_user, AuthError.INVALID_OAUTHTOKEN, AuthError.invalid_mobile_code -> SignInFailure.INVALID_TOKEN
            AuthError.refresh_token_limit_reached -> SignInFailure.REFRESH_TOKEN_LIMIT_REACHED
            AuthError.one_auth_token_fetch_failure -> SignInFailure.ONE_AUTH_TOKEN_FETCH_FAILURE
            AuthError.unconfirmed_user -> SignInFailure.UNCONFIRMED_USER
            AuthError.invalid_authtoken -> SignInFailure.AUTHTOKEN_INVALIDATED
            AuthError.scope_already_enhanced -> SignInFailure.SCOPE_ALREADY_ENHANCED
            AuthError.scope_enhancement_failed -> SignInFailure.SCOPE_ENHANCEMENT_FAILED
            AuthError.main_thread_exception -> SignInFailure.NETWORK_ON_MAIN_THREAD
            AuthError.access_denied -> SignInFailure.ACCESS_DENIED
            AuthError.seamless_enhance_failed -> SignInFailure.SEAMLESS_SCOPE_ENHANCEMENT_FAILED
            else -> SignInFailure.NOT_HANDLED
        }
        result.code = error.name
        result.description = error.description
        return result
    }

    /**
     * This state lives in a singleton object, so it is shared by every caller for the life of the
     * process.
     */
    var initialized = false
    var bypassAuth = false
    var customDomain = false
    var clientId: String? = null

    private const val SCOPE = "ZohoCreator.meta.ALL,ZohoCreator.data.ALL,ZohoCreator.zwafencryption.CREATE,ZohoCreator.connection.ALL,ZohoCreator.aiskill.execute,ZohoCreator.chat.ALL,ZohoCheckout.fullaccess.ALL,ZohoFlow.services.READ,ZohoCRM.modules.READ,ZohoCRM.users.READ,zohocontacts.userphoto.READ,ZohoContacts.contactapi.READ,aaaserver.profile.READ,Stratus.stratusop.READ,Stratus.fileop.READ,ZohoFiles.files.READ,ZohoCreator.customapi.EXECUTE,ZohoCreator.ai.application.CREATE,ZohoCreator.ai.application.READ,sheetapp.ConvertAPI.READ,mi.mobilemessages.read,mi.mobilemessages.update,ZohoDirectory.OrgsIntegration.CREATE,ZohoDirectory.Applications.CREATE,ZohoDirectory.Orgs.READ,ZohoOne.OrgsIntegration.CREATE,ZohoOne.Applications.CREATE,ZohoOne.Orgs.READ,PlatformAI.organizations.all,ZohoCreator.application.ALL"
}
