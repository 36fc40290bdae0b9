/*
 * Supplies OAuth tokens for an automation sign-in mode, keeping its state in the "Login" shared
 * preferences. init reads a stored URL and user name to decide whether a user counts as signed in.
 * getToken loads a cached token and its timing from preferences when memory holds none, and
 * fetches a fresh one once the expiry time, shifted by the measured client–server clock gap, has
 * passed. Fetched tokens are written back to preferences, and logout clears both memory and stored
 * token values. Many other provider hooks do nothing, pass input through or defer to the interface
 * defaults.
 */
package com.zoho.creator.a

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.zoho.creator.a.android.app.ZCreatorBaseApplication
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.ZOHOCreator
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor is private, so INSTANCE is the only object, and its fields are shared by every
 * caller.
 */
class AutomationOAuthProvider private constructor() :
    CreatorOAuthProvider {
    /**
     * Local clock minus the server's reported current time, in milliseconds; getToken adds it to
     * the expiry time.
     */
    private var clientServerTimeGap: Long = 0
    private var tokenGeneratedTimestamp: Long = 0
    private var tokenExpiryTimestamp: Long = 0
    private var automationTokenUrl: String? = null
    private var automationUserName: String? = null
    private var automationAuthtoken: String? = null
    private var isUserSignedIn: Boolean = false

    companion object {
        val INSTANCE : CreatorOAuthProvider = AutomationOAuthProvider()
    }

    override fun handleRedirection(activity: Activity) { }

    override fun dontShowPrivacyPolicyScreen(): Boolean {
        return super.dontShowPrivacyPolicyScreen()
    }

    override suspend fun handleUnConfirmedUser(context: Context) {

    }


    override fun transformURL(context: Context, baseURL: String?): String? {
        return baseURL
    }

    override fun changeToCNSetup(context: Context, isPublicKeyChange: Boolean) {

    }

    override fun setTokenCallback(context: Context, tokenCallback: CreatorOAuthProvider.OAuthTokenCallback?): Boolean {
        return super.setTokenCallback(context, tokenCallback)
    }

    override fun init(context: Context) {
        val sharedPref: SharedPreferences = context.getSharedPreferences("Login",
            Context.MODE_PRIVATE)
        automationTokenUrl = sharedPref.getString("Automation_URL", "")
        automationUserName = sharedPref.getString("Automation_UserName", "")
        automationAuthtoken  = null

        // Signed in only when both the URL and the user name are non-empty.
        isUserSignedIn = !(automationTokenUrl!!.isEmpty() || automationUserName == null || automationUserName!!.isEmpty())
    }

    override fun isUserSignedIn(context: Context): Boolean {
        return isUserSignedIn
    }

    override fun checkAndLogout(context: Context): Boolean {
        return false
    }

    override fun initWithBaseURL(context: Context, baseURL: CreatorOAuthInfo?) {

    }

    override fun getInitScopes(context: Context): String? {
        return ZCreatorBaseApplication.delegate.zconfig.oAuthScopes
    }

    override suspend fun getToken(context: Context): String? {
        // Preferences are read only when the in-memory token is null or empty. init sets it to
        // null, so the first call after init always reloads it.
        if (automationAuthtoken == null || automationAuthtoken?.isEmpty() == true) {
            val sharedPref: SharedPreferences = context.getSharedPreferences(
                "Login",
                Context.MODE_PRIVATE
            )
            automationAuthtoken = sharedPref.getString("automationAuthtoken", null)
            tokenGeneratedTimestamp = sharedPref.getLong("automationTokenGeneratedTime", 0L)
            tokenExpiryTimestamp = sharedPref.getLong("automationTokenExpiryTime", 0L)
            clientServerTimeGap = sharedPref.getLong("automationClientServerTimeGap", 0L)
        }

        // With nothing stored, expiry and gap default to 0, so any current time exceeds them and a
        // new token is fetched. Example: a local clock 5000 ms ahead gives a gap of 5000, so
        // refresh starts 5 s after the server-side expiry.
        if (System.currentTimeMillis() > tokenExpiryTimestamp + clientServerTimeGap) {
            return getNewAutomationToken(context)
        }
        return automationAuthtoken
    }

    override fun presentAccountChooser(activity: Activity, tokenCallback: CreatorOAuthProvider.OAuthTokenCallback?, linkUserName: String?) {

    }

    override fun logOutFromApp(
        context: Context,
        zohoActionCallBack: CreatorOAuthProvider.OAuthLogoutListener?
    ) {
        clearAutomationAccessToken(context)
        // The token is cleared before success is reported, and a null listener throws.
        zohoActionCallBack!!.onLogoutSuccess()
    }

    override fun setZohoUserFromUserData(context: Context) {
        try {
            // Installs a placeholder user made of empty strings and an empty list; a ZCException
            // from this is caught and dropped.
            ZOHOUser.setZOHOUser(
                ZOHOUser(
                    "", "",
                    ArrayList<String>(1), "", ""
                )
            )
        } catch (ignored: ZCException) {
            ignored.message!!
        }
    }

    override fun enhanceToken(context: Context, tokenCallback: CreatorOAuthProvider.OAuthTokenCallback?, scope: String?) {
        // No scope upgrade is done; the callback receives a null token.
        tokenCallback!!.onTokenFetchComplete(null)
    }

    @Throws(ZCException::class)
    private suspend fun getNewAutomationToken(context: Context): String? {
        try {
            // The response must be JSON with the keys oauthtoken, tokenExpiryTimeStamp,
            // tokenGeneratedTimeStamp and currentSystemTime.
            val  response = ZOHOCreator.getAuthtokenForAutomation(automationTokenUrl!!, automationUserName!!, emptyList()) as String?
            val jsonObjectResponse = JSONObject(response)
            val tokenWithHeader: String = jsonObjectResponse.getString("oauthtoken")
            // Strips the fixed-length auth scheme prefix from the token value
            val oAuthToken = tokenWithHeader.substring(16)
            val df: DateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
            // The local time is read before the dates are parsed, so the gap measures against the
            // moment the response arrived.
            val currTime = System.currentTimeMillis()
            val expiryTimeStamp: Date = df.parse(jsonObjectResponse.getString("tokenExpiryTimeStamp"))
            val generatedTimeStamp: Date = df.parse(jsonObjectResponse.getString("tokenGeneratedTimeStamp"))
            val currentSystemTime: Date = df.parse(jsonObjectResponse.getString("currentSystemTime"))
            // Fields change only after every parse succeeds, so a malformed response leaves the
            // previous token state in place.
            automationAuthtoken = oAuthToken
            tokenGeneratedTimestamp = generatedTimeStamp.time
            tokenExpiryTimestamp = expiryTimeStamp.time
            clientServerTimeGap = currTime - currentSystemTime.time
            val sharedPref: SharedPreferences = context.getSharedPreferences("Login",
                Context.MODE_PRIVATE)
            sharedPref.edit().putString("automationAuthtoken", automationAuthtoken).putLong("automationTokenGeneratedTime",
                tokenGeneratedTimestamp).putLong("automationTokenExpiryTime", tokenExpiryTimestamp)
                .putLong("automationClientServerTimeGap", clientServerTimeGap)
                .apply()
            return oAuthToken
        } catch (e: JSONException) {
            e.message!!
            throw ZCException(context.getResources().getString(R.string.commonerror_erroroccured), 2, "JSON Parsing exception")
        } catch (e: ParseException) {
            e.message!!
            throw ZCException(context.getResources().getString(R.string.commonerror_erroroccured), 2, "Response value Parsing exception")
        }
    }

    /**
     * Only the token keys are removed from preferences; Automation_URL and Automation_UserName
     * stay stored, so a later init reads them again.
     */
    private fun clearAutomationAccessToken(context: Context) {
        automationAuthtoken =  null
        tokenGeneratedTimestamp = 0
        tokenExpiryTimestamp = 0
        clientServerTimeGap = 0
        automationUserName = null
        automationTokenUrl = null
        isUserSignedIn = false
        val sharedPref: SharedPreferences = context.getSharedPreferences("Login",
            Context.MODE_PRIVATE)

        sharedPref.edit().remove("automationAuthtoken").remove("automationTokenGeneratedTime").remove(
            "automationTokenExpiryTime").remove("automationClientServerTimeGap").apply();

    }
}
