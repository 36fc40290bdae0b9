package com.zoho.creator.a.mics

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.zoho.creator.a.CreatorOAuthUtil
import java.util.Locale

/**
 * In-app (MICS) notifications of the sign-in SDK: offered only when the current sign-in provider
 * supports them (a [MicsIntegrationProviderHelper]).
 */
object MicsUIUtil {

    private fun getMicsProvider(): MicsIntegrationProvider? =
        (CreatorOAuthUtil.getOAuthProvider() as? MicsIntegrationProviderHelper)?.getMicsProviderImpl()

    /** True when the sign-in provider can show MICS notifications (and so needs their scopes). */
    @JvmStatic
    fun isMicsFeatureEnabled(): Boolean = getMicsProvider() != null

    /**
     * Shows the pending MICS notification of the signed-in user, if any, in the app's language;
     * its deep links and links open in the app that handles them.
     */
    @JvmStatic
    fun showMicsNotification(activity: AppCompatActivity) {
        val provider = getMicsProvider() ?: return
        provider.showMicsNotification(activity, Locale.getDefault().language, null, object : MicsIntegrationProvider.ButtonCallback {
            override fun close() {
            }

            override fun openDeepLink(deepLink: String) {
                openUri(activity, deepLink)
            }

            override fun openUrl(url: String) {
                openUri(activity, url)
            }
        })
    }

    private fun openUri(activity: AppCompatActivity, uri: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        } catch (e: ActivityNotFoundException) {
            Log.e("MicsUIUtil", e.toString())
        }
    }
}
