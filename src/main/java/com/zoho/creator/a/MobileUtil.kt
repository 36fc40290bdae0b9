package com.zoho.creator.a

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.location.Geocoder
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.zoho.creator.app.CreatorOfflineManager
import com.zoho.creator.jframework.ZCTheme
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.AppPermissionsUtil
import com.zoho.creator.ui.base.SearchedAddress
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.a.utils.sections.AppDashboardIconUtil
import com.zoho.creator.framework.model.connection.ZCConnectionConfig
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent
import com.zoho.creator.ui.base.TypefaceManager
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.accounts.zohoaccounts.utils.RootDetectionUtil
import unnamed.DialogClickHandler
import unnamed.LoginSession
import java.io.IOException
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

/**
 * The app's shared helpers for the dashboard and sign-in flows: the usage counters kept in the
 * "Login" preferences (night-time and multi-window use, reported to analytics), the recently
 * accessed components, the app language and the per-app translation choice.
 */
object MobileUtil {

    private const val LOGIN_PREFS = "Login"
    private const val NIGHT_ACCESS_COUNT = "App_Accessed_In_Night_Count"
    private const val MULTI_WINDOW_LAST_ACCESSED = "Is_App_Last_Accessed_In_Multi_Window_Mode"
    private const val MULTI_WINDOW_ACCESS_COUNT = "Multi_Window_Mode_Access_Count"
    private const val OFFLINE_SETUP_FLOW_NOTIFIED = "IS_OFFLINE_SETUP_FLOW_NOTIFIED"

    // Analytics ids of the Common group (group 12): NightTimeUsage and MultiWindowMode_UsageCount.
    private const val EVENT_NIGHT_TIME_USAGE = 12000
    private const val EVENT_MULTI_WINDOW_USAGE = 12001
    // Page group event recorded when an app's language is switched.
    private const val EVENT_TRANSLATION = 8009

    private const val ROOTED_DIALOG_SHOWN = "IS_DIALOG_SHOWN_TO_USER_IN_ROOTED_DEVICE"

    // Set by the splash and sign-in screens for the first dashboard load after them (the
    // dashboard then refreshes the app list itself), cleared once that load has started.
    private var fromSplash = false
    private var fromLogin = false

    @JvmStatic
    fun isFromSplash(): Boolean = fromSplash

    @JvmStatic
    fun setIsFromSplash(value: Boolean) {
        fromSplash = value
    }

    @JvmStatic
    fun isFromLogin(): Boolean = fromLogin

    @JvmStatic
    fun setIsFromLogin(value: Boolean) {
        fromLogin = value
    }

    /**
     * Whether the rooted-device notice is due: the device looks rooted and the user has not been
     * shown the notice yet ("Login" preferences).
     */
    @JvmStatic
    fun checkDeviceRootedIfRequired(activity: Activity?): Boolean {
        if (activity == null || activity.getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE).getBoolean(ROOTED_DIALOG_SHOWN, false)) {
            return false
        }
        return RootDetectionUtil.isDeviceRooted()
    }

    /**
     * Shows the rooted-device notice once; its button stores that it was shown and then runs
     * onContinue. Returns false (nothing shown) when there is no activity to show it on.
     */
    @JvmStatic
    fun showAlertDialogForRootedDevice(activity: Activity?, onContinue: () -> Unit): Boolean {
        if (activity == null || activity.isFinishing) {
            return false
        }
        AlertDialog.Builder(activity)
            .setMessage(R.string.dashboard_message_rooteddevice)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, DialogClickHandler(1, activity, View.OnClickListener { onContinue() }))
            .show()
        return true
    }

    @JvmStatic
    fun addJAnalyticsNonFatalException(customMsgToAppend: String, e: Throwable?) {
        ZOHOCreator.addJAnalyticsNonFatalException(customMsgToAppend, e)
    }

    /**
     * Counts the app being opened between 20:00 and 06:00. When reset is true (sign-out) the count
     * gathered so far is reported and cleared, so the next user starts from zero.
     */
    @JvmStatic
    fun checkAndIncrementCountForAccessingAppInNight(context: Context, reset: Boolean) {
        val prefs = context.getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE)
        val count = prefs.getInt(NIGHT_ACCESS_COUNT, 0)
        if (reset) {
            if (count > 0) {
                ZOHOCreator.addJAnalyticsEvent(EVENT_NIGHT_TIME_USAGE, hashMapOf("Count" to count))
            }
            prefs.edit().remove(NIGHT_ACCESS_COUNT).apply()
            return
        }
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        if (hour >= 20 || hour < 6) {
            prefs.edit().putInt(NIGHT_ACCESS_COUNT, count + 1).apply()
        }
    }

    /**
     * Reports how often the app was used in multi-window mode (the count ProjectHelperImpl keeps
     * in the "Login" preferences) and starts the count again. With reset (sign-out) the last-mode
     * flag is removed as well.
     */
    @JvmStatic
    fun checkAndNotifyMultiWindowModePref(context: Context, reset: Boolean) {
        val prefs = context.getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE)
        val count = prefs.getInt(MULTI_WINDOW_ACCESS_COUNT, 0)
        if (count > 0) {
            ZOHOCreator.addJAnalyticsEvent(EVENT_MULTI_WINDOW_USAGE, hashMapOf("Count" to count))
        }
        val editor = prefs.edit().remove(MULTI_WINDOW_ACCESS_COUNT)
        if (reset) {
            editor.remove(MULTI_WINDOW_LAST_ACCESSED)
        }
        editor.apply()
    }

    /** Empties the recently accessed components of the signed-in user. */
    @JvmStatic
    fun deleteAccessedComponents(context: Context) {
        try {
            ZCAccessedComponentsDb.getInstance(context).writableDatabase
                .delete(ZCAccessedComponentsDb.getTableAccessedComponents(), null, null)
        } catch (e: android.database.SQLException) {
            e.printStackTrace()
        }
    }

    /** The components the user opened, most recently opened first. */
    @JvmStatic
    fun getRecentlyVisited(context: Context): List<AccessedComponents> =
        ZCAccessedComponentsDb.getAccessedComponentList(context)

    /** Drops the process-wide login session (its saved preferences, the session and the avatar). */
    @JvmStatic
    fun logOut() {
        LoginSession.getCurrentInstance()?.logout()
    }

    /** Applies the language ("en" or "en_US") to the activity's resources. */
    @JvmStatic
    @JvmOverloads
    fun changeLang(language: String?, activity: Activity, application: ZCApplication? = null) {
        CreatorOfflineManager.applyAppLocale(language, activity, application)
    }

    @JvmStatic
    fun isBookingsService(): Boolean = ZOHOCreator.isBookingsService

    /** The first connections screens are shown (their scope is needed at start) before API layer 2.5.0. */
    @JvmStatic
    fun isV1ConnectionsUISupported(): Boolean = ZCConnectionConfig.isV1ConnectionsUISupported()

    /**
     * Set by a build that ships as the work app (its users see only their organisation's apps and
     * no all-apps dashboard); this build is the full app, so it stays false.
     */
    @JvmStatic
    var workApp: Boolean = false

    @JvmStatic
    fun isWorkApp(): Boolean = workApp

    /** A copy of bitmap with its corners rounded to cornerRadius pixels (outside the corners transparent). */
    @JvmStatic
    fun roundCornerImage(bitmap: android.graphics.Bitmap, cornerRadius: Float): android.graphics.Bitmap {
        val output = android.graphics.Bitmap.createBitmap(bitmap.width, bitmap.height, android.graphics.Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(output)
        val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
        val rect = android.graphics.RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        paint.xfermode = android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return output
    }

    /** Today's date as yyyy-MM-dd, the form AccessedComponents.getDateValue gives. */
    @JvmStatic
    fun getCurentDate(): String = java.text.SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(java.util.Date())

    /** Yesterday's date as yyyy-MM-dd, the form AccessedComponents.getDateValue gives. */
    @JvmStatic
    fun getYesterdayDate(): String {
        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, -1)
        return java.text.SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(cal.time)
    }

    /** The dashboard look: the material preset with the dashboard title bar over it. */
    @JvmStatic
    fun setZCThemeForDashboardTheme() {
        ZCTheme.setLayoutType(ZCTheme.LAYOUT_MATERIAL)
        ZCTheme.setDashboardThemeRelatedChanges()
    }

    /** Styles the screen's custom toolbar from the theme (mode 1: back action) with the title. */
    @JvmStatic
    fun setTitleBarFromTheme(activity: Activity, toolbar: Toolbar, toolbarMode: Int, title: String) {
        ZCBaseUtil.setupCustomToolbar(activity, toolbar, toolbarMode, title, -1)
    }

    /** Whether the user was already shown the offline setup feature (the new-feature dot). */
    @JvmStatic
    fun isOfflineSetupFlowNotified(context: Context): Boolean =
        context.getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE).getBoolean(OFFLINE_SETUP_FLOW_NOTIFIED, false)

    @JvmStatic
    fun setOfflineSetupFlowNotified(context: Context) {
        context.getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE).edit().putBoolean(OFFLINE_SETUP_FLOW_NOTIFIED, true).apply()
    }

    /**
     * The language the user picked for the app (language screen), kept per user in the
     * "TranslationPrefs" preferences under "linkName_owner"; null when none was picked.
     */
    @JvmStatic
    fun getUserSelectedLanguageFromSharedPreferences(context: Context?, zcApp: ZCApplication): String? =
        SharedPreferencesUtil.getSharedPreferencesObj("TranslationPrefs")
            .getString(zcApp.appLinkName + "_" + zcApp.appOwner, null)

    @JvmStatic
    fun setUserSelectedLanguageSharedPreferenceValue(context: Context?, zcApp: ZCApplication, language: String) {
        SharedPreferencesUtil.getSharedPreferencesObj("TranslationPrefs").edit()
            .putString(zcApp.appLinkName + "_" + zcApp.appOwner, language).apply()
    }

    /** What an error report says about the app and the device it runs on. */
    @JvmStatic
    fun getAppDeviceDetails(context: Context): String {
        val versionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
            ""
        }
        return "App version: " + versionName + "\nDevice: " + android.os.Build.MANUFACTURER + " " +
            android.os.Build.MODEL + "\nAndroid: " + android.os.Build.VERSION.RELEASE
    }

    /**
     * Stores the app's language (type and code) under "linkName@zcSep@owner" in the "Translation"
     * preferences and reports a change; English is neither stored nor reported.
     */
    @JvmStatic
    fun addTranslationEvent(context: Context, code: String, type: String, appLinkName: String?, appOwner: String?) {
        if (code.equals("en", ignoreCase = true)) {
            return
        }
        val prefs = context.getSharedPreferences("Translation", Context.MODE_PRIVATE)
        val key = appLinkName + "@zcSep@" + appOwner
        val value = type + "@zcSep@" + code
        val cachedValue = prefs.getString(key, null)
        if (cachedValue == null || !cachedValue.equals(value, ignoreCase = true)) {
            prefs.edit().putString(key, value).commit()
            val data = HashMap<String, String?>(4)
            data["App Link name"] = appLinkName
            data["App Ownername"] = appOwner
            data["Type"] = type
            data["Code"] = code
            ZOHOCreator.addJAnalyticsEvent(EVENT_TRANSLATION, data)
        }
    }

    /**
     * "type_language" for the app: the language the user picked for it ("user_xx"), else the
     * given default ("default_xx"). Callers split on the first "_" into the type and the language.
     */
    @JvmStatic
    fun getLanguageCode(zcApp: ZCApplication, defaultLanguage: String, context: Context): String {
        val selected = getUserSelectedLanguageFromSharedPreferences(context, zcApp)
        return if (!selected.isNullOrEmpty()) "user_$selected" else "default_$defaultLanguage"
    }

    /**
     * Font of a section's or component's icon given as a unicode value: icon type 2 is a glyph of
     * the app's own icon font, any other type one of the solid icon font.
     */
    @JvmStatic
    fun getTypeFaceForSectionOrComponentIcon(context: Context, sectionOrComponent: Any?): Typeface {
        val iconType = when (sectionOrComponent) {
            is ZCSection -> sectionOrComponent.iconType
            is NavigableComponent -> sectionOrComponent.iconType
            else -> 0
        }
        return TypefaceManager.getTypeface(context, if (iconType == 2) "fonticon.ttf" else "zclive-solid.ttf")
    }

    /**
     * Lets the user pick the app's language from [languages] (language codes; "def" is the app's
     * default language). The pick is kept per app and the activity is recreated in it.
     */
    @JvmStatic
    fun showLanguageDialog(activity: Activity, zcApp: ZCApplication, languages: List<String>?) {
        if (languages.isNullOrEmpty()) {
            return
        }
        val labels = languages.map { code ->
            if (code == "def") {
                activity.getString(R.string.sectionsettings_label_defaultlanguage)
            } else {
                val locale = Locale.forLanguageTag(code.replace('_', '-'))
                locale.getDisplayName(locale)
            }
        }.toTypedArray()
        AlertDialog.Builder(activity)
            .setTitle(R.string.sectionsettings_label_selectlanguage)
            .setItems(labels) { dialog, which ->
                // The default language is kept as no choice, so the app's own language applies.
                val language = if (languages[which] == "def") "" else languages[which]
                setUserSelectedLanguageSharedPreferenceValue(activity, zcApp, language)
                ZOHOCreator.setSelectedLanguageForApplication(zcApp.appLinkName!!, zcApp.appOwner!!, language)
                dialog.dismiss()
                activity.recreate()
            }
            .show()
    }

    // Helpers the older screens call on MobileUtil; ZCBaseUtil and AppPermissionsUtil hold them now.
    @JvmStatic
    fun dp2px(dp: Int, context: Context): Int = ZCBaseUtil.dp2px(dp, context)

    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int = ZCBaseUtil.dp2px(dp, context)

    @JvmStatic
    fun checkAppPermission(activity: Activity, fragment: Fragment?, permissionType: Int, requestCode: Int, showSettingsOnDenial: Boolean): Boolean =
        AppPermissionsUtil.checkAppPermission(activity, fragment, permissionType, requestCode, showSettingsOnDenial)

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean = ZCBaseUtil.isNetworkAvailable(context)

    @JvmStatic
    fun startAppFromSplashIfAppKilled(activity: Activity): Boolean = ZCBaseUtil.startAppFromSplashIfAppKilled(activity)

    @JvmStatic
    fun isAppConfigurationDifferentFromSystem(context: Context): Boolean = ZCBaseUtil.isAppConfigurationDifferentFromSystem(context)

    @JvmStatic
    fun getUserObject(key: String): Any? = ZCBaseUtil.getUserObject(key)

    @JvmStatic
    fun setUserObject(key: String, value: Any?) = ZCBaseUtil.setUserObject(key, value)

    @JvmStatic
    fun getRippleDrawable(drawable: Drawable?): RippleDrawable = ZCBaseUtil.getRippleDrawable(drawable)

    @JvmStatic
    fun getThemeColor(context: Context): Int = ZCBaseUtil.getThemeColor(context)

    @JvmStatic
    fun getThemeColor(themeColor: Int, context: Context): Int = ZCBaseUtil.getThemeColor(themeColor, context)

    /** Opens url in a Chrome custom tab over the given screen (nothing without a screen). */
    @JvmStatic
    fun openChromeTab(context: Context?, url: String) {
        val activity = context as? Activity ?: return
        ZCBaseUtil.openInCustomTabWithCloseOption(activity, null, url, false)
    }

    /** The vendor's privacy policy page, the one the subscription screen also links to. */
    @JvmStatic
    fun getPrivacyPolicyURL(): String = "https://www.vendor.example/privacy.html"

    /** The component's icon glyph on a text view, as the dashboard shows it (no app menu config). */
    @JvmStatic
    fun setIconForComponent(zcComponent: ZCComponent, context: Context, textView: TextView) =
        AppDashboardIconUtil.setIconToComponent(context, null, zcComponent, textView)

    /** The icon glyph of a component of the older model, chosen by its type name ("form", "view", "page", ...). */
    @JvmStatic
    fun setIconForComponent(zcComponent: com.zoho.creator.jframework.ZCComponent, context: Context, textView: TextView) {
        textView.typeface = TypefaceManager.getTypeface(context, "fonticon.ttf")
        textView.text = context.getString(
            when (zcComponent.type) {
                "view" -> R.string.icon_report
                "page", "html" -> R.string.icon_page
                "calendar" -> R.string.icon_date
                else -> R.string.icon_form
            }
        )
    }

    /** Addresses the device geocoder finds for the text, at most [limit]; empty when there is no geocoder or it fails. */
    @JvmStatic
    fun getSearchedAddressFromGeocoder(context: Context, address: String, limit: Int): List<SearchedAddress> {
        val result = ArrayList<SearchedAddress>()
        if (!Geocoder.isPresent()) return result
        try {
            val found = Geocoder(context, Locale.getDefault()).getFromLocationName(address, limit) ?: return result
            for (place in found) {
                val text = (0..place.maxAddressLineIndex).joinToString(", ") { place.getAddressLine(it) }
                if (place.hasLatitude() && place.hasLongitude()) {
                    result.add(SearchedAddress(text, place.latitude, place.longitude))
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return result
    }

    private const val WORK_APP_SETUP_COMPLETED = "WORK_APP_SETUP_COMPLETED"

    private fun workAppSetupKey(zcApp: ZCApplication?, zohoUser: ZOHOUser?): String =
        WORK_APP_SETUP_COMPLETED + "_" + zcApp?.appOwner + "_" + zcApp?.appLinkName + "_" + zohoUser?.emailAddresses?.firstOrNull()

    /** True until the work app's set-up has been seen completed for this app and user. */
    @JvmStatic
    fun isNeedToCheckWorkAppSetupCompletion(context: Context, zcApp: ZCApplication?, zohoUser: ZOHOUser?): Boolean =
        !context.getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE).getBoolean(workAppSetupKey(zcApp, zohoUser), false)

    /** Records whether the work app's set-up is complete, so later loads can skip the check. */
    @JvmStatic
    fun updateWorkAppSetupCompletionPreference(context: Context, zcApp: ZCApplication?, completed: Boolean) {
        val zohoUser = ZOHOCreator.getZohoUser(false)
        context.getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE).edit()
            .putBoolean(workAppSetupKey(zcApp, zohoUser), completed).apply()
    }

    @JvmStatic
    fun getSearchOperatorFromKey(label: String): Int = ZCBaseUtil.getSearchOperatorFromKey(label)
}
