/*
 * Implements the SDK as a process-wide singleton built on the application context. Browser sign-in
 * runs in a fixed order. First, presentLoginScreen or internalPresentSignUpScreen stores a random
 * state and starts ChromeTabActivity. Then handleRedirection checks the redirect's state against
 * it, decrypts the client secret on a worker thread, and exchangeCode trades the code for tokens,
 * fetches the user info and hands the user to an OauthLoginUserFetchListener. Users and tokens are
 * kept through DBHelper. The current user lives in a companion field and, by zuid, in preferences,
 * which init reads back. Callbacks sit in companion fields, and many results are posted to the
 * main thread through mainHandler or the Main dispatcher.
 */
package com.zoho.accounts.zohoaccounts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.FragmentActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zoho.accounts.zohoaccounts.listener.UpdateDeviceDetailListener
import com.zoho.accounts.zohoaccounts.mics.ButtonCallback
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

/**
 * The sign-in SDK: signs users in through the browser (the accounts server's mobile sign-in page,
 * in a custom tab) and back through the app's redirect URL, keeps the signed-in users and their
 * tokens, and hands out valid tokens.
 */
class IAMOAuth2SDKImpl private constructor(context: Context) : IAMOAuth2SDK() {

    /**
     * Holds the application context, so the singleton does not keep the activity that created it.
     */
    @JvmField
    var mContext: Context? = context.applicationContext

    /**
     * Used to post results from the worker threads started below back to the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** The activity hosting the sign-in tab while it is open. */
    @JvmField
    var chromeTabActivity: ChromeTabActivity? = null

    /** Set while the sign-in tab is open. */
    var loginInProgress: Boolean = false

    /**
     * Receives the SDK's non-fatal errors, when the app sets one.
     */
    fun interface IAMLogCallback {
        fun onLog(throwable: Throwable)
    }

    companion object {
        @Volatile
        private var instance: IAMOAuth2SDKImpl? = null

        /**
         * The JvmName annotations give Java callers currentUserDataValue accessors, which leaves
         * the name getCurrentUserData free for the plain static getter below.
         */
        @get:JvmName("currentUserDataValue")
        @set:JvmName("setCurrentUserDataValue")
        @JvmStatic
        var currentUserData: UserData? = null

        @JvmStatic
        var tokenCallback: IAMTokenCallback? = null

        @JvmStatic
        var enhanceTokenCallback: EnhanceTokenCallback? = null

        @JvmStatic
        var googleNativeSIgnInCallback: IAMTokenCallback? = null

        @JvmStatic
        var iamLogCallback: IAMLogCallback? = null

        @JvmStatic
        fun getCurrentUserData(): UserData? = currentUserData

        @JvmStatic
        fun getInstance(context: Context?): IAMOAuth2SDKImpl {
            // Double-checked locking: the volatile read returns an existing instance without
            // taking the lock. Only the first callers synchronize, and the check is repeated
            // inside the lock so that exactly one instance is built. The context must be non-null
            // on that first call and is ignored afterwards.
            val existing = instance
            if (existing != null) {
                return existing
            }
            synchronized(this) {
                if (instance == null) {
                    instance = IAMOAuth2SDKImpl(context!!)
                }
                return instance!!
            }
        }

        /**
         * Pairs with a null key or value are left out.
         */
        @JvmStatic
        fun appendParamMap(uri: Uri, params: Map<*, *>?): Uri {
            val builder = uri.buildUpon()
            // Values are added with toString. For example, params {a=1, b=null} append only a=1.
            params?.forEach { (key, value) ->
                if (key != null && value != null) {
                    builder.appendQueryParameter(key.toString(), value.toString())
                }
            }
            return builder.build()
        }

        /** Forgets the instance and the signed-in state kept in memory (the stores stay). */
        @JvmStatic
        fun reset() {
            // The companion fields googleNativeSIgnInCallback and iamLogCallback are left
            // unchanged.
            instance = null
            currentUserData = null
            tokenCallback = null
            enhanceTokenCallback = null
        }
    }

    // ---- configuration ----

    override fun init(scopes: String?, appName: String?, isCNSetup: Boolean) {
        val context = mContext!!
        val res = context.resources
        fun stringRes(name: String): String? {
            // Looks the string up by name in the app's own package. getIdentifier returns 0 when
            // the resource is absent, and that becomes null here instead of an exception.
            val id = res.getIdentifier(name, "string", context.packageName)
            return if (id != 0) res.getString(id) else null
        }
        init(stringRes("c_id"), appName, stringRes("iam_server_url"), stringRes("redir_url"), scopes, isCNSetup)
    }

    override fun init(clientId: String?, appName: String?, accountsBaseUrl: String?, redirectUrl: String?, scopes: String?, isCNSetup: Boolean) {
        val config = IAMConfig.getInstance()
        config.cid = clientId
        config.appName = appName
        // Surrounding whitespace is trimmed from the base URL; a null URL stays null.
        config.baseUrl = accountsBaseUrl?.trim()
        config.redirectUrl = redirectUrl
        config.initialScopes = scopes
        IAMConfig.Builder.getBuilder().setIsCNSetup(isCNSetup)
        // Restores the current user from the zuid saved by setCurrentUser. A stored zuid with no
        // database row sets currentUserData to null. With no stored zuid, the field keeps whatever
        // value it already had.
        val zuid = Util.getFromStoredPref(mContext, IAMConstants.KEY_CURRENT_ZUID)
        if (zuid != null) {
            currentUserData = DBHelper.getInstance(mContext).getUser(zuid)
        }
    }

    override fun getInitialScopes(): String? = IAMConfig.getInstance().initialScopes

    // ---- signing in ----

    override fun presentAccountChooser(activity: Activity, callback: IAMTokenCallback?) {
        // The callback is stored in the companion field before either branch runs, so later steps
        // of the chooser path and the sign-in path can both reach it.
        tokenCallback = callback
        val users = DBHelper.getInstance(mContext).getAllUsers()
        // The chooser needs a FragmentActivity for its fragment manager. With no stored users, or
        // with another kind of activity, the sign-in page opens directly with no extra parameters.
        if (users.isNotEmpty() && activity is FragmentActivity) {
            val params = Util.getParamMap(Util.getFromStoredPref(activity, "login_params"))
            AccountChooserBottomSheetDialog.newInstance(activity, callback, params)
                .show(activity.supportFragmentManager, "account_chooser")
        } else {
            presentLoginScreen(activity, callback, emptyMap())
        }
    }

    fun presentLoginScreen(activity: Activity, params: Map<String, String>) {
        // Reuses the callback stored by the most recent sign-in call.
        presentLoginScreen(activity, tokenCallback, params)
    }

    /**
     * Opens the accounts server's mobile sign-in page; the device's public key goes with it, so
     * the server can hand the client secret back encrypted.
     */
    override fun presentLoginScreen(context: Context, callback: IAMTokenCallback?, params: Map<String, String>?) {
        tokenCallback = callback
        callback?.onTokenFetchInitiated()
        CryptoUtil.generateKeyPairIfMissing(mContext)
        val extra = HashMap<String, String>()
        params?.let { extra.putAll(it) }
        // The key pair is made sure of first, so the public key can be read here. If none is
        // stored, ss_id is simply left out.
        PreferenceHelper.getSecureString(mContext, IAMConstants.PREF_PUBLICKEY)?.let { extra["ss_id"] = it }
        // Each call stores a new state that replaces the previous one, so only the redirect of the
        // most recently opened page passes the check in handleRedirection.
        extra["state"] = setAndGetStateForRedirection(context, -1)
        startChromeTabActivity(URLUtils.getIAMOAuthURL(context, extra), IAMConfig.getInstance().chromeTabColor, false)
    }

    fun internalPresentSignUpScreen(context: Context, callback: IAMTokenCallback?, customSignUpURL: String?, params: Map<String, String>?, cnURL: String?) {
        tokenCallback = callback
        callback?.onTokenFetchInitiated()
        // The China URL is used only when cnSetup is on and a cnURL is given. Otherwise the custom
        // URL is used, and failing that the base URL plus /register. For example, with cnSetup off
        // and both URLs given, customSignUpURL is chosen.
        val signUpUrl = when {
            IAMConfig.getInstance().cnSetup && cnURL != null -> cnURL
            customSignUpURL != null -> customSignUpURL
            else -> IAMConfig.getInstance().baseUrl + "/register"
        }
        val query = HashMap<String, String>()
        params?.let { query.putAll(it) }
        query["IAM_CID"] = IAMConfig.getInstance().cid ?: ""
        // serviceurl carries the OAuth sign-in URL built with a newly stored state, so any
        // redirect that follows must match this state.
        query["serviceurl"] = URLUtils.getIAMOAuthURL(context, mapOf("state" to setAndGetStateForRedirection(context, -1)))
        startChromeTabActivity(appendParamMap(Uri.parse(signUpUrl), query).toString(), IAMConfig.getInstance().chromeTabColor, false)
    }

    override fun presentWeChatLogin(context: Context, weChatAppId: String?, callback: IAMTokenCallback?) {
        tokenCallback = callback
        callback?.onTokenFetchInitiated()
        val api = WXAPIFactory.createWXAPI(context, weChatAppId, true)
        api.registerApp(weChatAppId)
        val request = SendAuth.Req()
        request.scope = "snsapi_userinfo"
        // The state is stored the same way as for the browser pages and travels in the auth
        // request's state field.
        request.state = setAndGetStateForRedirection(context, -1)
        api.sendReq(request)
    }

    /**
     * Opens the URL in a custom tab (the browser); the sign-in ends at the app's redirect URL,
     * which the app hands to handleRedirection.
     */
    fun startChromeTabActivity(url: String, color: Int, isFullScreen: Boolean) {
        val intent = Intent(mContext, ChromeTabActivity::class.java)
        intent.putExtra("com.zoho.accounts.url", url)
        intent.putExtra("com.zoho.accounts.url_for", ChromeTabActivity.DEFAULT_URL_FOR)
        // The URL already carries its state.
        intent.putExtra("com.zoho.accounts.url.state.parameter", false)
        // -1 is IAMConfig's default, meaning no colour was configured, so the extra is left out.
        if (color != -1) {
            intent.putExtra("com.zoho.accounts.color", color)
        }
        // NEW_TASK is required because mContext is the application context, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext!!.startActivity(intent)
    }

    override fun setAndGetStateForRedirection(context: Context, requestCode: Int): String {
        // Produces 32 hexadecimal characters: a random UUID with its hyphens removed. The
        // requestCode parameter is not used.
        val state = UUID.randomUUID().toString().replace("-", "")
        Util.storeToPref(context, IAMConstants.PARAM_STATE, state)
        return state
    }

    /**
     * Reads the redirect: an error goes to the token callback; a code (with the refresh token's
     * hash and the encrypted client secret) is exchanged for tokens, the user's info is fetched,
     * and the user is stored, made current and handed to the callback.
     */
    override fun handleRedirection(activity: Activity) {
        // Without redirect data the method returns at once, and the sign-in tab and
        // loginInProgress are left as they were.
        val data = activity.intent?.data ?: return
        // The browser came back: the sign-in tab closes without reporting a cancel.
        chromeTabActivity?.let {
            it.resultPending = false
            it.finish()
        }
        loginInProgress = false
        val error = data.getQueryParameter("error")
        if (error != null) {
            // An error parameter is reported before the state is checked.
            handleFailureTokenCallback(null, Util.getErrorCode(error))
            return
        }
        val expectedState = Util.getFromStoredPref(mContext, IAMConstants.PARAM_STATE)
        // The state must equal the one stored by the last present call. A missing stored state
        // also fails, so a redirect with no stored state is rejected with general_error.
        if (expectedState == null || expectedState != data.getQueryParameter(IAMConstants.PARAM_STATE)) {
            handleFailureTokenCallback(null, IAMErrorCodes.general_error)
            return
        }
        val code = data.getQueryParameter(IAMConstants.PARAM_CODE)
        val rtHash = data.getQueryParameter(IAMConstants.GTHASH_COOKIE_NAME)
        val encryptedSecret = data.getQueryParameter(IAMConstants.CSEC_COOKIE_NAME)
        val location = data.getQueryParameter(IAMConstants.PREF_LOCATION)
        // Falls back to the configured base URL when the redirect names no accounts server.
        val accountsServer = data.getQueryParameter(IAMConstants.PARAM_ACCOUNTS_SERVER) ?: IAMConfig.getInstance().baseUrl
        // The code, the hash and the encrypted secret must all be present; if any is missing,
        // nodata is reported with a trace that names them.
        if (code == null || rtHash == null || encryptedSecret == null) {
            val codes = IAMErrorCodes.nodata
            codes.setTrace(Throwable("code, gt_hash or gt_sec missing in the redirection"))
            mainHandler.post { handleFailureTokenCallback(null, codes) }
            return
        }
        // Decryption and the network calls run on a new thread. Any exception there, including a
        // null server at the !! below, is mapped to an error code and reported on the main thread.
        Thread {
            try {
                val clientSecret = CryptoUtil.decryptRsa(mContext, encryptedSecret)
                exchangeCode(code, rtHash, clientSecret, location, accountsServer!!)
            } catch (e: Exception) {
                val codes = Util.getErrorCode(e)
                mainHandler.post { handleFailureTokenCallback(null, codes) }
            }
        }.start()
    }

    private fun exchangeCode(code: String, rtHash: String, clientSecret: String, location: String?, accountsServer: String) {
        // The token request sends the decrypted client secret and the redirect's rt_hash together
        // with the code.
        val params = hashMapOf(
            "client_id" to (IAMConfig.getInstance().cid ?: ""),
            "client_secret" to clientSecret,
            "redirect_uri" to (IAMConfig.getInstance().redirectUrl ?: ""),
            "code" to code,
            "grant_type" to "authorization_code",
            "rt_hash" to rtHash
        )
        val response = NetworkingUtil.getInstance(mContext)!!
            .post(URLUtils.getIAMOAuthTokenURL(accountsServer), params, Util.getHeaderParam(mContext))
        // Every failure branch in this method returns before any user or token is stored.
        if (!response.isSuccess) {
            val codes = response.iamErrorCodes
            mainHandler.post { handleFailureTokenCallback(null, codes) }
            return
        }
        val body = response.response
        // Both tokens are required. Otherwise the body's error string, which may be absent,
        // chooses the error code.
        if (!body.has(IAMConstants.JSON_ACCESS_TOKEN) || !body.has(IAMConstants.JSON_REFERSH_TOKEN)) {
            val codes = Util.getErrorCode(body.optString(IAMConstants.JSON_ERROR, null))
            mainHandler.post { handleFailureTokenCallback(null, codes) }
            return
        }
        // The location-meta response header is Base64-decoded into a string. A missing header
        // gives an empty string.
        val locationMeta = response.headers?.get(IAMConstants.KEY_LOCATION_META)?.let {
            String(Base64.decode(it, Base64.DEFAULT))
        } ?: ""
        // The expiry is the current time plus expires_in, with no unit conversion; a missing
        // expires_in gives the current time. For example, expires_in 3600000 at time T gives
        // T+3600000.
        val expiry = System.currentTimeMillis() + body.optLong(IAMConstants.JSON_EXPIRES_IN)
        // The new token is tagged with the configured initial scopes, not with scopes taken from
        // the response.
        val accessToken = InternalIAMToken(body.optString(IAMConstants.JSON_ACCESS_TOKEN), expiry, initialScopes)
        val userInfo = callToFetchUserInfo(accessToken.token, accountsServer)
        // Null when NetworkingUtil provides no instance or no response; this is reported as
        // NETWORK_ERROR.
        if (userInfo == null) {
            mainHandler.post { handleFailureTokenCallback(null, IAMErrorCodes.NETWORK_ERROR) }
            return
        }
        // The redirect's location is passed as the user's location. The listener receives the
        // refresh token, the access token, the client secret and the decoded location meta.
        setUserInfoFetched(
            userInfo, false, location,
            OauthLoginUserFetchListener(this, locationMeta, body.optString(IAMConstants.JSON_REFERSH_TOKEN), accessToken, clientSecret, "Others"),
            accountsServer
        )
    }

    fun callToFetchUserInfo(accessToken: String, baseURL: String): IAMNetworkResponse? {
        val headers = Util.getHeaderParam(mContext)
        // The user-info request is authorized with the fresh access token behind the OAuth prefix.
        headers[IAMConstants.AUTHORIZATION_HEADER] = IAMConstants.OAUTH_PREFIX + accessToken
        return NetworkingUtil.getInstance(mContext)?.get(URLUtils.getUserInfoURL(baseURL), headers)
    }

    /**
     * Builds the user from a user info response; the listener hears the user or the error.
     */
    fun setUserInfoFetched(model: IAMNetworkResponse, ssoAccount: Boolean, uMeta: String?, userFetchListener: UserData.UserFetchListener, baseURL: String?) {
        if (!model.isSuccess) {
            val codes = model.iamErrorCodes
            // The response's exception becomes the trace on the shared error constant before the
            // listener hears it.
            codes.setTrace(model.exception)
            userFetchListener.onFailed(codes)
            return
        }
        val info = model.response
        // A response carrying an error, or lacking ZUID, fails with the code for its error string.
        if (info.has(IAMConstants.JSON_ERROR) || !info.has("ZUID")) {
            userFetchListener.onFailed(Util.getErrorCode(info.optString(IAMConstants.JSON_ERROR, null)))
            return
        }
        // Only ZUID, Email and Display_Name are read from the response. The scopes are the
        // configured initial scopes, and the base URL is the one passed in.
        val user = UserData(
            info.optString("ZUID"), info.optString("Email"), info.optString("Display_Name"), ssoAccount, uMeta,
            initialScopes, baseURL, true, "0", false, false
        )
        userFetchListener.onSuccess(user)
    }

    override fun fetchUserInfo(accessToken: String, location: String?, accountsBaseURL: String): UserData {
        val response = callToFetchUserInfo(accessToken, accountsBaseURL) ?: throw Exception(IAMErrorCodes.NETWORK_ERROR.name)
        // setUserInfoFetched calls the listener before it returns, so result or failure is set by
        // the time they are read. A failure throws an Exception whose message is the code's name,
        // general_error if none was given.
        var result: UserData? = null
        var failure: IAMErrorCodes? = null
        setUserInfoFetched(response, false, location, object : UserData.UserFetchListener {
            override fun onSuccess(userData: UserData) {
                result = userData
            }

            override fun onFailed(iamErrorCodes: IAMErrorCodes) {
                failure = iamErrorCodes
            }
        }, accountsBaseURL)
        return result ?: throw Exception((failure ?: IAMErrorCodes.general_error).name)
    }

    /**
     * Stores the signed-in user with its tokens and client secret, makes it current and hands
     * the access token to the callback on the main thread.
     */
    fun checkAddAndLoginUser(userData: UserData, refreshToken: String, accessToken: InternalIAMToken, clientSecret: String, callback: IAMTokenCallback?, urlFor: String?) {
        val db = DBHelper.getInstance(mContext)
        // The user row is written before its tokens. The refresh token and client secret get
        // expiry -1, and the client secret is stored without scopes.
        db.updateOrAddUser(userData)
        db.saveToken(userData.zuid, DBHelper.TYPE_REFRESH_TOKEN, refreshToken, accessToken.scopes, -1)
        db.saveToken(userData.zuid, DBHelper.TYPE_ACCESS_TOKEN, accessToken.token, accessToken.scopes, accessToken.expiry)
        db.saveToken(userData.zuid, DBHelper.TYPE_CLIENT_SECRET, clientSecret, null, -1)
        // The user becomes current, in memory and in the stored zuid, before the posted callback
        // runs.
        setCurrentUser(userData)
        val token = IAMToken(accessToken)
        mainHandler.post {
            // Flows whose urlFor is GSignIn or GSignUp report to the Google native sign-in
            // callback instead of the token callback.
            if (urlFor == "GSignIn" || urlFor == "GSignUp") {
                notifyGoogleNativeSignIn(token)
            } else {
                sendTokenToApp(userData, token, LoginUserCallback(callback, userData, this))
            }
        }
    }

    fun handleFailureTokenCallback(urlFor: String?, errorCode: IAMErrorCodes) {
        HandleFailureTokenCallbackTask(urlFor, errorCode).invoke()
    }

    // ---- the signed-in user ----

    override fun getCurrentUser(): UserData? = currentUserData

    override fun setCurrentUser(user: UserData?) {
        currentUserData = user
        // The zuid is persisted so that init can restore the user after a restart; a null user
        // clears it.
        Util.storeToPref(mContext, IAMConstants.KEY_CURRENT_ZUID, user?.zuid)
    }

    override fun setCurrentUser(zuid: String?) {
        setCurrentUser(zuid?.let { DBHelper.getInstance(mContext).getUser(it) })
    }

    fun updateActiveUser(user: UserData) {
        setCurrentUser(user)
    }

    fun clearCurrentUser() {
        // The cast selects the UserData overload, because a bare null would match both
        // setCurrentUser overloads.
        setCurrentUser(null as UserData?)
    }

    /**
     * The accounts server's page where the user manages the account.
     */
    fun getManageAccountsIntent(activity: Context?): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(URLUtils.getBaseUrl(activity, currentUserData)))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    override fun isUserSignedIn(): Boolean {
        // Signed in means there is a current user whose row still exists in the database. A
        // deleted row reads as signed out even while currentUserData is set.
        val user = currentUserData ?: return false
        return DBHelper.getInstance(mContext).getUser(user.zuid) != null
    }

    override fun addUser(user: UserData) {
        DBHelper.getInstance(mContext).updateOrAddUser(user)
    }

    override fun addAccessToken(zuid: String, scopes: String?, accessToken: String, expiry: Long) {
        DBHelper.getInstance(mContext).saveToken(zuid, DBHelper.TYPE_ACCESS_TOKEN, accessToken, scopes, expiry)
    }

    override fun setRefreshToken(zuid: String, refreshToken: String, scopes: String?) {
        DBHelper.getInstance(mContext).saveToken(zuid, DBHelper.TYPE_REFRESH_TOKEN, refreshToken, scopes, -1)
    }

    override fun setClientSecret(zuid: String, clientSecret: String) {
        DBHelper.getInstance(mContext).saveToken(zuid, DBHelper.TYPE_CLIENT_SECRET, clientSecret, null, -1)
    }

    fun addWebTempToken(zuid: String, tempToken: String, expiry: Long) {
        DBHelper.getInstance(mContext).saveToken(zuid, DBHelper.TYPE_WEB_TEMP_TOKEN, tempToken, null, expiry)
    }

    override fun setLocationMeta(locationMeta: JSONArray?) {
        Util.storeToPref(mContext, IAMConstants.KEY_LOCATION_META, locationMeta?.toString())
    }

    override fun refreshSSOUserDB() {
        val db = DBHelper.getInstance(mContext)
        // Mirrors the device's SSO account. With none there, every stored SSO user and its tokens
        // are deleted; otherwise that user is added or updated.
        val ssoUser = AccountsHandler.getInstance(mContext).getSSOUserFrom(IAMConstants.IAM_ACC_MAN_TYPE)
        if (ssoUser == null) {
            db.deleteSSOUser()
        } else {
            db.updateOrAddUser(ssoUser)
        }
    }

    fun loginUserWithVerification(activity: Activity, zuid: String, callback: IAMTokenCallback?) {
        val user = DBHelper.getInstance(mContext).getUser(zuid)
        if (user == null) {
            callback?.onTokenFetchFailed(IAMErrorCodes.no_user)
            return
        }
        // The user becomes current before the token fetch, and stays current even if the fetch
        // fails.
        updateActiveUser(user)
        AccountsHandler.getInstance(mContext).internalGetToken(user, false, false, LoginUserCallback(callback, user, this))
    }

    // ---- tokens ----

    override fun getToken(user: UserData?): IAMToken {
        // This blocking fetch does not run on the main thread; there it returns a token whose
        // status is main_thread_exception.
        if (Util.isMainThread()) {
            return IAMToken(IAMErrorCodes.main_thread_exception)
        }
        return AccountsHandler.getInstance(mContext).internalGetToken(user, false, false, false)
    }

    override fun getToken(user: UserData?, callback: IAMTokenCallback?) {
        callback?.onTokenFetchInitiated()
        // Launched on the Main dispatcher, so runInternalGetToken starts on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            runInternalGetToken(user, AccountsHandler.getInstance(mContext), callback)
        }
    }

    override fun getTokenFromBG(user: UserData?): IAMToken =
        AccountsHandler.getInstance(mContext).internalGetToken(user, false, false, false)

    /**
     * A valid token needs status OK and a non-null token string; its expiry is not checked here.
     */
    override fun isValidToken(token: IAMToken?): Boolean =
        token != null && token.status == IAMErrorCodes.OK && token.token != null

    override fun handleInvalidToken(user: UserData?, token: IAMToken, callback: IAMTokenCallback?) {
        callback?.onTokenFetchFailed(token.status)
    }

    /**
     * The headers that authorize a request as the user, or a map carrying "header_error" when
     * no token could be had.
     */
    fun getNewHeader(user: UserData?): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        val token = getTokenFromBG(user)
        if (isValidToken(token)) {
            headers[IAMConstants.AUTHORIZATION_HEADER] = IAMConstants.OAUTH_PREFIX + token.token
        } else {
            // On failure the map carries header_error with the status name instead of an
            // Authorization header. For example, status no_user gives header_error=no_user.
            headers["header_error"] = token.status.name
        }
        return headers
    }

    fun sendTokenToApp(user: UserData?, token: IAMToken, callback: IAMTokenCallback?) {
        if (token.status == IAMErrorCodes.OK) {
            // A successful token for a different user also makes that user current before the
            // callback hears it.
            if (user != null && currentUserData?.zuid != user.zuid) {
                setCurrentUser(user)
            }
            callback.invokeTokenFetchComplete(token)
        } else {
            callback?.onTokenFetchFailed(token.status)
        }
    }

    fun sendTokenToApp(token: IAMToken, callback: EnhanceTokenCallback) {
        notifyEnhanceTokenToApp(token, callback)
    }

    fun notifyEnhanceTokenToApp(token: IAMToken, callback: EnhanceTokenCallback) {
        if (token.status == IAMErrorCodes.OK) {
            callback.onTokenFetchComplete(token)
        } else {
            callback.onTokenFetchFailed(token)
        }
    }

    /**
     * Adds the app's sign-in scopes to the user's token; the device's push token goes with the
     * request when there is one.
     */
    override fun enhanceToken(fcmToken: String?, user: UserData, callback: EnhanceTokenCallback) {
        enhanceTokenCallback = callback
        callback.onTokenFetchInitiated()
        GlobalScope.launch(Dispatchers.IO) {
            // The existing token is read on the IO dispatcher. An invalid one is reported back on
            // Main as the failed token itself, so its status carries the reason.
            val existing = getTokenFromBG(user)
            if (!isValidToken(existing)) {
                launch(Dispatchers.Main) { callback.onTokenFetchFailed(existing) }
                return@launch
            }
            // Asks for the configured initial scopes, or an empty string when none are set.
            // fcmToken is not passed on from here.
            enhanceScopeAfterDeviceVerified(this@IAMOAuth2SDKImpl, user, existing, initialScopes ?: "", callback)
        }
    }

    fun sendActivatedTokenToApp(fcmToken: String?, handshakeId: String?, res: IAMNetworkResponse?) {
        val callback = tokenCallback
        // A failure chooses its code in this order: the body's error string, then the response's
        // own code, then NETWORK_ERROR when there is no response at all.
        if (res == null || !res.isSuccess || res.response.has(IAMConstants.JSON_ERROR)) {
            val codes = res?.response?.optString(IAMConstants.JSON_ERROR, null)?.let { Util.getErrorCode(it) }
                ?: res?.iamErrorCodes ?: IAMErrorCodes.NETWORK_ERROR
            callback?.onTokenFetchFailed(codes)
            return
        }
        val user = currentUserData
        // On success the current user's stored access token is returned, not a token from this
        // response. With no current user or no stored token, no_user is reported.
        val stored = user?.let { DBHelper.getInstance(mContext).getToken(it.zuid, DBHelper.TYPE_ACCESS_TOKEN) }
        if (stored != null) {
            callback?.onTokenFetchComplete(IAMToken(stored))
        } else {
            callback?.onTokenFetchFailed(IAMErrorCodes.no_user)
        }
    }

    // ---- the auth token of older app versions ----

    override fun getOAuthTokenForAuthToken(appName: String, authToken: String, accountsBaseURL: String, callback: IAMTokenCallback) {
        tokenCallback = callback
        callback.onTokenFetchInitiated()
        // The fetch and the storing of its result both run on a new thread, through the two tasks
        // chained below.
        Thread { OAuthTokenForAuthTokenFetch(this, appName, authToken, accountsBaseURL, callback).invoke() }.start()
    }

    fun getOAuthTokenFromAuthToken(appName: String, authToken: String, accountsBaseURL: String, callback: IAMTokenCallback) {
        val response = FetchOAuthTokenFromAuthTokenTask(this, accountsBaseURL, appName, authToken).invoke()
        SetOAuthTokenFromAuthTokenTask(this, response, accountsBaseURL, callback).invoke()
    }

    fun callToFetchOAuthTokenFromAuthToken(accountsBaseURL: String, appName: String, authToken: String): IAMNetworkResponse {
        return NetworkingUtil.getInstance(mContext)!!
            .post(URLUtils.getAuthToOAuthURL(mContext, authToken, appName), HashMap(), Util.getHeaderParam(mContext))
    }

    fun setOAuthTokenFromAuthToken(response: IAMNetworkResponse, accountsBaseURL: String, callback: IAMTokenCallback) {
        if (!response.isSuccess) {
            val codes = response.iamErrorCodes
            mainHandler.post { callback.onTokenFetchFailed(codes) }
            return
        }
        val body = response.response
        // This exchange expects rt_token instead of the refresh-token key used by exchangeCode.
        // The client secret is read from the body under the same name the redirect uses.
        if (!body.has(IAMConstants.JSON_ACCESS_TOKEN) || !body.has("rt_token")) {
            val codes = Util.getErrorCode(body.optString(IAMConstants.JSON_ERROR, null))
            mainHandler.post { callback.onTokenFetchFailed(codes) }
            return
        }
        val expiry = System.currentTimeMillis() + body.optLong(IAMConstants.JSON_EXPIRES_IN)
        val accessToken = InternalIAMToken(body.optString(IAMConstants.JSON_ACCESS_TOKEN), expiry, initialScopes)
        val userInfo = callToFetchUserInfo(accessToken.token, accountsBaseURL)
        if (userInfo == null) {
            mainHandler.post { callback.onTokenFetchFailed(IAMErrorCodes.NETWORK_ERROR) }
            return
        }
        setUserInfoFetched(userInfo, false, null, object : UserData.UserFetchListener {
            override fun onSuccess(userData: UserData) {
                // The user is stored and made current with no urlFor, so the result goes to the
                // token callback rather than the Google one.
                checkAddAndLoginUser(userData, body.optString("rt_token"), accessToken, body.optString(IAMConstants.CSEC_COOKIE_NAME), callback, null)
            }

            override fun onFailed(iamErrorCodes: IAMErrorCodes) {
                mainHandler.post { callback.onTokenFetchFailed(iamErrorCodes) }
            }
        }, accountsBaseURL)
    }

    // ---- device details ----

    fun launchSync(iamToken: IAMToken) {
        // Returns without syncing when no context is held.
        val context = mContext ?: return
        GlobalScope.launch(Dispatchers.IO) {
            launchSyncAndHandle(AccountsHandler.getInstance(context), context, iamToken, this@IAMOAuth2SDKImpl)
        }
    }

    fun handleIAMNetWorkResponse(context: Context, response: IAMNetworkResponse?, iamToken: IAMToken) {
        handleUpdatedDeviceDetailResponse(response, DeviceDetailsUpdateListener(context, iamToken, this))
    }

    fun handleUpdatedDeviceDetailResponse(response: IAMNetworkResponse?, callback: UpdateDeviceDetailListener) {
        // Checks run in this order: no response, a failed request, then an error in the body. Only
        // when all pass does onSuccess receive the body's JSON text.
        when {
            response == null -> callback.onFailure(IAMErrorCodes.NETWORK_ERROR)
            !response.isSuccess -> callback.onFailure(response.iamErrorCodes)
            response.response.has(IAMConstants.JSON_ERROR) ->
                callback.onFailure(Util.getErrorCode(response.response.optString(IAMConstants.JSON_ERROR)))
            else -> callback.onSuccess(response.response.toString())
        }
    }

    // ---- signing out ----

    /**
     * Revokes the user's refresh token on the server, then removes the user and its tokens here;
     * when the server could not be told, nothing is removed and the listener hears a failure.
     */
    fun logoutAndRemove(user: UserData, listener: OnLogoutListener?) {
        Thread {
            // Revocation runs on a new thread. Only if it succeeds are the user and its tokens
            // deleted, and the current user cleared when it was this user.
            val revoked = AccountsHandler.getInstance(mContext).revokeRefreshToken(user)
            if (revoked) {
                DBHelper.getInstance(mContext).removeUser(user.zuid)
                if (currentUserData?.zuid == user.zuid) {
                    clearCurrentUser()
                }
            }
            // The listener hears the outcome on the main thread, after the deletion.
            mainHandler.post {
                if (revoked) listener?.onLogoutSuccess() else listener?.onLogoutFailed()
            }
        }.start()
    }

    override fun logoutAndRemoveCurrentUser(listener: OnLogoutListener?) {
        val user = currentUserData
        // With no current user nothing is revoked, and the listener hears a failure at once on the
        // calling thread.
        if (user == null) {
            listener?.onLogoutFailed()
            return
        }
        logoutAndRemove(user, listener)
    }

    // ---- the user's data centre ----

    /**
     * The accounts server of the data centre named location, from the location list the server
     * sent; defaultURL when the list does not name it.
     */
    override fun transformURL(locationMeta: JSONArray?, location: String?, defaultURL: String?): String? {
        if (locationMeta == null || location == null) {
            return defaultURL
        }
        for (i in 0 until locationMeta.length()) {
            val entry = locationMeta.optJSONObject(i) ?: continue
            // Entries are matched on their location field. For example, location L with an entry
            // {location: L, server_url: S} returns S. An entry for L without server_url returns
            // defaultURL.
            if (location == entry.optString("location")) {
                return entry.optString("server_url", defaultURL)
            }
        }
        return defaultURL
    }

    /**
     * Moves a URL of any data centre's domain to the domain of the current user's data centre.
     */
    override fun transformURL(url: String?): String? {
        val user = currentUserData ?: return url
        val meta = user.locationMeta ?: return url
        // The target domain is the basedomain of the meta entry whose location equals the user's
        // location. If no entry matches, the URL is returned unchanged.
        val userDomain = (0 until meta.length()).mapNotNull { meta.optJSONObject(it) }
            .firstOrNull { it.optString("location") == user.location }?.optString("basedomain") ?: return url
        val uri = Uri.parse(url) ?: return url
        val host = uri.host ?: return url
        for (i in 0 until meta.length()) {
            val baseDomain = meta.optJSONObject(i)?.optString("basedomain") ?: continue
            // The first meta domain that ends the host is replaced by the user's domain, keeping
            // the part of the host before it. For example, host x.D1 with user domain D2 becomes
            // x.D2.
            if (baseDomain.isNotEmpty() && host.endsWith(baseDomain)) {
                val newHost = host.substring(0, host.length - baseDomain.length) + userDomain
                // The port is added back only when the URL had one; the path and query carry over
                // through buildUpon.
                return uri.buildUpon().encodedAuthority(newHost + if (uri.port != -1) ":" + uri.port else "").build().toString()
            }
        }
        return url
    }

    // ---- in-app notifications (MICS) ----

    override fun initializeMicsNotification(activity: AppCompatActivity, language: String, user: UserData, view: WebView?, buttonCallback: ButtonCallback?, callback: IAMTokenCallback?) {
        val handler = MicsHandler.getInstance(activity.applicationContext)
        // When checkForPayLoadExpiry returns true, the payload stored for the user is shown with
        // the view and button callback. Otherwise a fresh payload is fetched and stored, and the
        // view and button callback are not passed.
        if (handler.checkForPayLoadExpiry(user)) {
            handler.showStoredData(activity, user, handler.getPayLoadFromDB(user), callback, view, buttonCallback)
        } else {
            handler.fetchAndStoreData(activity, language, user, callback)
        }
    }
}
