/*
 * Signs the user out and resets local state. logout clears the image memory cache. Online, it asks
 * the provider to sign out and runs clearSessionData on the main thread once that completes;
 * offline, it runs clearSessionData directly. clearSessionData wipes login and portal preferences,
 * the AuthManager string cache, saved sessions and analytics settings, then hands control to the
 * listener or restarts the launch activity. clearPreferences is a separate suspend routine that
 * signs out synchronously and removes a few other stored flags.
 */
package com.zoho.creator.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.util.Log
import com.bumptech.glide.Glide
import com.zoho.creator.ui.base.SignOutUtil
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.staterestoration.SessionManagement
import androidx.appcompat.app.AlertDialog as AlertDialogHolder
import unnamed.AppticsAnalyticsManager
import unnamed.AppticsHelper
import unnamed.CreatorApiClient
import unnamed.FormUtils
import unnamed.HtmlRenderer
import unnamed.LogoutListener

class LogoutHelper(
    val activity: Activity,
    val logoutListener: LogoutListener?
) : SignOutUtil.Callback {

    suspend fun clearPreferences() {
        ZCBaseUtilKt.signOutSync(activity)
        // Reads the device's system locale, not the app's own configuration; the BAIHUI flag is
        // kept only when that locale starts with zh.
        val locale = Resources.getSystem().configuration.locale.toString()
        if (!locale.startsWith("zh")) {
            activity.getSharedPreferences("BAIHUI", Context.MODE_PRIVATE).edit().remove("ISBAIHUI").apply()
        }
        activity.getSharedPreferences("CUSTOMERPORTAL", Context.MODE_PRIVATE).edit().remove("AUTHGEN").apply()
        activity.getSharedPreferences("FilterForZCApplicationsInDashBoard", Context.MODE_PRIVATE)
            .edit().clear().apply()
    }

    fun clearSessionData() {
        activity.getSharedPreferences("Login", Context.MODE_PRIVATE).edit().clear().apply()
        (CreatorApiClient.apiClient3 as? AuthManager)?.stringCache?.clear()
        activity.getSharedPreferences("PlatformApp_StageEnvDetails", Context.MODE_PRIVATE)
            .edit().clear().apply()
        // The saved screens of state restoration belong to the signed-out user.
        SessionManagement.clearAllSessions(activity)
        if(ZCBaseUtil.isCustomerPortal(activity)){
            val customerPortal = activity.getSharedPreferences("CUSTOMERPORTAL", Context.MODE_PRIVATE)
            // The domain flags are read here before the edit below removes them; reversing that
            // order would leave the accounts domain unchanged.
            if(customerPortal.getBoolean("ISEUDOMAIN",false)){
                CreatorApiClient.setAccountsDomain("accounts.eu-region.example")
            }else if(customerPortal.getBoolean("ISCNDOMAIN",false)){
                CreatorApiClient.setAccountsDomain("accounts.cn-region.example")
            }
           // Most portal values are overwritten with empty or default values rather than removed;
           // only the last three keys are deleted.
           customerPortal.edit().apply{
                this.putBoolean("ISCUSTOMERPORTAL",false)
                this.putString("PORTALSHAREDBY","")
                this.putString("PORTALURL","")
                this.putString("PORTALAPPLINKNAME","")
                this.putLong("PORTALID",0L)
                this.putInt("PORTALTYPE",-1)
                this.putBoolean("PORTALSELFSIGNUP",false)
                this.putBoolean("AUTHGEN",false)
                this.putString("PORTALAPPLICATIONID","")
                this.putString("PORTALSUBDOMAIN","")
                this.remove("IS_LOGIN_SUCCESS_IN_PORTAL")
                this.remove("ISEUDOMAIN")
                this.remove("ISCNDOMAIN")
            }.apply()
        }
        val appticsImpl = AppticsHelper.impl
        if(appticsImpl != null) {
            // Usage tracking is first turned on with the current crash and PII settings; then,
            // unless the impl has a config, crash tracking is turned on with the impl's own usage
            // setting.
            AppticsAnalyticsManager.applyTrackingPreference(
                true,
                appticsImpl.isCrashTrackingEnabled(),
                appticsImpl.isPiiTrackingDisabled()
            )
            AppticsHelper.impl?.let {
                if(it.hasConfig()) {
                    Log.e("Apptics Impl", "Crash Reporting is restricted, cannot enable crash reporting.");
                }else{
                    AppticsAnalyticsManager.applyTrackingPreference(
                        it.isUsageTrackingEnabled(),
                        true,
                        it.isPiiTrackingDisabled()
                    );
                }
            }
        }
        // When the automation provider is active, the provider selection switches to index 1.
        if (FormUtils.getProvider() is AutomationAuthProvider) {
            FormUtils.selectProvider(1)
        }

        InAppRatingManager.INSTANCE.resetRatingState()

        // Reading the lateinit instance fails fast when the renderer was never set up
        HtmlRenderer.instance
        HtmlRenderer.instance

        // A listener takes over navigation; without one, the app restarts at its launch activity
        // with the old task cleared, unless this activity is already finishing. The !! throws if
        // the package has no launch intent.
        if (logoutListener != null) {
            logoutListener.onLogoutSuccess()
        } else if (!activity.isFinishing) {
            val intent = activity.packageManager.getLaunchIntentForPackage(
                activity.applicationContext.packageName
            )!!
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            activity.finish()
        }
    }

    fun logout(dialog: AlertDialogHolder?) {
        Glide.get(activity).clearMemory()

        // Offline, no server sign-out is attempted and only local data is cleared.
        if (FormUtils.getProvider().isNetworkAvailable(activity)) {
            // Once signed out, the dialog closes and the local data is cleared on the main thread.
            FormUtils.getProvider().signOutAsync(activity, LogoutListener {
                activity.runOnUiThread {
                    dialog?.dismiss()
                    clearSessionData()
                }
            })
        } else {
            dialog?.dismiss()
            clearSessionData()
        }
    }

}
