/*
 * Applies an app's stored language choice, picks an app record from a list, caches its background
 * theme, sets up its portal theme and fetches its section list. Both language methods read a
 * preference shaped as type, underscore and code. They pass the code to CreatorOfflineManager and
 * then rebuild ZCBaseUtil's operator codes. Only applyLanguage also records the choice and reports
 * it. setupPortalTheme calls storeAppTheme before fetching theme details, so the background theme
 * is cached even if the fetch returns nothing.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.util.Log
import com.zoho.creator.app.CreatorOfflineManager
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.util.HashMap
import java.util.Locale

object ApplicationUtil {

    // Background scope that runs its work one task at a time on the IO dispatcher
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO.limitedParallelism(1) + Job())

    @JvmStatic
    fun applyLanguage(activity: ZCBaseActivity, appDetails: AppDetails?) {
        if (appDetails == null) {
            return
        }
        val lang = Locale.US.language
        val userLangPref = CreatorOfflineManager.getLanguagePreference(appDetails, lang, activity)
        val splitPref = userLangPref.split("_")
        val type = splitPref[0]
        val code = if (splitPref.size >= 2) splitPref[1] else lang
        val linkName = appDetails.appDescriptionText
        val accountOwner = appDetails.appId
        if (!code.equals("en", ignoreCase = true)) {
            val sp = activity.getSharedPreferences("Translation", Context.MODE_PRIVATE)
            val key = linkName + "@zcSep@" + accountOwner
            val value = type + "@zcSep@" + code
            // The stored value is keyed by link name and owner joined with @zcSep@. It is compared
            // ignoring case, so a stored "t@zcSep@FR" matches "t@zcSep@fr" and no event is sent.
            val cachedValue = sp.getString(linkName + "@zcSep@" + accountOwner, null)
            // Report the language only when it differs from the one stored for this app
            if (cachedValue == null || !cachedValue.equals(type + "@zcSep@" + code, ignoreCase = true)) {
                val editor = sp.edit()
                editor.putString(key, value)
                // commit writes synchronously, so the new value is saved before the event is sent.
                editor.commit()
                val data = HashMap<String, String>(4)
                data["App Link name"] = linkName
                data["App Ownername"] = accountOwner
                data["Type"] = type
                data["Code"] = code
                CreatorApiClient.sendEventWithData(8009, data)
            }
        }

        CreatorOfflineManager.setAppLanguage(code, activity, appDetails)
        // Operator codes are cleared and rebuilt only after the new app language is set.
        ZCBaseUtil.operatorCodes = null
        ZCBaseUtil.initOperatorCodes(activity)
    }

    @JvmStatic
    fun applyLocale(activity: ZCBaseActivity, appDetails: AppDetails?) {
        if (appDetails == null) {
            return
        }
        val lang = Locale.US.language
        val userLangPref = CreatorOfflineManager.getLanguagePreference(appDetails, lang, activity)
        val splitPref = userLangPref.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val type = splitPref[0]
        val code = if (splitPref.size >= 2) splitPref[1] else lang

        CreatorOfflineManager.setAppLanguage(code, activity, appDetails)
        ZCBaseUtil.operatorCodes = null
        ZCBaseUtil.initOperatorCodes(activity)
    }

    @JvmStatic
    fun getAppData(
        appOwner: String,
        appLinkName: String,
        appTitle: String?,
        appDataList: List<AppDetails>?
    ): AppDetails {
        // Falls back to a new record built from the arguments, with an empty title when none is
        // given. Every list entry matching both owner and link name replaces it, so with
        // duplicates the last match wins.
        var appData = AppDetails(appOwner, appTitle ?: "", appLinkName, false, null)
        if (appDataList != null && appDataList.size > 0) {
            appDataList.forEach { data ->
                if (data.appId == appOwner && data.appDescriptionText == appLinkName) {
                    appData = data
                }
            }
        }
        return appData
    }

    @JvmStatic
    fun storeAppTheme(context: Context, appData: AppDetails) {
        val bgThemeInfo = CreatorOfflineManager.getBgThemeInfo(context, appData)
        if (bgThemeInfo != null) {
            val key = appData.appDescriptionText
            val accountOwner = appData.appId
            CreatorApiClient.putCachedValue(key, accountOwner, bgThemeInfo)
        }
    }

    /**
     * Applies the fetched logo and colours, stores the portal theme colour and loads the portal font.
     */
    suspend fun setupPortalTheme(application: Application, appDetails: AppDetails, refresh: Boolean): Any? {
        storeAppTheme(application, appDetails)
        val provider = CreatorApiClient.sectionListProvider
        val result = provider.fetch(appDetails, refresh)
        if (result != null) {
            // A non-null result is taken to be a ResolvedValue wrapping ThemeDetails.
            ThemeUtil.updateLogoAndColor(appDetails, (result as ResolvedValue).value as ThemeDetails)
        }
        val themeColor = appDetails.category
        val cp_prefs = application.getSharedPreferences("CUSTOMERPORTAL", Context.MODE_PRIVATE)
        // The theme colour comes from the app's category and is saved with apply, which writes in
        // the background.
        cp_prefs.edit().putInt("PORTAL_APP_THEME_COLOR", themeColor).apply()
        appDetails.configHolder?.payload?.let { appFontSpec ->
            try {
                FontFetcher(application, appFontSpec as FontInfo).fetch()
            } catch (e: ApiException) {
                Log.e("Application Util", "Exception while fetching font ::: " + (e.message ?: ""))
            }
        }
        return result
    }

    suspend fun fetchAppData(
        appDetails: AppDetails, requestKey: String, useCache: Boolean, refresh: Boolean
    ): ApiResult {
        // A call that skips the cache always forces a refresh, and so does an explicit refresh.
        val shouldForceRefresh = !useCache || refresh
        val result = CreatorApiClient.fetchSectionList(appDetails, requestKey, useCache, shouldForceRefresh, refresh)
        if (result !is Success) {
            if (result is Failure) {
                // A Failure is handed to the offline form results. A result that is neither
                // Success nor Failure throws.
                return OfflineFormUtils.collectFormResults(useCache, appDetails, result)
            } else {
                throw UnexpectedResultException("Developer error")
            }
        } else {
            // Offline items are filtered out of the fetched data, and the original metadata is
            // kept.
            val list = OfflineFormUtils.filterOfflineItems(appDetails, result.data as List<*>, useCache)
            return Success(list, result.metadata)
        }
    }

}
