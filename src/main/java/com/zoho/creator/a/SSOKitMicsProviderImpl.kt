/*
 * Shows the accounts SDK's in-app notification for the signed-in user. It adapts the app's own
 * button callback to the SDK's ButtonCallback and passes along a token callback that discards
 * every result. If no user is signed in, nothing is shown.
 */
package com.zoho.creator.a

import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.accounts.zohoaccounts.mics.ButtonCallback
import com.zoho.creator.a.mics.MicsIntegrationProvider

internal object SSOKitMicsProviderImpl : MicsIntegrationProvider {
    override fun showMicsNotification(activity: AppCompatActivity, language: String, view: WebView?, buttonCallback: MicsIntegrationProvider.ButtonCallback) {
        /**
         * Token fetch results are ignored here.
         */
        val tokenCallback = object: IAMTokenCallback() {
            override fun onTokenFetchInitiated() {}

            override fun onTokenFetchComplete(token: IAMToken?) {}

            override fun onTokenFetchFailed(errorCode: IAMErrorCodes) {}
        }
        // Forwards each SDK button action to the caller's callback with the same argument.
        val micsButtonCallback = object: ButtonCallback {
            override fun close() {
                buttonCallback.close()
            }

            override fun openDeepLink(deepLink: String) {
                buttonCallback.openDeepLink(deepLink)
            }

            override fun openUrl(url: String) {
                buttonCallback.openUrl(url)
            }
        }
        // A null current user ends the call here, before the SDK is asked to show anything.
        val currentUser = IAMOAuth2SDK.getInstance(activity).currentUser ?: return
        IAMOAuth2SDK.getInstance(activity).initializeMicsNotification(activity, language, currentUser, view, micsButtonCallback, tokenCallback)
    }
}
