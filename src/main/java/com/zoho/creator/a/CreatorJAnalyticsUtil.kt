/*
 * Forwards analytics, crash, feedback, consent and remote-config calls from anywhere in the app to
 * one pluggable AppAnalyticsProvider held by this process-wide singleton. A provider is installed
 * either through setDefaultAppAnalyticsProviderImpl, which gets one from AnalyticsProviderHelper
 * and initializes it with the Application, or directly through setAppAnalyticsProviderImpl. Until
 * one is installed, every forwarding call does nothing and the boolean queries report false. Calls
 * that take a callback report failure through it instead, so callers waiting on the callback still
 * get an outcome.
 */
package com.zoho.creator.a

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import com.zoho.creator.a.interfaces.AppAnalyticsProvider
import com.zoho.creator.framework.interfaces.TaskStatusCallback
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.ui.base.CommonInterfaceForJAnalyticsUtil
import com.zoho.creator.ui.base.RemoteConfigFetchStatusCallback
import org.json.JSONObject

public object CreatorJAnalyticsUtil {

    private val LOG_TAG: String = "CreatorJAnalyticsUtil"

    /**
     * Stays null until a provider is installed, and every forwarder reaches it through ?., so
     * calls made before setup are dropped.
     */
    private var appAnalyticsProvider: AppAnalyticsProvider? = null

    /**
     * Lets callers check whether forwarding will reach a real provider before relying on its
     * results.
     */
    val appAnalyticsProviderExists: Boolean
        get() = appAnalyticsProvider != null

    /**
     * If the helper returns null, nothing is installed and any provider set earlier stays in
     * place.
     */
    fun setDefaultAppAnalyticsProviderImpl(application: Application) {
        val analyticsProvider = AnalyticsProviderHelper.INSTANCE.getAnalyticsProvider()
        if (analyticsProvider != null) {
            // init runs before the provider is published, so no forwarding call in this object
            // reaches it uninitialized.
            analyticsProvider.init(application)
            setAppAnalyticsProviderImpl(analyticsProvider)
        }
    }

    /**
     * The lock is the object's monitor and serializes writers only, because reads of the field
     * elsewhere are unsynchronized.
     */
    @Synchronized
    fun setAppAnalyticsProviderImpl(provider: AppAnalyticsProvider) {
        appAnalyticsProvider = provider
    }

    fun setUserInstanceOnlyIfAlreadySet(activity: Activity, zohoUser: ZOHOUser?) {
        appAnalyticsProvider?.setUserInstanceOnlyIfAlreadySet(activity, zohoUser)
    }

    fun setUserInstanceAndShowConsentDialog(activity: Activity, zohoUser: ZOHOUser?, dialog: CommonInterfaceForJAnalyticsUtil.AnalyticsUserConsentDialog?): Boolean {
        // Without a provider no consent is needed, so the dialog is dismissed right away
        return appAnalyticsProvider?.setUserInstanceAndShowConsentDialog(activity, zohoUser, dialog) ?: run {
            dialog?.show()
            false
        }
    }

    fun removeUserInstanceFromAnalytics(zohoUser: ZOHOUser?) {
        appAnalyticsProvider?.removeUserInstanceFromAnalytics(zohoUser)
    }

    fun showLastSessionCrashedDialog(mActivity: Activity) {
        appAnalyticsProvider?.showLastSessionCrashedDialog(mActivity)
    }

    @JvmStatic
    fun addEvent(eventId: Int) {
        appAnalyticsProvider?.addEvent(eventId)
    }

    @JvmStatic
    fun addEvent(eventId: Int, customValues: HashMap<String?, Any?>) {
        appAnalyticsProvider?.addEvent(eventId, customValues)
    }

    @JvmStatic
    suspend fun reportError(context: Context, message: String, fatalError: Boolean, files: List<Uri>, taskStatusCallback: TaskStatusCallback) {
        appAnalyticsProvider?.reportError(context, message, fatalError, files, taskStatusCallback) ?: run {
            taskStatusCallback.onFailure()
        }
    }

    @JvmStatic
    suspend fun submitFeedback(context: Context, feedbackData: String, captureLogs: Boolean, captureScreenshot: Boolean, attachFiles: List<Uri>, taskStatusCallback: TaskStatusCallback, tags: ArrayList<Uri>) {
        appAnalyticsProvider?.submitFeedback(context, feedbackData, captureLogs, captureScreenshot, attachFiles, taskStatusCallback, tags) ?: run {
            taskStatusCallback.onFailure()
        }
    }

    fun setNonFatalException(throwable: Throwable, customProps: JSONObject) {
        appAnalyticsProvider?.setNonFatalException(throwable, customProps)
    }

    fun setNonFatalException(throwable: Throwable) {
        appAnalyticsProvider?.setNonFatalException(throwable)
    }

    /**
     * This setter and the two below are ignored without a provider, so the matching getters still
     * read false afterwards.
     */
    fun sendUsageStats(curValue: Boolean) {
        appAnalyticsProvider?.sendUsageStats(curValue)
    }

    fun enableCrashReporting(curValue: Boolean) {
        appAnalyticsProvider?.enableCrashReporting(curValue)
    }

    fun trackAnonymously(curValue: Boolean) {
        appAnalyticsProvider?.trackAnonymously(curValue)
    }

    /**
     * With no provider, sendUsageStats(true) followed by this getter yields false.
     */
    val isUsageStatsEnabled: Boolean
        get() = appAnalyticsProvider?.isUsageStatsEnabled() ?: false

    val isCrashReportingEnabled: Boolean
       get() = appAnalyticsProvider?.isCrashReportingEnabled() ?: false

    val isTrackingAnonymously: Boolean
        get() = appAnalyticsProvider?.isTrackingAnonymously() ?: false

    /**
     * With no provider, onFetchFailed is called immediately, whatever key and simulate flag are
     * given.
     */
    fun fetchRemoteConfigValue(key: String, simulate: Boolean, callback: RemoteConfigFetchStatusCallback) {
        appAnalyticsProvider?.fetchRemoteConfigValue(key, simulate, callback) ?: run {
            callback.onFetchFailed()
        }
    }
}
