package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.util.Log
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.common.AppticsUser
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.crash.AppticsCrashTracker
import com.zoho.creator.ui.base.CommonInterfaceForJAnalyticsUtil
import java.util.ArrayList
import org.json.JSONObject

/**
 * Helper around the Apptics analytics manager.
 * Handles initialization, consent and event sending.
 */
object AppticsHelper {
    @JvmField
    @Volatile
    var impl: AppticsAnalyticsManager? = null

    @JvmStatic
    fun getConsentStatus(): OfflineInfo? {
        val apiClient = CreatorApiClient.apiClient3
        // Treated as logged in if the API client has network or the creator app holds an auth
        // token.
        val isLoggedIn = (apiClient != null && apiClient.isNetworkAvailable()) || LoginSession.creatorApp?.getAuthToken() != null

        // Only a logged-in user in the UAE region gets the region-restricted toggle; everyone else
        // gets null.
        return if (isLoggedIn && CreatorApiClient.isUaeRegion()) {

            OfflineInfo.OFFLINE_MODE

        } else {
            null
        }
    }

    fun initialize(application: Application) {
        // Double-checked locking: the unlocked check skips the lock once initialised, and the
        // locked check stops two threads creating two managers.
        if (impl != null) return
        synchronized(this) {
            if (impl == null) {
                val newImpl =
                    AppticsAnalyticsManager()
                // Consent status is read once at initialisation; later changes reach the manager
                // only through setUserIdentity.
                newImpl.initialize(application,getConsentStatus())
                synchronized(this){
                    impl = newImpl
                }
            }
        }
    }


    @JvmStatic
    fun showConsentDialog(
        activity: Activity,

        appAccount: LoginSession?,
        defaultConsentDialogListener: CommonInterfaceForJAnalyticsUtil.AnalyticsUserConsentDialog?
    ): Boolean {
        val apiClient = CreatorApiClient.apiClient3
        val isLoggedIn = (apiClient != null && apiClient.isNetworkAvailable()) || LoginSession.creatorApp?.getAuthToken() != null

        var feature: OfflineInfo? = null
        if (isLoggedIn && CreatorApiClient.isUaeRegion()) {
            feature = OfflineInfo.OFFLINE_MODE
        }
        // With no manager, the listener is told the dialog was skipped (show: the caller's next
        // step) and false is returned.
        return impl?.showConsentDialog(
            activity,
            appAccount,
            defaultConsentDialogListener,
            false,
            feature
        ) ?: run {
            defaultConsentDialogListener?.show()
            return false
        }
    }

    @JvmStatic
    fun showCrashConsentDialog(
        activity: Activity
    ) {

        // The crash dialog is skipped if there is no manager, the manager's config restricts crash
        // reporting, the user opted out, or the last crash was already tracked.
        if (impl == null || impl!!.hasConfig()) {
            return
        }
        if (AppticsCrashTracker.getPreference("apptics-crash").getBoolean("dontShowPopupAgain", false)) {
            DebugLogger.debug("AppticsCrashTracker: crash popup turned off by the user")
            return
        }
        // The SDK declares no feature switches (core FeatureFlags), so no switch is tested here.
        if (AppticsCrashTracker.exceptionManager.isLastCrashTracked) {
            DebugLogger.debug("AppticsCrashTracker: last crash already tracked")
            return
        }
        // The last crash is stored as JSON; a read or parse failure is only logged
        val lastCrash = runCatching {
            val lastCrashInfo = AppticsCrashTracker.exceptionManager.lastCrashInfo
            if (lastCrashInfo != null) JSONObject(lastCrashInfo) else null
        }
        val error = lastCrash.exceptionOrNull()
        if (error != null) {
            val message = "AppticsCrashTracker:\n" + error.stackTraceToString()
            if (AppticsModule.showLogState) {
                Log.e("Apptics Debug", message, null)
            }
        }
        val crashInfo = lastCrash.getOrNull()
        // No stored crash, or one that failed to parse, shows no dialog.
        if (crashInfo == null) {
            DebugLogger.debug("AppticsCrashTracker: no last crash to offer")
        } else {
            // The SDK's popup: send (records the crash), don't send (marks it tracked), don't ask
            // again; its title falls back to "App" when the application has no label.
            AppticsCrashTracker.showLastSessionCrashedPopup(activity)
        }
    }

    /** Sends a bug report (email, subject, description, screenshots) through the manager. */
    @JvmStatic
    suspend fun sendEvent(
        context: Context,
        email: String?,
        subject: String,
        description: String,
        hideUserDetails: Boolean,
        screenshots: List<Uri>,
        sendEventCallback: AsyncCallback
    ) {
        val status = impl?.submitBugReport(
            email,
            subject,
            description,
            hideUserDetails,
            screenshots,
            sendEventCallback
        )
        // A null status means no manager exists, so the callback is failed directly rather than
        // left waiting.
        if (status == null) {
            sendEventCallback.onFailure()
        }

    }

    /** Sends feedback (email, subject, description, screenshots, logs) through the manager. */
    @JvmStatic
    suspend fun sendEventWithFlags(
        context: Context,
        email: String?,
        subject: String,
        description: String,
        hideUserDetails: Boolean,
        hideEmail: Boolean,
        screenshots: List<Uri>,
        sendEventCallback: AsyncCallback,
        logs: ArrayList<String>
    ) {
        val status = impl?.submitFeedback(
            email,
            subject,
            description,
            hideUserDetails,
            hideEmail,
            screenshots,
            sendEventCallback,
            logs
        )
        if (status == null) {
            sendEventCallback.onFailure()
        }

    }

    /** value: track anonymously (usage and crash reports without the user's identity). */
    @JvmStatic
    fun setTrackingEnabled(value: Boolean) {
        if (impl == null) {
            return
        }
        // Anonymous tracking cannot be turned off while user ID tracking is restricted (the
        // manager holds a region config); the request is logged and ignored.
        if (!value && impl!!.hasConfig()) {


            Log.e(
                "Apptics Impl",
                "Tracking with User ID is restricted, cannot disable anonymous tracking."
            )
            return
        }
        // Usage and crash choices stay; only the anonymity of the stored tracking state changes.
        AppticsAnalyticsManager.applyTrackingPreference(
            impl!!.isUsageTrackingEnabled(),
            impl!!.isCrashTrackingEnabled(),
            value
        )


    }

    /**
     * Takes the account's identity off analytics (the account's user and the current one) and
     * resets the consent so the dialog is asked again at the next sign-in.
     */
    @JvmStatic
    fun setUserIdentity(appAccount: LoginSession?) {
        // Read before the null check so the consent matches the login state at call time.
        val consent = getConsentStatus()
        if (impl == null) {
            return
        }


        val token = appAccount?.token
        if (token != null) {
            AppticsUser.removeUser(token, null)
        }

        AppticsUser.removeCurrentUser()
        // Resets the flag so the consent dialog may appear again for this identity.
        AppticsAnalytics.resetConsentPref()
        impl!!.updatePreferences(consent)

    }
}
