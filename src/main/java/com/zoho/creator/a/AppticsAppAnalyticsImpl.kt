/*
 * Connects the Apptics SDK to the app's AppAnalyticsProvider interface. setUserInstance binds the
 * signed-in user to analytics, asking for consent first when the user changes. Bug reports and
 * feedback are sent at once inside suspend functions, and the SDK status is mapped to the
 * TaskStatusCallback. Usage, crash and anonymity settings are all stored in one SDK tracking
 * state. Three predicates decode that state, and setTrackingPreference rebuilds it as a whole, so
 * each setter keeps the other two settings as they are. Remote config values are fetched per key
 * and delivered as a one-entry map.
 */
package com.zoho.creator.a

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.core.net.toFile
import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.common.Apptics
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.apptics.common.AppticsUser
import com.zoho.apptics.core.feedback.AttachmentSyncFailure
import com.zoho.apptics.core.feedback.FeedbackSyncFailure
import com.zoho.apptics.core.feedback.Success
import com.zoho.apptics.core.feedback.UnknownFailure
import com.zoho.apptics.crash.AppticsCrashTracker
import com.zoho.apptics.crash.AppticsNonFatals
import com.zoho.apptics.feedback.AppticsFeedback
import com.zoho.apptics.feedback.AppticsLogs
import com.zoho.apptics.remoteconfig.AppticsRemoteConfig
import com.zoho.creator.a.interfaces.AppAnalyticsProvider
import com.zoho.creator.framework.interfaces.TaskStatusCallback
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.ui.base.CommonInterfaceForJAnalyticsUtil
import com.zoho.creator.ui.base.RemoteConfigFetchStatusCallback
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

class AppticsAppAnalyticsImpl: AppAnalyticsProvider{



    override fun init(application: Application) {

        // Exceptions from SDK start-up are caught and ignored, so init never throws.
        try {
            Apptics.init(application)
            AppticsFeedback.disableShakeForFeedback()
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Passes onlyIfAlreadySet as true, so this path never shows the consent prompt or binds a new
     * user.
     */
    override fun setUserInstanceOnlyIfAlreadySet(
        activity: Activity,
        user: ZOHOUser?
    ) {
        setUserInstance(activity, user, null, true)
    }

    override fun setUserInstanceAndShowConsentDialog(
        activity: Activity,
        user: ZOHOUser?,
        dialog: CommonInterfaceForJAnalyticsUtil.AnalyticsUserConsentDialog?
    ): Boolean {
        return setUserInstance(activity, user, dialog, false)
    }

    /**
     * Returns true only when a consent prompt was started for a user who differs from the one
     * bound in the SDK. Every other path shows the optional dialog, if one was given, and returns
     * false. A null user or null zuId goes straight to that fallback.
     */
    private fun setUserInstance(activity: Activity, user: ZOHOUser?, dialog: CommonInterfaceForJAnalyticsUtil.AnalyticsUserConsentDialog?, onlyIfAlreadySet: Boolean): Boolean {
        if (user?.zuId != null) {
            val zuId = user.zuId
            val currentlySetUser = AppticsUser.getCurrentUser()
            if (currentlySetUser == zuId) {
                dialog?.show()
                return false
            } else if (!onlyIfAlreadySet && (currentlySetUser == null || currentlySetUser != zuId)) {
                val appTicsAnalytics = AppticsAnalytics
                appTicsAnalytics.resetConsentPref() // Reset the consent so that the consent dialog is shown again

                // setUser runs only inside the consent callback, so the user is bound after the
                // prompt completes, not when this method returns.
                appTicsAnalytics.showDefaultDeviceTrackingConsent(activity, true) {
                    AppticsUser.setUser(zuId!!)
                    dialog?.show()
                }

                // Both login markers are set, and commit writes them synchronously before the
                // method returns true.
                val sp: SharedPreferences = activity.getSharedPreferences("Login", Context.MODE_PRIVATE)
                val editor = sp.edit()
                editor.putBoolean("IS_USER_LOGGED_IN_AFTER_THE_5_4_4_UPDATE", true)
                editor.putBoolean("IS_USER_LOGGED_IN_AFTER_THE_5_5_0_UPDATE", true)
                editor.commit()

                return true
            } else if (currentlySetUser != null) {
                val sp: SharedPreferences = activity.getSharedPreferences("Login", Context.MODE_PRIVATE)
                if (!sp.getBoolean("IS_USER_LOGGED_IN_AFTER_THE_5_4_4_UPDATE", false)) {
                    sp.edit().putBoolean("IS_USER_LOGGED_IN_AFTER_THE_5_4_4_UPDATE", true).commit()
                    // When usage and crash tracking are both on, anonymity is inverted. For
                    // example, USAGE_AND_CRASH_TRACKING_WITHOUT_PII becomes
                    // USAGE_AND_CRASH_TRACKING_WITH_PII.
                    if (CreatorJAnalyticsUtil.isUsageStatsEnabled && CreatorJAnalyticsUtil.isCrashReportingEnabled) {
                        if (CreatorJAnalyticsUtil.isTrackingAnonymously) {
                            CreatorJAnalyticsUtil.trackAnonymously(false)
                        } else {
                            CreatorJAnalyticsUtil.trackAnonymously(true)
                        }
                    }
                }
            }
        }
        dialog?.show()
        return false
    }

    /**
     * The user's SDK record is removed only when a zuId exists. The current user and the consent
     * preference are cleared in every case.
     */
    override fun removeUserInstanceFromAnalytics(user: ZOHOUser?) {
        user?.zuId?.let {
            AppticsUser.removeUser(it, null)
        }
        AppticsUser.removeCurrentUser()
        AppticsAnalytics.resetConsentPref()
    }

    override fun addEvent(eventId: Int) {
        // Event ids with no Apptics mapping are dropped without error.
        val eventEnum = GeneralEventsMapperForApptics.getEnumForEventId(eventId)
        eventEnum?.let {
            AppticsEvents.addEvent(it)
        }
    }

    override fun addEvent(eventId: Int, customValues: HashMap<String?, Any?>) {
        val eventEnum = GeneralEventsMapperForApptics.getEnumForEventId(eventId)
        eventEnum?.let {
            AppticsEvents.addEvent(it, customValues)
        }
    }

    override suspend fun reportError(context: Context, message: String, includeLogs: Boolean, filePathList: List<Uri>, callback: TaskStatusCallback) {

        // Only the first Uri is attached as a log file. toFile accepts only file-scheme Uris and
        // throws for any other scheme.
        if (filePathList.isNotEmpty()) {
            AppticsLogs.addLogFile(filePathList.first().toFile())
        }
        // includeLogs is passed to both of the flags that follow the message. Screenshots are
        // turned off for bug reports.
        val status = AppticsFeedback.sendFeedbackInstantlyWithoutRetries(
            AppticsFeedback.Type.BUG, message, includeLogs, includeLogs, null, false, null
        )
        // The SDK status is reduced to success or failure: all three failure types lead to
        // onFailure.
        when (status) {
            is Success -> {
                callback.onSuccess()
            }
            is FeedbackSyncFailure, is AttachmentSyncFailure, is UnknownFailure -> {
                callback.onFailure()
            }
        }
    }

    /**
     * Works like reportError, but sends the FEEDBACK type and passes showScreenshot and the
     * screenshot list through.
     */
    override suspend fun submitFeedback(context: Context, message: String, includeLogs: Boolean, showScreenshot: Boolean, filePathList: List<Uri>, callback: TaskStatusCallback, screenshotList: ArrayList<Uri>) {
        if (filePathList.isNotEmpty()) {
            AppticsLogs.addLogFile(filePathList.first().toFile())
        }
        val status = AppticsFeedback.sendFeedbackInstantlyWithoutRetries(
            AppticsFeedback.Type.FEEDBACK, message, includeLogs, includeLogs, null, showScreenshot, screenshotList
        )
        when (status) {
            is Success -> {
                callback.onSuccess()
            }
            is FeedbackSyncFailure, is AttachmentSyncFailure, is UnknownFailure -> {
                callback.onFailure()
            }
        }
    }

    override fun showLastSessionCrashedDialog(mActivity: Activity) {
        AppticsCrashTracker.showLastSessionCrashedPopup(mActivity)
    }

    override fun setNonFatalException(throwable: Throwable, customProps: JSONObject) {
        AppticsNonFatals.recordException(throwable, customProps)
    }

    override fun setNonFatalException(throwable: Throwable) {
        AppticsNonFatals.recordException(throwable)
    }

    override fun sendUsageStats(enabled: Boolean) {
        setTrackingPreference(enabled, isCrashReportingEnabled(), isTrackingAnonymously())
    }

    override fun enableCrashReporting(enabled: Boolean) {
        setTrackingPreference(isUsageStatsEnabled(), enabled, isTrackingAnonymously())
    }

    override fun trackAnonymously(enabled: Boolean) {
        setTrackingPreference(isUsageStatsEnabled(), isCrashReportingEnabled(), enabled)
    }

    /**
     * Usage is on for the four tracking states that include usage, with or without PII.
     */
    override fun isUsageStatsEnabled() = with(AppticsSettings.getTrackingStatus()) {
        this == AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII || this == AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII || this == AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII || this == AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII
    }

    /**
     * Crash reporting is on for the four tracking states that include crash tracking, with or
     * without PII.
     */
    override fun isCrashReportingEnabled() = with(AppticsSettings.getTrackingStatus()) {
        this == AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII || this == AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII || this == AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII || this == AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII
    }

    /**
     * Any state that is not a WITH_PII state counts as anonymous, NO_TRACKING included. So from
     * NO_TRACKING, enableCrashReporting(true) yields ONLY_CRASH_TRACKING_WITHOUT_PII.
     */
    override fun isTrackingAnonymously() = with(AppticsSettings.getTrackingStatus()) {
        this != AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII && this != AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII && this != AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII
    }

    override fun fetchRemoteConfigValue(
        key: String,
        waitForUpdateFetch: Boolean,
        callback : RemoteConfigFetchStatusCallback
    ) {
        // The map holds only the requested key. A null value is reported as a failed fetch rather
        // than as an entry.
        val map = linkedMapOf<String, String?>()
        AppticsRemoteConfig.fetchValue(key,{
            if (it != null){
                map[key] = it
                callback.onConfigFetched(map)
            } else {
                callback.onFetchFailed()
            }
        }, waitForUpdateFetch)
    }

    /**
     * Maps the three flags to a single state. For example, usage true, crash false and anonymous
     * true give ONLY_USAGE_TRACKING_WITHOUT_PII. With both tracking flags off, the result is
     * NO_TRACKING whatever the anonymity flag says.
     */
    private fun setTrackingPreference(usageStats: Boolean, crashReporting: Boolean, anonymously: Boolean) {
        if (anonymously) {
            AppticsSettings.setTrackingStatus(
                if (usageStats && crashReporting) AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII
                else if (usageStats) AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII
                else if (crashReporting) AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII
                else AppticsTrackingState.NO_TRACKING
            )
        } else {
            AppticsSettings.setTrackingStatus(
                if (usageStats && crashReporting) AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII
                else if (usageStats) AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII
                else if (crashReporting) AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII
                else AppticsTrackingState.NO_TRACKING
            )
        }
    }

    companion object{
        private const val LOG_TAG = "Apptics Impl"
    }
}
