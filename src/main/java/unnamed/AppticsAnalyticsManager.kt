/*
 * Wraps the Apptics analytics and feedback SDK. It sets the SDK up, turns its tracking state into
 * yes/no answers, sends feedback and bug reports, and runs the analytics consent flow. initialize
 * stores the OfflineInfo config, fixes automaticScreenTracking from its disableLogging flag,
 * starts the SDK and then calls updatePreferences; that method rejects any later config that
 * disagrees on logging. The held config is the shared state: both submit methods give up when one
 * is held, and showConsentDialog skips its consent steps when it is enabled. Tracking state lives
 * in AppticsSettings, and consent bookkeeping is kept in the "Login" shared preferences.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.apptics.common.AppticsUser
import com.zoho.apptics.core.feedback.AttachmentSyncFailure
import com.zoho.apptics.core.feedback.FeedbackSyncFailure
import com.zoho.apptics.core.feedback.Success
import com.zoho.apptics.core.feedback.UnknownFailure
import com.zoho.apptics.feedback.AppticsFeedback
import com.zoho.creator.app.R
import com.zoho.creator.ui.base.CommonInterfaceForJAnalyticsUtil
import com.zoho.creator.ui.base.ZCBaseUtil

/**
 * Not a singleton: config belongs to each instance, while automaticScreenTracking lives in the
 * companion and is shared by every instance.
 */
class AppticsAnalyticsManager() {
    /**
     * Null means no config is held. It is written by initialize and updatePreferences, and
     * showConsentDialog writes it through updatePreferences.
     */
    var config: OfflineInfo? = null
    fun updatePreferences(config: OfflineInfo?) {
        // Logging is fixed once initialize has set automaticScreenTracking to the negation
        // of disableLogging; a later config whose disableLogging disagrees throws instead of
        // silently changing it. A null config skips the check.
        if(config != null && automaticScreenTracking != !config.disableLogging){
            throw IllegalStateException("Automatic screen tracking preference cannot be changed after initialization.")
        }
        // The config is stored even when it is disabled. An enabled config then resolves to
        // NO_TRACKING, because applyTrackingPreference with neither usage nor crash tracking
        // always lands on NO_TRACKING. A disabled or null config leaves the tracking state as it
        // was and only logs.
        this.config = config
        if(config != null && config.isEnabled) applyTrackingPreference(
                usageTracking = false, crashTracking = false, piiData = true,
        )
        else Log.e("Apptics Impl", "Analytics tracking preferences updated. isConfigAvailable: ${config != null}")
    }

    fun hasConfig() : Boolean {
        return this.config != null
    }

    /**
     * Gives the same answer as hasConfig; both only test whether a config is held.
     */
    fun isConfigured() : Boolean {
        return this.config != null
    }

    fun initialize(context: Application, config: OfflineInfo?) {
        try{
            if(config != null){
                this.config = config
                automaticScreenTracking = !config.disableLogging
            }
            AppHelper.initApptics(context)
            // Shake for feedback is turned off: the shake detector stops listening to the sensor.
            AppticsFeedback.disableShakeForFeedback()
            // With a non-null config, the logging check in updatePreferences always passes here,
            // because automaticScreenTracking was just set from the same config. With a null
            // config, the earlier value stays and the held config is cleared.
            updatePreferences(config)
        }catch (e:Exception){
            // Any exception, including one from SDK setup, is logged with an empty message when it
            // has none and is not rethrown. A failed setup keeps whatever was set before the
            // failure.
            Log.e("Apptics Impl", e.message ?: "")
        }
    }

    fun isCrashTrackingEnabled() : Boolean {
        val trackingState = AppticsSettings.getTrackingStatus().value
        // The SDK's status value is matched against each enum's value. A value that matches none
        // counts as UNKNOWN, which gives false, as NO_TRACKING and the two usage-only states do.
        return when(AppticsTrackingState.values().firstOrNull { it.value == trackingState } ?: AppticsTrackingState.UNKNOWN){
            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII,
            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII,
            AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII,
            AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII -> true
            else -> false
        }
    }

    fun isPiiTrackingDisabled() : Boolean {
        val trackingState = AppticsSettings.getTrackingStatus().value
        // True for every state without PII, and also for NO_TRACKING and UNKNOWN. A device with
        // all tracking off therefore reports PII as disabled.
        return when(AppticsTrackingState.values().firstOrNull { it.value == trackingState } ?: AppticsTrackingState.UNKNOWN){
            AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII,
            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII,
            AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII -> false
            else -> true
        }
    }

    fun isUsageTrackingEnabled() : Boolean {
        val trackingState = AppticsSettings.getTrackingStatus().value
        // True only for the two usage-only states and the two usage-and-crash states; crash-only,
        // NO_TRACKING and UNKNOWN give false.
        return when(AppticsTrackingState.values().firstOrNull { it.value == trackingState } ?: AppticsTrackingState.UNKNOWN){
            AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII,
            AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII,
            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII,
            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII -> true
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
        // Feedback is sent only when no config is held. With a config, the caller gets onFailure
        // and nothing reaches the SDK.
        if(hasConfig()){
            asyncCallback.onFailure()
            return
        }
        val userEmail = getEmailAddress()
        // The email goes out only when hideEmail is false and either the config is enabled or the
        // email differs from the current analytics user. Example: with no config and a current
        // user equal to email, actualEmail is null.
        val actualEmail = if(!hideEmail && (config?.isEnabled == true || userEmail != email)) email else null
        // Only the first screenshot is attached; an empty list gives no attachment.
        val attachments = ArrayList(screenshots.take(1))
        // The subject leads the message, and the logs follow it.
        val message = buildFeedbackMessage(subject, description, logs)
        // hideUserDetails is passed for two consecutive arguments. Every result other than
        // Success reports onFailure.
        when (AppticsFeedback.sendFeedbackInstantlyWithoutRetries(AppticsFeedback.Type.FEEDBACK, message, hideUserDetails, hideUserDetails, actualEmail, hideEmail, attachments)) {
            is Success -> asyncCallback.onSuccess()
            is FeedbackSyncFailure, is AttachmentSyncFailure, is UnknownFailure -> asyncCallback.onFailure()
            else -> asyncCallback.onFailure()
        }
    }

    /**
     * Uses the same guard and result handling as submitFeedback, but with no hideEmail. The email
     * rule skips that test, false is passed in its place, and no log lines are appended.
     */
    suspend fun submitBugReport(
        email: String?,
        subject: String,
        description:
        String, hideUserDetails: Boolean,
        screenshots: List<Uri>,
        asyncCallback: AsyncCallback
    ) {
        if(config != null) {
            asyncCallback.onFailure()
            return
        }
        val userEmail = getEmailAddress()
        val actualEmail = if (config?.isEnabled == true || userEmail != email) email else null
        val attachments = ArrayList(screenshots.take(1))
        when (AppticsFeedback.sendFeedbackInstantlyWithoutRetries(AppticsFeedback.Type.BUG, buildFeedbackMessage(subject, description, null), hideUserDetails, hideUserDetails, actualEmail, false, attachments)) {
            is Success -> asyncCallback.onSuccess()
            is FeedbackSyncFailure, is AttachmentSyncFailure, is UnknownFailure -> asyncCallback.onFailure()
            else -> asyncCallback.onFailure()
        }
    }

    /**
     * Returns true only when a consent prompt was started on the path not called from login; every
     * other path returns false after calling callback.show() if a callback is given. A non-null
     * config first goes through updatePreferences, so one whose disableLogging disagrees throws
     * out of this method.
     */
    fun showConsentDialog(activity: Activity, userData: LoginSession?, callback: CommonInterfaceForJAnalyticsUtil.AnalyticsUserConsentDialog?, calledFromLogin: Boolean, config: OfflineInfo?) : Boolean {
        if(config != null) updatePreferences(config)
        if(userData != null){
            // The account's id (the session keeps the user's id in serverUrl) is its analytics
            // user id.
            val email = userData.serverUrl
            // A null or empty id skips every consent step and ends at the final callback?.show().
            if(!email.isNullOrEmpty()){
                // An enabled held config also skips straight to the final callback?.show().
                if(this.config?.isEnabled != true){
                    val oldSaved = AppticsUser.getCurrentUser()
                    val userSaved = activity.getSharedPreferences("Login", Context.MODE_PRIVATE).getString("ANALYTICS_CONSENT_SHOWN_USER_ID",null)
                    // Consent is asked again when the id differs from the current analytics user
                    // and at least one of these holds: no config, some user already set, or
                    // consent last asked of a different id. Example: no current user, a config
                    // held and a stored id equal to this one gives false, so only the callback
                    // runs.
                    if (oldSaved != email && (
                            !isConfigured() || oldSaved != null || userSaved != email
                            )
                    ) {
                        if(!calledFromLogin) {
                            // Clearing the SDK's consent record and the local flag first means the
                            // user is asked afresh.
                            AppticsAnalytics.resetConsentPref()
                            val loginPreferences: SharedPreferences = activity.getSharedPreferences("Login", Context.MODE_PRIVATE)
                            val editor = loginPreferences.edit()
                            editor.remove("DONT_SHOW_ANALYTICS_CONSENT_AGAIN")
                            editor.apply()
                            // After a choice: the user goes to analytics, the Login preference
                            // remembers whom consent was asked of, and the caller's next step runs.
                            val savePrefs: () -> Unit = {
                                AppticsUser.setUser(email)
                                activity.getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putString("ANALYTICS_CONSENT_SHOWN_USER_ID", email).apply()
                                callback?.show()
                            }
                            // A held config, which cannot be enabled here, leads to the app's own
                            // dialog; with no config, the SDK's dialog is used.
                            if (this.config != null) {
                                val showed =
                                    activity.getSharedPreferences("Login", Context.MODE_PRIVATE).getBoolean("DONT_SHOW_ANALYTICS_CONSENT_AGAIN", false)
                                if(showed) savePrefs() else {
                                    var dialogBuilder: AlertDialog.Builder
                                    try {
                                        // The Material builder is tried first. If its classes are
                                        // missing at run time, the AppCompat builder is used with
                                        // the same content.
                                        dialogBuilder = MaterialAlertDialogBuilder(activity, 0)
                                    } catch (e: NoClassDefFoundError) {
                                        dialogBuilder = AlertDialog.Builder(activity, 0)
                                    }
                                    dialogBuilder.setTitle(activity.resources.getString(R.string.custom_analytics_consent_title))
                                    dialogBuilder.setMessage(activity.resources.getString(R.string.custom_analytics_consent_message))
                                    // The positive button allows usage and crash tracking without
                                    // PII, and the negative button sets NO_TRACKING; both then run
                                    // savePrefs.
                                    dialogBuilder.setPositiveButton(activity.resources.getString(R.string.custom_analytics_consent_option_1), { _, _ -> consentChosen(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII, savePrefs) })
                                    dialogBuilder.setNegativeButton(activity.resources.getString(R.string.custom_analytics_consent_option_2), { _, _ -> consentChosen(AppticsTrackingState.NO_TRACKING, savePrefs) })
                                    // The dialog cannot be cancelled, so it closes only when one
                                    // of the two buttons is chosen.
                                    val dialog: Dialog = dialogBuilder.setCancelable(false).create()
                                    ZCBaseUtil.pendingCallback?.onSecureDialogStart()
                                    dialog.show()
                                    // The flag is marked as shown right after the dialog is
                                    // displayed, before any choice is made.
                                    activity.getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putBoolean("DONT_SHOW_ANALYTICS_CONSENT_AGAIN", true).apply()
                                }
                            }else{
                                // The SDK's consent dialog: with identity, anonymous, or none; a
                                // dialog already answered runs savePrefs at once.
                                AppticsAnalytics.showDefaultDeviceTrackingConsent(activity, true) { savePrefs() }
                            }
                            // commit writes these two flags synchronously before true is returned.
                            activity.getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putBoolean("IS_USER_LOGGED_IN_AFTER_THE_5_4_4_UPDATE", true).putBoolean("IS_USER_LOGGED_IN_AFTER_THE_5_5_0_UPDATE", true).commit()
                            return true
                        }
                        // From login, with a user already set and this flag not yet written, the
                        // existing tracking state is carried over. The flag is committed first, so
                        // later calls skip this block.
                        if(oldSaved != null && !activity.getSharedPreferences("Login", Context.MODE_PRIVATE).getBoolean("IS_USER_LOGGED_IN_AFTER_THE_5_4_4_UPDATE", false)){
                            activity.getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putBoolean("IS_USER_LOGGED_IN_AFTER_THE_5_4_4_UPDATE", true).commit()
                            // AppticsHelper.setTrackingEnabled is called only when both usage and
                            // crash tracking are on: with false when PII is disabled, true
                            // otherwise. Any other state is left alone.
                            if (AppticsHelper.impl?.isUsageTrackingEnabled() == true) {
                                if (AppticsHelper.impl?.isCrashTrackingEnabled() == true) {
                                    if (AppticsHelper.impl?.isPiiTrackingDisabled() == true) {
                                        AppticsHelper.setTrackingEnabled(false)
                                    } else {
                                        AppticsHelper.setTrackingEnabled(true)
                                    }
                                }
                            }
                        }
                        if(callback != null){
                            callback.show()
                            return false
                        }
                        return false
                    }
                    // The account's email is the analytics user id (set by savePrefs); the SDK keeps no
                    // separate user properties to sync.
                    if(callback != null){
                        callback.show()
                        return false
                    }
                    return false
                }
            }
        }
        callback?.show()
        return false
    }

    companion object {
        @JvmStatic
        fun applyTrackingPreference(usageTracking: Boolean, crashTracking: Boolean, piiData: Boolean){
            // piiData true selects the WITHOUT_PII states and false the WITH_PII states; the two
            // flags then choose usage and crash, usage only, crash only, or NO_TRACKING. Example:
            // (true, false, true) sets ONLY_USAGE_TRACKING_WITHOUT_PII, and (false, false, either)
            // sets NO_TRACKING.
            if(piiData){
                if(usageTracking && crashTracking) {
                    AppticsSettings.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII)
                    return
                }
                if(usageTracking) {
                    AppticsSettings.setTrackingStatus(AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII)
                    return
                }
                if(crashTracking) {
                    AppticsSettings.setTrackingStatus(AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII)
                    return
                }
                AppticsSettings.setTrackingStatus(AppticsTrackingState.NO_TRACKING)
                return
            }
            when {
                usageTracking && crashTracking -> AppticsSettings.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII)
                usageTracking -> AppticsSettings.setTrackingStatus(AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII)
                crashTracking -> AppticsSettings.setTrackingStatus(AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII)
                else -> AppticsSettings.setTrackingStatus(AppticsTrackingState.NO_TRACKING)
            }
        }

        /**
         * The automatic screen tracking (analytics logging) set at initialisation; a later config
         * may not change it.
         */
        @JvmStatic
        var automaticScreenTracking: Boolean = AppticsAnalytics.automaticActivityTrackingStatus

        /**
         * Both submit methods compare the caller's email with this value to decide whether to send
         * it.
         */
        @JvmStatic
        fun getEmailAddress() : String? {
            // The analytics user id is the account's email (set after consent); null when no user
            // is set.
            return AppticsUser.getCurrentUser()
        }

        /** Stores the chosen tracking state, then runs the step after the consent dialog. */
        private fun consentChosen(state: AppticsTrackingState, then: () -> Unit) {
            // The state is stored before then() runs, so the user id, the saved preference and the
            // caller's callback all follow the saved choice.
            AppticsSettings.setTrackingStatus(state)
            then()
        }

        /** The feedback text: the subject, the description, then any log lines. */
        private fun buildFeedbackMessage(subject: String, description: String, logs: List<String>?): String {
            val message = StringBuilder()
            // Example: subject "Crash", description "App closes" and logs ["a", "b"] give
            // "Crash\n\nApp closes\na\nb". An empty subject drops the subject and the blank line,
            // and null logs add nothing.
            if (subject.isNotEmpty()) message.append(subject).append("\n\n")
            message.append(description)
            logs?.forEach { message.append("\n").append(it) }
            return message.toString()
        }
    }

}
