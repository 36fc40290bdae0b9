package com.zoho.creator.a

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.ar.core.ArCoreApk
import com.zoho.creator.framework.utils.ZOHOCreator

/**
 * The app's helpers of the newer screens (feedback and error reporting).
 */
object MobileUtilNew {

    /** The theme colour of an application that has none of its own (ZCApplication's default). */
    const val DEFAULT_ZC_APP_THEME_FOR_APP = 1

    /**
     * Whether this build serves several applications (the all-apps dashboard); a
     * code-signed app is built for one application only.
     */
    @JvmStatic
    fun isMultipleZCAppSupportedMobileApp(): Boolean = !ZOHOCreator.isCodeSignedApp()

    /**
     * A code-signed app (one app built on its own) sends feedback and error reports as a mail to
     * its developer instead of uploading them; the Bookings service always uploads.
     */
    @JvmStatic
    fun isSendFeedbackAndErrorReportingAsMail(): Boolean =
        ZOHOCreator.isCodeSignedApp() && !ZOHOCreator.isBookingsService

    /** The name the app carries on the device (its launcher label), which heads mailed reports. */
    @JvmStatic
    fun getAndroidAppDisplayName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    /**
     * The user has signed in on too many devices (refresh-token limit): opens the screen where old
     * sign-ins are removed; its result comes back with request code 5000, as on the sign-in path.
     */
    @JvmStatic
    fun loadTokenDeleteUrl(activity: Activity) {
        // By name, so this helper does not depend on the sign-in screens of com.zoho.creator.app.
        val intent = Intent().setClassName(activity, "com.zoho.creator.app.OAuthTokenExceedHandleActivity")
        activity.startActivityForResult(intent, 5000)
    }

    /**
     * The AR viewer reads its models from Stratus, so that scope is asked for only on a device
     * that can run ARCore (as the sign-in writes it).
     */
    @JvmStatic
    fun isStratusAPIScopeEnhancementRequiredForARFeature(context: Context): Boolean =
        try {
            ArCoreApk.getInstance().checkAvailability(context).isSupported
        } catch (e: Exception) {
            false
        }

    /** Files kept in Stratus are read by every app, so every session needs that read scope. */
    @JvmStatic
    fun isStratusFilesOpReadScopeEnhancementRequired(context: Context): Boolean = true

    /** The AI features are offered to every user, so every session needs their scopes. */
    @JvmStatic
    fun isAIFeaturesScopesRequired(context: Context): Boolean = true

    /** AI skills are offered to every user; their scopes are asked for when first used. */
    @JvmStatic
    fun isAISkillFeatureSupported(): Boolean = true

    /** The app themes have night variants, so the dark mode choice is offered in every build. */
    @JvmStatic
    fun isDarkModeSupported(): Boolean = true

    /** The user's dark mode choice (DARK_MODE_PREFERENCE): 0 follows the system, 1 dark, 2 light. */
    @JvmStatic
    fun getDarkModePreference(context: Context): Int =
        context.getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("DARK_MODE_PREFERENCE", 0)

    @JvmStatic
    fun storeDarkModePreference(context: Context, preference: Int) {
        context.getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putInt("DARK_MODE_PREFERENCE", preference).apply()
    }

    /** Where the app reopens (STATE_RESTORATION_PREF): 1 the last screen, 2 the home screen. */
    @JvmStatic
    fun getStateRestorationPref(context: Context): Int =
        context.getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("STATE_RESTORATION_PREF", 2)

    @JvmStatic
    fun updateStateRestorationPref(context: Context, preference: Int) {
        context.getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putInt("STATE_RESTORATION_PREF", preference).apply()
    }
}
