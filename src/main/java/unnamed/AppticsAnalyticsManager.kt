package unnamed

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.hardware.SensorManager
import android.net.Uri
import android.util.Log
import com.zoho.apptics.analytics.AnalyticsModuleImpl
import com.zoho.apptics.core.DCType
import com.zoho.apptics.feedback.AppticsFeedbackModuleImpl
import com.zoho.creator.app.R
import com.zoho.creator.ui.base.CommonInterfaceForJAnalyticsUtil
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.alertdialog.ZCSecureAlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

class AppticsAnalyticsManager() {
    var config: OfflineInfo? = null
    fun updatePreferences(config: OfflineInfo?) {
        // Logging is fixed once initialize has set com.zoho.apptics.analytics.a.c to the negation
        // of disableLogging; a later config whose disableLogging disagrees throws instead of
        // silently changing it. A null config skips the check.
        if(config != null && com.zoho.apptics.analytics.a.c != !config.disableLogging){
            throw IllegalStateException("Automatic screen tracking preference cannot be changed after initialization.")
        }
        this.config = config
        // The piiData = true branch of applyTrackingPreference stores the WITHOUT_PII modes, so
        // this call with both tracking flags false always stores NO_TRACKING.
        if(config != null && config.isEnabled) applyTrackingPreference(
                usageTracking = false, crashTracking = false, piiData = true,
        )
        else Log.e("Apptics Impl", "Analytics tracking preferences updated. isConfigAvailable: ${config != null}")
    }

    /**
     * hasConfig and isConfigured run the same test; both are true exactly when a config has been
     * stored by initialize, updatePreferences or showConsentDialog.
     */
    fun hasConfig() : Boolean {
        return this.config != null
    }

    fun isConfigured() : Boolean {
        return this.config != null
    }

    /**
     * Any exception during setup is caught and only logged, so a failed initialization leaves this
     * manager usable but possibly without a config or with feedback still listening.
     */
    fun initialize(context: Application, config: OfflineInfo?) {
        try{
            AppHelper.isApptics = true
            if(config != null){
                this.config = config
                // This must be written before updatePreferences runs below, otherwise the
                // consistency check there would compare against the previous logging state and
                // could throw.
                com.zoho.apptics.analytics.a.c = !config.disableLogging
            }
            AppHelper.initApptics(context)
            if(com.zoho.apptics.feedback.a.l){
                val feedbackModule: AppticsFeedbackModuleImpl = com.zoho.apptics.feedback.a.b
                // The flag is written and then read back; the read result is not used.
                feedbackModule.y().edit().putBoolean("dontShowShakePopUp", false).apply()
                feedbackModule.y().getBoolean("dontShowShakePopUp", true)
                FeedbackState.refresh()
                // Stops the shake detector from listening to the sensor
                val detector = ShakeDetectorHolder.detector.value
                val sensorManager: SensorManager? = detector.sensorManager
                sensorManager?.unregisterListener(detector.listener)
                // The feedback state is refreshed again so it reflects the detector after
                // unregistering.
                FeedbackState.refresh()
            }
            // Runs last, after the logging flag above is in place, so a non-null config never
            // trips its own consistency check.
            updatePreferences(config)
        }catch (e:Exception){
            Log.e("Apptics Impl", e.message ?: "")
        }
    }

    fun isCrashTrackingEnabled() : Boolean {
        val trackingState = TrackingStateStore.getInstance().getTrackingState()
        // A stored state matching no TrackingMode value is treated as UNKNOWN, which falls to the
        // else branch. Crash tracking is true only for the four modes that include crash tracking.
        return when(TrackingMode.values().firstOrNull { it.value == trackingState } ?: TrackingMode.UNKNOWN){
            TrackingMode.USAGE_AND_CRASH_TRACKING_WITH_PII,
            TrackingMode.USAGE_AND_CRASH_TRACKING_WITHOUT_PII,
            TrackingMode.ONLY_CRASH_TRACKING_WITH_PII,
            TrackingMode.ONLY_CRASH_TRACKING_WITHOUT_PII -> true
            else -> false
        }
    }

    fun isPiiTrackingDisabled() : Boolean {
        val trackingState = TrackingStateStore.getInstance().getTrackingState()
        // Only the three WITH_PII modes report false; every other mode, including NO_TRACKING and
        // UNKNOWN, reports that PII tracking is disabled.
        return when(TrackingMode.values().firstOrNull { it.value == trackingState } ?: TrackingMode.UNKNOWN){
            TrackingMode.ONLY_USAGE_TRACKING_WITH_PII,
            TrackingMode.USAGE_AND_CRASH_TRACKING_WITH_PII,
            TrackingMode.ONLY_CRASH_TRACKING_WITH_PII -> false
            else -> true
        }
    }

    fun isUsageTrackingEnabled() : Boolean {
        val trackingState = TrackingStateStore.getInstance().getTrackingState()
        // True only for modes that include usage tracking; UNKNOWN and NO_TRACKING give false.
        return when(TrackingMode.values().firstOrNull { it.value == trackingState } ?: TrackingMode.UNKNOWN){
            TrackingMode.ONLY_USAGE_TRACKING_WITH_PII,
            TrackingMode.ONLY_USAGE_TRACKING_WITHOUT_PII,
            TrackingMode.USAGE_AND_CRASH_TRACKING_WITH_PII,
            TrackingMode.USAGE_AND_CRASH_TRACKING_WITHOUT_PII -> true
            else -> false
        }
    }

    suspend fun submitFeedback(
        email: String?,
        subject: String,
        description: String,
        hideUserDetails: Boolean,
        hideEmail: Boolean,
        screenshots: List<Uri>,
        asyncCallback: AsyncCallback,
        logs: ArrayList<String>
    ) {
        // Once a config is stored, feedback is refused and the callback receives onFailure without
        // sending anything.
        if(hasConfig()){
            asyncCallback.onFailure()
            return
        }
        val userEmail = getEmailAddress()
        // The typed email is sent unless hidden, except when it equals the account's synced
        // address and the config is not enabled; then null is sent. For example, with no config,
        // typed "x@y" and stored "x@y", null is passed.
        val actualEmail = if(!hideEmail && (config?.isEnabled == true || userEmail != email)) email else null
        if(screenshots.isNotEmpty()){
            // Only the first screenshot is attached; any further URIs are ignored.
            FeedbackAttachments.add(AttachmentUtils.fromUri(screenshots.first()))
        }
        // hideUserDetails is passed for two consecutive arguments. Every result other than
        // SendSuccess reports onFailure.
        when (val result = com.zoho.apptics.feedback.a.a(FeedbackType.FEEDBACK, description, hideUserDetails, hideUserDetails, actualEmail, hideEmail, logs, subject)) {
            is SendSuccess -> asyncCallback.onSuccess()
            is SendFailure, is SendRejected, is SendAborted -> asyncCallback.onFailure()
        }
    }

    suspend fun submitBugReport(
        email: String?,
        subject: String,
        description:
        String, hideUserDetails: Boolean,
        screenshots: List<Uri>,
        asyncCallback: AsyncCallback
    ) {
        // Same guard as in submitFeedback, written directly against config.
        if(config != null) {
            asyncCallback.onFailure()
            return
        }
        val userEmail = getEmailAddress()
        // Unlike feedback, there is no hideEmail option here; the hide flag is always passed as
        // false and no logs are sent.
        val actualEmail = if (config?.isEnabled == true || userEmail != email) email else null
        if(screenshots.isNotEmpty()){
            FeedbackAttachments.add(AttachmentUtils.fromUri(screenshots.first()))
        }
        when (val result = com.zoho.apptics.feedback.a.a(FeedbackType.BUG, description, hideUserDetails, hideUserDetails, actualEmail, false, null, subject)) {
            is SendSuccess -> asyncCallback.onSuccess()
            is SendFailure, is SendRejected, is SendAborted -> asyncCallback.onFailure()
        }
    }

    fun showConsentDialog(activity: Activity, userData: LoginSession?, callback: CommonInterfaceForJAnalyticsUtil.AnalyticsUserConsentDialog?, calledFromLogin: Boolean, config: OfflineInfo?) : Boolean {
        if(config != null) updatePreferences(config)
        if(userData != null){
            val email = userData.userId
            if(!email.isNullOrEmpty()){
                if(this.config?.isEnabled != true){
                    // This blocks the calling thread, which is usually the UI thread here, until
                    // the background lookup returns the previously saved user id.
                    val oldSaved = runBlocking(EmptyCoroutineContext, BackgroundTaskContinuation(2, null, 6)) as String?
                    val userSaved = activity.getSharedPreferences("Login", 0).getString("ANALYTICS_CONSENT_SHOWN_USER_ID",null)
                    // The dialog path is entered only when the saved id differs from the current
                    // email and at least one holds: no config, a saved id exists, or the Login
                    // preference does not record this user.
                    if (oldSaved != email && (
                            !isConfigured() || oldSaved != null || userSaved != email
                            )
                    ) {
                        // Calls from login skip the dialog and go to the migration and callback
                        // handling below.
                        if(!calledFromLogin) {
                            val analyticsModule: AnalyticsModuleImpl = com.zoho.apptics.analytics.a.a
                            analyticsModule.y().edit().putBoolean("dontShowConsentAgain", false).apply()
                            val loginPreferences: SharedPreferences = activity.getSharedPreferences("Login", 0)
                            val editor = loginPreferences.edit()
                            editor.remove("DONT_SHOW_ANALYTICS_CONSENT_AGAIN")
                            editor.apply()
                            val savePrefs = DeferredTask3(activity, email, this, userData, callback, 3)
                            if (this.config != null) {
                                val showed =
                                    activity.getSharedPreferences("Login", 0).getBoolean("DONT_SHOW_ANALYTICS_CONSENT_AGAIN", false)
                                // When the one-shot flag is already set, the consent save runs
                                // without prompting. It was just removed above, so the dialog
                                // shows on this path.
                                if(showed) savePrefs() else {
                                    var dialogBuilder: AlertDialogBuilder
                                    try {
                                        dialogBuilder = ThemedConsentDialogBuilder(activity, 0)
                                    } catch (e: NoClassDefFoundError) {
                                        dialogBuilder = ZCSecureAlertDialogBuilder(activity, 0)
                                    }
                                    dialogBuilder.setTitle(activity.resources.getString(R.string.custom_analytics_consent_title))
                                    dialogBuilder.setMessage(activity.resources.getString(R.string.custom_analytics_consent_message))
                                    dialogBuilder.setPositiveButton(activity.resources.getString(R.string.custom_analytics_consent_option_1), ConsentOptionListener(savePrefs, 3))
                                    dialogBuilder.setNegativeButton(activity.resources.getString(R.string.custom_analytics_consent_option_2), ConsentOptionListener(savePrefs, 4))
                                    val dialog: Dialog = dialogBuilder.setCancelable(false).create()
                                    // The hook runs before show so it can prepare for the
                                    // non-cancelable dialog.
                                    ZCBaseUtil.pendingCallback?.onBeforeDialogShow()
                                    dialog.show()
                                    // Set after showing, so a later call does not show this dialog
                                    // again until the flag is removed.
                                    activity.getSharedPreferences("Login", 0).edit().putBoolean("DONT_SHOW_ANALYTICS_CONSENT_AGAIN", true).apply()
                                }
                            }else{
                                if(analyticsModule.y().getBoolean("dontShowConsentAgain",false)) savePrefs()
                                else{
                                    // Branded context supplies the Apptics consent strings; the
                                    // dialog itself is still built on the activity.
                                    val context: ContextWrapper = BrandedContextWrapper(activity)
                                    var dialogBuilder: AlertDialogBuilder
                                    try {
                                        dialogBuilder = ThemedConsentDialogBuilder(activity, analyticsModule.z())
                                    } catch (e: NoClassDefFoundError) {
                                        dialogBuilder = AlertDialogBuilder(activity, analyticsModule.z())
                                    }
                                    dialogBuilder.setTitle(context.resources.getString(com.zoho.apptics.core.R.string.apptics_user_permission_title))
                                    dialogBuilder.setMessage(context.resources.getString(com.zoho.apptics.core.R.string.apptics_user_permission_desc))
                                    dialogBuilder.setPositiveButton(context.resources.getString(com.zoho.apptics.core.R.string.apptics_user_permission_opt1), ConsentOptionListener(savePrefs, 0))
                                    dialogBuilder.setNegativeButton(context.resources.getString(com.zoho.apptics.core.R.string.apptics_user_permission_opt2), ConsentOptionListener(savePrefs, 1))
                                    dialogBuilder.setNeutralButton(context.resources.getString(com.zoho.apptics.core.R.string.apptics_user_permission_opt3), ConsentOptionListener(savePrefs, 2))
                                    dialogBuilder.setCancelable(false).create().show()
                                    analyticsModule.y().edit().putBoolean("dontShowConsentAgain", true).apply()
                                }
                            }
                            // commit is synchronous, so both markers are on disk before true is
                            // returned to report that a dialog was handled.
                            activity.getSharedPreferences("Login", 0).edit().putBoolean("IS_USER_LOGGED_IN_AFTER_THE_5_4_4_UPDATE", true).putBoolean("IS_USER_LOGGED_IN_AFTER_THE_5_5_0_UPDATE", true).commit()
                            return true
                        }
                        // Runs once per install: when a saved id exists and this marker is unset,
                        // existing usage plus crash tracking is carried over with its PII choice.
                        if(oldSaved != null && !activity.getSharedPreferences("Login", 0).getBoolean("IS_USER_LOGGED_IN_AFTER_THE_5_4_4_UPDATE", false)){
                            activity.getSharedPreferences("Login", 0).edit().putBoolean("IS_USER_LOGGED_IN_AFTER_THE_5_4_4_UPDATE", true).commit()
                            if (AppticsHelper.analyticsManager?.isUsageTrackingEnabled() == true) {
                                if (AppticsHelper.analyticsManager?.isCrashTrackingEnabled() == true) {
                                    if (AppticsHelper.analyticsManager?.isPiiTrackingDisabled() == true) {
                                        AppticsHelper.setTrackingEnabled(false)
                                    } else {
                                        AppticsHelper.setTrackingEnabled(true)
                                    }
                                }
                            }
                        }
                        if(callback != null){
                            callback.onDismiss()
                            return false
                        }
                        return false
                    }
                    if (!isConfigured()) {
                        // With no config, the account's user properties are synced unless they are
                        // already stored in the default data center.
                        val accountInfo = runBlocking(EmptyCoroutineContext, BackgroundTaskContinuation(2, null, 7)) as AccountInfo?
                        // Already stored properties in the default data center need no update
                        var isAlreadySynced = false
                        if (accountInfo?.syncOptions != null) {
                            var isDefaultDc = true
                            val dcType: DCType? = accountInfo.dcType
                            // A non-default DC name marks the account as not synced; a DC whose
                            // name is null counts as default.
                            if (dcType != null && dcType.getDC() != ApticsDataCenter.DEFAULT.dcName) {
                                isDefaultDc = null == dcType.getDC()
                            }
                            isAlreadySynced = isDefaultDc
                        }
                        if (!isAlreadySynced) {
                            // The first entry of nameList is sent as the email_address property;
                            // when there is none, null options are sent.
                            val name = userData.nameList.firstOrNull() as String?
                            val syncOptions = if (name == null) null else {
                                val map = LinkedHashMap<String, String>()
                                map["email_address"] = name
                                SyncOptions(map)
                            }
                            // Fire-and-forget on IO; no result or error reaches this method.
                            CoroutineScope(Dispatchers.IO).launch(block = UserPropertiesTask(email, syncOptions, null, 18))
                        }
                    }
                    if(callback != null){
                        callback.onDismiss()
                        return false
                    }
                    return false
                }
            }
        }
        callback?.onDismiss()
        return false
    }

    companion object {
        @JvmStatic
        fun applyTrackingPreference(usageTracking: Boolean, crashTracking: Boolean, piiData: Boolean){
            // Setting piiData to true selects the WITHOUT_PII modes, and setting it to false
            // selects the WITH_PII modes.
            if(piiData){
                if(usageTracking && crashTracking) {
                    TrackingStateStore.getInstance().setTrackingState(TrackingMode.USAGE_AND_CRASH_TRACKING_WITHOUT_PII.value)
                    return
                }
                if(usageTracking) {
                    TrackingStateStore.getInstance().setTrackingState(TrackingMode.ONLY_USAGE_TRACKING_WITHOUT_PII.value)
                    return
                }
                if(crashTracking) {
                    TrackingStateStore.getInstance().setTrackingState(TrackingMode.ONLY_CRASH_TRACKING_WITHOUT_PII.value)
                    return
                }
                TrackingStateStore.getInstance().setTrackingState(TrackingMode.NO_TRACKING.value)
                return
            }
            when {
                usageTracking && crashTracking -> TrackingStateStore.getInstance().setTrackingState(TrackingMode.USAGE_AND_CRASH_TRACKING_WITH_PII.value)
                usageTracking -> TrackingStateStore.getInstance().setTrackingState(TrackingMode.ONLY_USAGE_TRACKING_WITH_PII.value)
                crashTracking -> TrackingStateStore.getInstance().setTrackingState(TrackingMode.ONLY_CRASH_TRACKING_WITH_PII.value)
                else -> TrackingStateStore.getInstance().setTrackingState(TrackingMode.NO_TRACKING.value)
            }
        }

        @JvmStatic
        fun getEmailAddress() : String? {
            // Blocks the caller until the account info is loaded; it returns null when there is no
            // account, no sync options or no email_address property.
            val accountInfo = runBlocking(EmptyCoroutineContext, BackgroundTaskContinuation(2, null, 7)) as AccountInfo?
            return accountInfo?.syncOptions?.properties?.get("email_address") as String?
        }
    }

}
