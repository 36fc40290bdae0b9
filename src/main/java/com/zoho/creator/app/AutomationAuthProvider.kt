/*
 * Supplies access tokens for an automation account whose URL and user name are stored in the
 * "Login" shared preferences. initializeDefaults reads those settings and decides whether the user
 * counts as signed in. getAccessToken serves the cached token, reloading it from preferences when
 * memory is empty and calling fetchAuthToken once it has expired. fetchAuthToken stores the token,
 * its times and the client-server clock gap in both fields and preferences, and signOutAsync
 * clears both. Most other interface methods do nothing or return fixed values.
 */
package com.zoho.creator.app

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject
import com.zoho.creator.framework.utils.BasicNameValuePair
import unnamed.ApiException
import unnamed.AppHelper
import unnamed.CreatorApiClient
import unnamed.CrmRequestBuilder
import unnamed.HostActivity
import unnamed.HtmlRenderer
import unnamed.LoadCallback
import unnamed.LoginSession
import unnamed.LogoutListener

class AutomationAuthProvider : CrmRequestBuilder {

    private var configured = false
    private var automationUrl: String? = null
    private var automationUserName: String? = null
    private var authToken: String? = null
    private var tokenGeneratedTime = 0L
    private var tokenExpiryTime = 0L
    private var clientServerTimeGap = 0L

    override fun initialize(application: Application, flag: Boolean) {
    }

    override suspend fun getAccessToken(context: Context): String? {
        // Memory is reloaded from preferences only when it holds no token, so a fresh instance, or
        // one reset by initializeDefaults, picks up the last stored token.
        if (this.authToken == null || this.authToken!!.length == 0) {
            val sharedPreferences = context.getSharedPreferences("Login", 0)
            this.authToken = sharedPreferences.getString("automationAuthtoken", null)
            this.tokenGeneratedTime = sharedPreferences.getLong("automationTokenGeneratedTime", 0)
            this.tokenExpiryTime = sharedPreferences.getLong("automationTokenExpiryTime", 0)
            this.clientServerTimeGap = sharedPreferences.getLong("automationClientServerTimeGap", 0)
        }
        val authToken: String?
        // The expiry time is server time, shifted here by the client-server gap
        if (System.currentTimeMillis() > this.tokenExpiryTime + this.clientServerTimeGap) {
            // With nothing stored, expiry and gap are both 0, so any current time passes the check
            // and a new token is fetched. Example: expiry 10:00 server time with the client 2
            // minutes ahead (gap +120000 ms) keeps the cached token until the client clock passes
            // 10:02.
            authToken = fetchAuthToken(context)
        } else {
            authToken = this.authToken
        }

        return authToken
    }

    override fun handleRedirect(activity: HandleRedirectActivity) {
    }

    override suspend fun fetchToken(context: Context): Any? {
        return null
    }

    override fun initSession(context: Context) {
        try {
            // Installs a session with empty fields as the current one; an ApiException raised here
            // is logged, not rethrown.
            LoginSession.currentInstance = LoginSession("", "", "", ArrayList<String>(1))
        } catch (exception: ApiException) {
            val tag = "Automation AuthProvider"
            val message = exception.message
            Log.e(tag, message!!)
        }
    }

    override fun getServerUrl(context: Context, str: String?): String? {
        return str
    }

    override fun isUserSignedIn(context: Context): Boolean {
        // Signed in means only that initializeDefaults found a URL and user name, not that a token
        // exists.
        return this.configured
    }

    override fun isGuestUser(context: Context): Boolean {
        return false
    }

    override fun signInWithCallback(parentActivity: HostActivity, listener: LoadCallback, filePath: String?) {
        TODO("Not yet implemented")
    }

    override fun configure(context: ContextWrapper) {
    }

    override fun signOutAsync(context: Context, callback: LogoutListener) {
        this.authToken = null
        this.tokenGeneratedTime = 0
        this.tokenExpiryTime = 0
        this.clientServerTimeGap = 0
        this.automationUserName = null
        this.automationUrl = null
        this.configured = false
        // The same four keys that getAccessToken reads are removed here, so a later call cannot
        // reload the old token.
        context.getSharedPreferences("Login", 0).edit().remove("automationAuthtoken").remove("automationTokenGeneratedTime").remove("automationTokenExpiryTime").remove("automationClientServerTimeGap").apply()
        callback.onLogoutSuccess()
    }

    override fun retryToken(context: Context, loadCallback: LoadCallback, resource: String?) {
        // Reports completion at once without fetching a token.
        loadCallback.onComplete()
    }

    override fun ensureInitialized(context: Context?) {
        // Fails if the creator instance has not been initialized yet
        HtmlRenderer.instance!!
    }

    override fun initializeDefaults(context: Context) {
        val sharedPreferences = context.getSharedPreferences("Login", 0)
        this.automationUrl = sharedPreferences.getString("Automation_URL", "")
        this.automationUserName = sharedPreferences.getString("Automation_UserName", "")
        // Clearing the token makes the next getAccessToken reread preferences or fetch a new one for
        // the new settings.
        this.authToken = null
        var isConfigured = false
        // Both values must be non-empty; for example, a stored URL with a missing user name (read
        // as "") leaves configured false.
        if (this.automationUrl!!.length != 0 && this.automationUserName != null) {
            val length = this.automationUserName!!.length
            if (length != 0) {
                isConfigured = true
            }
        }

        this.configured = isConfigured
    }

    override fun startLogin(splashScreen: SplashScreen, loadCallback: LoadCallback, resource: String?) {
    }

    /**
     * The !! on URL and user name throw if initializeDefaults has not run first.
     */
    suspend fun fetchAuthToken(context: Context): String {
        // Only JSON and date-parse errors are turned into ApiException here; anything thrown by
        // the network call passes through unchanged.
        try {
            val paramsList = ArrayList<BasicNameValuePair>()
            paramsList.add(BasicNameValuePair("serURL", AppHelper.getServerUrl()))
            val response = CreatorApiClient.fetchAutomationToken(this.automationUrl!!, this.automationUserName!!, paramsList)
            val jsonObject = JSONObject(response as String)
            // The token value follows a 16-character prefix
            val token = jsonObject.getString("oauthtoken").substring(16)
            // All three timestamps are parsed with this pattern in the device's default time zone,
            // so they stay comparable with each other.
            val format = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
            // Taken after the response arrives, so the gap compares the client clock with the
            // server's currentSystemTime; for example, a client at 12:00:05 against a server at
            // 12:00:00 gives a gap of +5000 ms.
            val currentTime = System.currentTimeMillis()
            val tokenExpTime = format.parse(jsonObject.getString("tokenExpiryTimeStamp"))!!
            val tokenGenTime = format.parse(jsonObject.getString("tokenGeneratedTimeStamp"))!!
            val serverTime = format.parse(jsonObject.getString("currentSystemTime"))!!
            // Fields are set only after every parse has succeeded, so a failed response leaves the
            // previous token and times in place.
            this.authToken = token
            this.tokenGeneratedTime = tokenGenTime.getTime()
            this.tokenExpiryTime = tokenExpTime.getTime()
            this.clientServerTimeGap = currentTime - serverTime.getTime()
            // Persisted under the keys getAccessToken reloads; apply writes asynchronously.
            context.getSharedPreferences("Login", 0).edit().putString("automationAuthtoken", this.authToken).putLong("automationTokenGeneratedTime", this.tokenGeneratedTime).putLong("automationTokenExpiryTime", this.tokenExpiryTime).putLong("automationClientServerTimeGap", this.clientServerTimeGap).apply()
            return token
        } catch (exception: JSONException) {
            Log.e("JSON Exception", exception.message!!)
            throw ApiException(context.getResources().getString(R.string.commonerror_erroroccured), "JSON Parsing exception", 2, 8)
        } catch (exception: ParseException) {
            Log.e("Parse Exception", exception.message!!)
            throw ApiException(context.getResources().getString(R.string.commonerror_erroroccured), "Response value Parsing exception", 2, 8)
        }
    }

    companion object {
        /**
         * One shared instance, so the token state is common to every caller that uses it.
         */
        val instance: AutomationAuthProvider = AutomationAuthProvider()
    }
}
