/*
 * Starts a web re-authentication flow for a user and reports its outcome through an
 * IAMTokenCallback. callReAuth builds a JSON request with action "reauth" and a redirect URI
 * carrying a state value. It then posts that request on an IO coroutine to get a short-lived temp
 * token, and switches to the main thread to open the re-auth page in a Chrome tab. Any token
 * status other than OK goes to the callback's onTokenFetchFailed instead of opening the page. The
 * handler itself is a lazily created shared instance.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil

import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class WebSessionHandler {
    /**
     * Returns at once; onTokenFetchInitiated fires before any network work, and the result arrives
     * later through the callback.
     */
    fun callReAuth(
        context: Context?,
        userData: UserData,
        actionId: String?,
        callback: IAMTokenCallback?
    ) {
        callback?.onTokenFetchInitiated()
        val requestObject = JSONObject()
            .put("action", "reauth")
            .put("redirect_uri", getRedirectUrl(context))
        val endPointForWebSession: String = URLUtils.getReAuthURL()
        getTempTokenAndOpenReAuthAuthorizedSession(
            context,
            userData,
            requestObject,
            endPointForWebSession,
            callback,
            actionId
        )
    }

    private fun getRedirectUrl(context: Context?): String {
        // Context must be non-null here, since the !! throws otherwise; the result has the form
        // redirectUrl + "?state=" + the value returned by setAndGetStateForRedirection.
        return IAMConfig.getInstance().redirectUrl + "?state=" + IAMOAuth2SDK.getInstance(context)
            .setAndGetStateForRedirection(context!!, -1)
    }

    private fun getTempTokenAndOpenReAuthAuthorizedSession(
        context: Context?,
        data: UserData,
        requestObject: JSONObject,
        endPointForWebSession: String,
        callback: IAMTokenCallback?,
        actionId: String?
    ) {
        // The temp token POST runs on the IO dispatcher, while opening the tab is switched back to
        // Main, so the network call never blocks the UI thread.
        GlobalScope.launch(Dispatchers.IO) {
            // Passing false means this re-auth token is not cached through addWebTempToken.
            val tempToken = getTempToken(context, data, requestObject, false)
            withContext(Dispatchers.Main) {
                openAuthorizedWebSessionReAuth(
                    context,
                    endPointForWebSession,
                    actionId,
                    tempToken,
                    callback
                )
            }
        }
    }

    /**
     * Receives the IAMToken produced by getTempToken, whose status decides whether the page opens
     * or the callback fails.
     */
    internal fun openAuthorizedWebSessionReAuth(
        context: Context?,
        endPointForWebSession: String,
        actionId: String?,
        token: IAMToken,
        callback: IAMTokenCallback?
    ) {
        val params = HashMap<String, String?>()
        params["hide_change"] = "true"
        if (IAMErrorCodes.OK == token.status) {
            // The callback is stored in the shared IAMOAuth2SDKImpl.tokenCallback before the tab
            // opens, so a second re-auth call replaces the callback of the first.
            IAMOAuth2SDKImpl.tokenCallback = callback
            // The base URL comes from currentUserData, not from the UserData given to callReAuth;
            // the temp token, actionId, endpoint and the hide_change parameter are all folded into
            // one page URL.
            val reAuthPage: String = URLUtils.getOpenReAuthPageURL(
                URLUtils.getBaseUrl(context, IAMOAuth2SDKImpl.Companion.currentUserData),
                token.token,
                actionId,
                endPointForWebSession,
                params
            )
            openChromeTab(context, reAuthPage)
        } else {
            callback?.onTokenFetchFailed(token.status)
        }
    }

    private fun openChromeTab(context: Context?, url: String) {
        // The URL already contains its own redirect state, so it is opened as it is, in a new task
        // because the context may not be an Activity.
        IAMOAuth2SDKImpl.getInstance(context).startChromeTabActivity(
            url,
            IAMConfig.getInstance().chromeTabColor,
            false
        )
    }

    private suspend fun getTempToken(
        context: Context?,
        data: UserData,
        requestObject: JSONObject,
        storeTempToken: Boolean
    ): IAMToken {
        val tempTokenUrl = URLUtils.getTempTokenForPresentingWebPage(
            URLUtils.getBaseUrl(
                context,
                IAMOAuth2SDKImpl.Companion.currentUserData
            )
        )
        val parameters = JSONObject()
        // The body sent becomes {"token": {"action": "reauth", "redirect_uri": ...}}.
        parameters.put("token", requestObject)
        val iamOAuth2SDKImpl = IAMOAuth2SDKImpl.Companion.getInstance(context!!)
        val headers: MutableMap<String, String> = this.getHeaderForTempToken(context, data)
        // If the headers are not valid, no request is sent and invalid_authtoken is returned.
        if (Util.isValidHeader(headers)) {
            val networkingUtil: NetworkingUtil? = NetworkingUtil.getInstance(context)
            val iamNetworkResponse: IAMNetworkResponse? =
                networkingUtil?.post(tempTokenUrl, parameters.toString(), headers)
            val responseJson: JSONObject? = iamNetworkResponse!!.response
            // Success needs all four checks: a successful response, a "message" field, no "errors"
            // field, and a status_code other than "500"; the temp token is the message text.
            if (iamNetworkResponse.isSuccess && responseJson!!.has("message") && !responseJson.has("errors") && responseJson.optString(
                    "status_code"
                ) != "500"
            ) {
                val tempToken = responseJson.optString("message")
                // Temp token expires four minutes from now
                val expiresTime = Calendar.getInstance(Locale.ENGLISH)
                expiresTime.add(Calendar.MINUTE, 4)
                if (storeTempToken) {
                    iamOAuth2SDKImpl.addWebTempToken(
                        data.zuid,
                        tempToken,
                        expiresTime.timeInMillis
                    )
                }
                // The expiry stored in the token is the absolute epoch milliseconds of now plus
                // four minutes.
                return IAMToken(
                    InternalIAMToken(
                        tempToken,
                        expiresTime.timeInMillis,
                        "-1"
                    )
                )
            } else {
                // A missing response body takes the network layer's error code, or
                // null_pointer_exception if there is none, and attaches the network exception as
                // its trace.
                if (responseJson == null) {
                    val status =
                        iamNetworkResponse.iamErrorCodes ?: IAMErrorCodes.null_pointer_exception
                    status.setTrace(iamNetworkResponse.exception)
                    return IAMToken(status)
                }
                // Only an "errors" response whose message equals the description of
                // invalid_external_url maps to that code; every other failure, including
                // status_code "500" or a missing message, becomes temp_token_not_available.
                return if (responseJson.has("errors") && IAMErrorCodes.invalid_external_url.description == responseJson.optString(
                        "message"
                    )
                ) {
                    IAMErrorCodes.invalid_external_url.setTrace(
                        Throwable("Temp Token not available")
                    )
                    IAMToken(IAMErrorCodes.invalid_external_url)
                } else {
                    IAMErrorCodes.temp_token_not_available.setTrace(
                        Throwable("Temp Token not available")
                    )
                    IAMToken(IAMErrorCodes.temp_token_not_available)
                }
            }
        } else {
            IAMErrorCodes.invalid_authtoken.setTrace(Throwable("Invalid header"))
            return IAMToken(IAMErrorCodes.invalid_authtoken)
        }
    }

    /**
     * Builds headers in three steps: the user's headers from getNewHeader, then X-Client-Id, then
     * the security headers; because putAll runs last, a security header with the same name
     * overwrites an earlier one.
     */
    private suspend fun getHeaderForTempToken(
        applicationContext: Context?,
        data: UserData
    ): MutableMap<String, String> {
        val iamOAuth2SDKImpl = IAMOAuth2SDKImpl.Companion.getInstance(applicationContext!!)
        val headers: MutableMap<String, String> = iamOAuth2SDKImpl.getNewHeader(data)
        val clientId: String = IAMConfig.getInstance().cid
        headers["X-Client-Id"] = clientId
        val iamSecurityHeaders: Map<String, String> =
            Util.getHeaderParam(applicationContext)
        headers.putAll(iamSecurityHeaders)
        return headers
    }

    companion object {
        private var mInstance: WebSessionHandler? = null
        /**
         * The instance is created on the first call and reused after that.
         */
        fun getInstance(): WebSessionHandler {
            if (mInstance == null) {
                mInstance = WebSessionHandler()
            }
            return mInstance!!
        }
    }
}
