/*
 * Handles the outcome of a header fetch by sending a device-verification request and reporting the
 * result to DeviceVerifyCallback. For SSO users it adds a client-id header. It builds form fields:
 * device type, the FCM token in Base64 if present, and the redirect URI. It then posts them to the
 * verify-device URL for the current user's accounts base URL. On the main thread the post runs on
 * IO inside a GlobalScope coroutine and the callback fires back on Main; on any other thread the
 * post and callback run synchronously. A header-fetch failure is passed straight to onFailure.
 */
package com.zoho.accounts.zohoaccounts

import android.util.Base64
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.nio.charset.StandardCharsets

class DeviceVerifyHeaderHandler(
    private val fcmToken: String?,
    private val sdk: IAMOAuth2SDKImpl,
    private val callback: DeviceVerifyCallback
) : HeaderHandler {

    override fun onHeaderFetchComplete(headers: MutableMap<String, String>) {
        val loginIdentifiers = HashMap<String, String>()
        if (IAMOAuth2SDKImpl.getCurrentUserData() != null && IAMOAuth2SDKImpl.getCurrentUserData()!!.isSSOAccount) {
            headers["X-Client-Id"] = IAMConfig.getInstance().cid
        }
        loginIdentifiers["deviceType"] = "1"
        if (fcmToken != null) {
            val byteArray: ByteArray = fcmToken.toByteArray(StandardCharsets.UTF_8)
            // Base64.DEFAULT wraps the output every 76 characters and ends it with a newline, so
            // the sent token carries those line breaks.
            val base64FCMToken = Base64.encodeToString(byteArray, Base64.DEFAULT)
            loginIdentifiers["device_verify_token"] = base64FCMToken
        }
        val redirectURI: String = IAMConfig.getInstance().redirectUrl
        loginIdentifiers.put("redirect_uri", redirectURI)
        // Force-unwraps the current user, so a user must be set before headers are fetched or this
        // throws.
        val url = URLUtils.getVerifyDeviceURL(IAMOAuth2SDKImpl.getCurrentUserData()!!.accountsBaseURL)

        // Network I/O is not allowed on the main thread, so that case moves the post to IO and
        // returns the callback to Main.
        if (Util.isMainThread()) {
            GlobalScope.launch {
                val iamNetworkResponse = withContext(Dispatchers.IO) {
                    NetworkingUtil.getInstance(sdk.mContext)?.post(url, loginIdentifiers, headers)
                }
                val response: JSONObject? = iamNetworkResponse?.response
                withContext(Dispatchers.Main){
                    // Both keys are required: an error without inc_token is also reported as
                    // verified.
                    if (response != null && response.has("error") && response.has("inc_token")) {
                        callback.unVerifiedDevice(response.optString("inc_token"))
                    } else {
                        callback.verifiedDevice()
                    }
                }
            }
        } else {
            val response = NetworkingUtil.getInstance(sdk.mContext)?.post(url, loginIdentifiers, headers)
            val res: JSONObject? = response?.response
            // As in the main-thread branch, a null response here falls
            // through to verifiedDevice.
            if(res != null && res.has("error") && res.has("inc_token") ){
                val incToken = res.optString("inc_token")
                callback.unVerifiedDevice(incToken)
            }else{
                callback.verifiedDevice()
            }
        }
    }

    override fun onHeaderFetchFailed(errorCode: IAMErrorCodes) {
        callback.onFailure(errorCode)
    }

}
