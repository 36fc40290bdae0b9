/*
 * Clears the signed-in user's local state in two hooks, plus a separate reset for customer-portal
 * settings. handleAppSignOut removes shortcuts, accessed-component records, the background sync
 * task and the app-lock passcode, then logs out, wipes the translation and file-download
 * preferences and the profile files on external storage, and finally removes the user from
 * analytics. afterAllModulesCleared restores the device language, clears the OAuth helper cache
 * and turns usage stats and crash reporting back on. clearPortalSharedPref resets the
 * customer-portal preferences and picks the default accounts domain from the stored region flags.
 */
package com.zoho.creator.a

import android.app.Activity
import android.content.Context
import com.github.orangegangsters.lollipin.lib.managers.LockManager
import com.zoho.creator.app.AppShortcuts
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.interfaces.SignOutCallbackForModule
import java.io.File

object ApplicationModuleSignOutCallbackImpl : SignOutCallbackForModule {


    override fun handleAppSignOut(context: Context, user: ZOHOUser?) {
        MobileUtil.checkAndIncrementCountForAccessingAppInNight(context, true)
        MobileUtil.checkAndNotifyMultiWindowModePref(context, true)

        AppShortcuts.removeAllShortcuts(context)
        MobileUtil.deleteAccessedComponents(context)
        OfflineSyncingUtil.removeSyncTaskInWorkManager(context)
        // Setting the passcode to null removes the app-lock PIN held by the lock manager.
        LockManager.getInstance<Activity>().getAppLock().setPasscode(null)
        MobileUtil.logOut()
        context.getSharedPreferences("Translation", Context.MODE_PRIVATE).edit().clear().apply()
        SharedPreferencesUtil.getSharedPreferencesObj("FileDownloadService").edit().clear().apply()
        // Any failure while deleting profile files is caught here, so the analytics user below is
        // still removed.
        try {
            var externalFilesDir = context.getExternalFilesDir(null)
            var file: File = File(externalFilesDir, ZCBaseUtil.getProfileFolderPath(context))
            // listFiles returns null for a non-directory or on an I/O error. Only direct children
            // are deleted, and File.delete returns false for a non-empty subdirectory, which
            // leaves it in place.
            if (file.isDirectory() && file.listFiles() != null) {
                for (child in file.listFiles()) {
                    child?.delete()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        CreatorJAnalyticsUtil.removeUserInstanceFromAnalytics(user)

    }

    override fun afterAllModulesCleared(context: Context) {
        // Changing the language needs an Activity, so a plain Context skips this step.
        if (context is Activity) {
            MobileUtil.changeLang(ZOHOCreator.getDeviceLocale().getLanguage(), context)
        }

        if (ZOHOCreator.getZCOAuthHelper() is OAuthHelperImplementation) {
            (ZOHOCreator.getZCOAuthHelper() as OAuthHelperImplementation).clearCache()
        }

        // Usage stats and crash reporting are both switched back on only when an analytics
        // provider is registered.
        if (CreatorJAnalyticsUtil.appAnalyticsProviderExists) {
            CreatorJAnalyticsUtil.sendUsageStats(true)
            CreatorJAnalyticsUtil.enableCrashReporting(true)
        }
    }

    fun clearPortalSharedPref(context : Context){
        // Does nothing unless the app is running as a customer portal.
        if(ZCBaseUtil.isCustomerPortal(context)){
            val portalSharedPref =  context.getSharedPreferences("CUSTOMERPORTAL",Context.MODE_PRIVATE)
            // The EU flag is checked first, so it wins if both region flags are set. The domain is
            // chosen before the flags are removed below.
            if(portalSharedPref.getBoolean("ISEUDOMAIN",false)){
                ZOHOCreator.setDefaultAccountsDomain("accounts.zoho.eu")
            }
            else if(portalSharedPref.getBoolean("ISCNDOMAIN",false)){
                ZOHOCreator.setDefaultAccountsDomain("accounts.zoho.com.cn")
            }
            // Most keys are overwritten with empty, zero, false or -1 values rather than removed.
            // Only the login-success marker and the two region flags are deleted. apply writes
            // asynchronously.
            val editor = portalSharedPref.edit()
            editor.putBoolean("ISCUSTOMERPORTAL", false)
            editor.putString("PORTALSHAREDBY", "")
            editor.putString("PORTALURL", "")
            editor.putString("PORTALAPPLINKNAME", "")
            editor.putLong("PORTALID", 0L)
            editor.putInt("PORTALTYPE", -1)
            editor.putBoolean("PORTALSELFSIGNUP",false)
            editor.putBoolean("AUTHGEN",false)
            editor.putString("PORTALAPPLICATIONID","")
            editor.putString("PORTALSUBDOMAIN","")
            editor.remove("IS_LOGIN_SUCCESS_IN_PORTAL")
            editor.remove("ISEUDOMAIN")
            editor.remove("ISCNDOMAIN")
            editor.apply()

        }
    }

}
