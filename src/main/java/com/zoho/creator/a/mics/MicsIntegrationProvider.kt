package com.zoho.creator.a.mics

import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the sign-in SDK's in-app (MICS) notification; the sign-in provider supplies the
 * implementation (SSOKitMicsProviderImpl).
 */
interface MicsIntegrationProvider {
    fun showMicsNotification(activity: AppCompatActivity, language: String, view: WebView?, buttonCallback: ButtonCallback)

    /** The notification's buttons, passed on to the caller. */
    interface ButtonCallback {
        fun close()

        fun openDeepLink(deepLink: String)

        fun openUrl(url: String)
    }
}
