/*
 * Once request headers are ready, this handler posts a new_verify request to the activation-token
 * URL for its handshake id. For SSO accounts it also adds the client id header. The possibly null
 * response goes to the SDK together with the FCM token and handshake id. A header failure is
 * passed to the shared token callback.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ActivateTokenHeaderHandler(
    private val handshakeId: String,
    private val sdk: IAMOAuth2SDKImpl,
    private val fcmToken: String,
) : HeaderHandler {
    override fun onHeaderFetchComplete(headers: MutableMap<String, String>) {
        val params = hashMapOf("new_verify" to "true")

        if(IAMOAuth2SDKImpl.currentUserData!=null && IAMOAuth2SDKImpl.currentUserData!!.isSSOAccount() ){
            headers["X-Client-Id"] = IAMConfig.getInstance().cid
        }

        val url: String =
            URLUtils.getActivationTokenForHandShakeUrl(
                IAMOAuth2SDKImpl.currentUserData!!.accountsBaseURL,
                handshakeId
            )
        // On the main thread, the post runs on the IO dispatcher and the SDK is called back on
        // Main. On any other thread, both steps run inline.
        if (Util.isMainThread()) {
            GlobalScope.launch(Dispatchers.IO) {
                val res = NetworkingUtil.getInstance(sdk.mContext)?.post(url, params, headers)
                withContext(Dispatchers.Main) {
                    sdk.sendActivatedTokenToApp(fcmToken, handshakeId, res)
                }
            }
        } else {
            val res = NetworkingUtil.getInstance(sdk.mContext)?.post(url, params, headers)
            sdk.sendActivatedTokenToApp(fcmToken, handshakeId, res)
        }
    }

    override fun onHeaderFetchFailed(errorCode: IAMErrorCodes) {
        IAMOAuth2SDKImpl.tokenCallback?.onTokenFetchFailed(errorCode)
    }
}
