/*
 * Declares the calls the app makes into an analytics backend and has no behaviour of its own. init
 * takes the Application, and the user and consent calls take an Activity. The event, report,
 * feedback, preference and remote-config calls need neither. reportError and submitFeedback are
 * suspending, so callers must run them inside a coroutine.
 */
package com.zoho.creator.a.interfaces

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import com.zoho.creator.framework.interfaces.TaskStatusCallback
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.ui.base.CommonInterfaceForJAnalyticsUtil
import com.zoho.creator.ui.base.RemoteConfigFetchStatusCallback
import org.json.JSONObject

/**
 * The analytics SDK behind CreatorJAnalyticsUtil (AppticsAppAnalyticsImpl): start-up, users and
 * consent, events, error reports and feedback, non-fatals, tracking preferences and remote config.
 */
interface AppAnalyticsProvider {

    fun init(application: Application)

    fun setUserInstanceOnlyIfAlreadySet(activity: Activity, user: ZOHOUser?)

    fun setUserInstanceAndShowConsentDialog(activity: Activity, user: ZOHOUser?, dialog: CommonInterfaceForJAnalyticsUtil.AnalyticsUserConsentDialog?): Boolean

    fun removeUserInstanceFromAnalytics(user: ZOHOUser?)

    fun addEvent(eventId: Int)

    fun addEvent(eventId: Int, customValues: HashMap<String?, Any?>)

    /**
     * Returns nothing, so success or failure reaches the caller only through callback.
     */
    suspend fun reportError(context: Context, message: String, includeLogs: Boolean, filePathList: List<Uri>, callback: TaskStatusCallback)

    /**
     * Attachments come in filePathList and screenshots in a separate screenshotList, with
     * showScreenshot as its own flag. As with reportError, the outcome arrives only through
     * callback.
     */
    suspend fun submitFeedback(context: Context, message: String, includeLogs: Boolean, showScreenshot: Boolean, filePathList: List<Uri>, callback: TaskStatusCallback, screenshotList: ArrayList<Uri>)

    fun showLastSessionCrashedDialog(mActivity: Activity)

    /**
     * Takes a JSONObject of custom properties sent with the throwable; the overload below takes
     * the throwable alone.
     */
    fun setNonFatalException(throwable: Throwable, customProps: JSONObject)

    fun setNonFatalException(throwable: Throwable)

    fun sendUsageStats(enabled: Boolean)

    fun enableCrashReporting(enabled: Boolean)

    fun trackAnonymously(enabled: Boolean)

    fun isUsageStatsEnabled(): Boolean

    fun isCrashReportingEnabled(): Boolean

    fun isTrackingAnonymously(): Boolean

    /**
     * The value is handed to callback rather than returned.
     */
    fun fetchRemoteConfigValue(key: String, waitForUpdateFetch: Boolean, callback: RemoteConfigFetchStatusCallback)
}
