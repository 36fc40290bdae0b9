package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.util.Log
import com.zoho.apptics.core.R
import com.zoho.apptics.crash.AppticsCrashTracker
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Helper around the Apptics analytics manager.
 * Handles initialization, consent and event sending.
 */
object AppticsHelper {
    @JvmField
    var impl: AppticsAnalyticsManager? = null

    @JvmStatic
    fun getConsentStatus(): FeatureToggles? {
        val apiClient = AppContext.apiClient3
        // Treated as logged in if the API client has network or the creator app holds an auth
        // token.
        val isLoggedIn = (apiClient != null && apiClient.isNetworkAvailable) || LoginSession.creatorApp?.getAuthToken() != null

        // Only a logged-in user in the UAE region gets the region-restricted toggle; everyone else
        // gets null.
        return if (isLoggedIn && AppContext.isUaeRegion) {

            FeatureToggles.REGION_RESTRICTED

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
        defaultConsentDialogListener: AnalyticsUserConsentDialog?
    ): Boolean {
        val apiClient = AppContext.apiClient3
        val isLoggedIn = (apiClient != null && apiClient.isNetworkAvailable) || LoginSession.creatorApp?.getAuthToken() != null

        var feature: FeatureToggles? = null
        if (isLoggedIn && AppContext.isUaeRegion) {
            feature = FeatureToggles.REGION_RESTRICTED
        }
        // With no manager, the listener is told the dialog was skipped and false is returned.
        return impl?.showConsentDialog(
            activity,
            appAccount,
            defaultConsentDialogListener,
            false,
            feature
        ) ?: run {
            defaultConsentDialogListener?.onSkipped()
            return false
        }
    }

    @JvmStatic
    fun showCrashConsentDialog(
        activity: Activity
    ) {

        // The crash dialog is skipped if there is no manager, the manager asks to skip, the user
        // opted out, feature 13 is disabled, or the last crash was already tracked.
        if (impl == null || impl!!.shouldSkipCrashConsent()) {
            return
        }
        if (AppticsCrashTracker.q().getBoolean("dontShowPopupAgain", false)) {
            DebugLog.isEnabled()
            return
        }
        // Before Apptics is initialised the feature flag check is bypassed rather than blocking
        // the dialog.
        if (if (AppticsState.isInitialized()) !AppticsState.featureFlags.value.isEnabled(13) else false) {
            DebugLog.isEnabled()
            return
        }
        if (AppticsCrashTracker.l().g.getBoolean("isLastCrashTracked", false)) {
            DebugLog.isEnabled()
            return
        }
        // The last crash is stored as JSON; a read or parse failure is only logged
        val lastCrash = runCatching {
            val lastCrashInfo = AppticsCrashTracker.l().g.getString("lastCrashInfo", null)
            if (lastCrashInfo != null) JSONObject(lastCrashInfo) else null
        }
        val error = lastCrash.exceptionOrNull()
        if (error != null) {
            val message = "AppticsCrashTracker:\n" + error.stackTraceToString()
            if (DebugLog.isEnabled()) {
                Log.e("Apptics Debug", message, null)
            }
        }
        val crashInfo = lastCrash.getOrNull()
        // No stored crash, or one that failed to parse, shows no dialog.
        if (crashInfo == null) {
            DebugLog.isEnabled()
        } else {
            val wrapper: ContextWrapper = ThemedContextWrapper(activity)
            // The material builder falls back to the plain one when its class is missing at
            // runtime.
            val builder: ConsentDialogBuilder = try {
                MaterialConsentDialogBuilder(activity, 0)
            } catch (e: NoClassDefFoundError) {
                ConsentDialogBuilder(activity, 0)
            }
            builder.setCancelable(true)
            val resources: Resources = wrapper.resources
            val appLabel: CharSequence? = activity.applicationInfo.loadLabel(activity.packageManager)
            // Falls back to "App" when the application has no label.
            builder.setTitle(resources.getString(R.string.apptics_crash_consent_title, appLabel ?: "App"))
            builder.setMessage(wrapper.resources.getString(R.string.apptics_crash_consent_desc))
            builder.setFirstOption(
                wrapper.resources.getString(R.string.apptics_crash_consent_opt1),
                CrashReportClickListener(crashInfo, 0)
            )
            builder.setSecondOption(
                wrapper.resources.getString(R.string.apptics_crash_consent_opt2),
                ConsentChoiceListener(3)
            )
            builder.setThirdOption(
                wrapper.resources.getString(R.string.apptics_crash_consent_opt3),
                ConsentChoiceListener(4)
            )
            builder.setDismissAction(ConsentDismissListener(0))
            builder.create().show()
            DebugLog.isEnabled()
        }
    }

    @JvmStatic
    suspend fun sendEvent(
        context: Context,
        column: String,
        action: String,
        value: String,
        isUserSpecific: Boolean,
        vigilanceTimesList: ArrayList<Long?>?,
        sendEventCallback: AsyncCallback
    ) {
        val status = impl?.sendEvent(
            column,
            action,
            value,
            isUserSpecific,
            vigilanceTimesList,
            sendEventCallback
        )
        // A null status means no manager exists, so the callback is failed directly rather than
        // left waiting.
        if (status == null) {
            sendEventCallback.onFailure()
        }

    }

    @JvmStatic
    suspend fun sendEventWithFlags(
        context: Context,
        column: String,
        action: String,
        value: String,
        isUserSpecific: Boolean,
        hasIdentitySeparator: Boolean,
        customProps: List<String?>?,
        sendEventCallback: AsyncCallback,
        vigilanceTimesList: ArrayList<Long?>?
    ) {
        val status = impl?.sendEventWithFlags(
            column,
            action,
            value,
            isUserSpecific,
            hasIdentitySeparator,
            customProps,
            sendEventCallback,
            vigilanceTimesList
        )
        if (status == null) {
            sendEventCallback.onFailure()
        }

    }

    @JvmStatic
    fun setTrackingEnabled(value: Boolean) {
        if (impl == null) {
            return
        }
        // Anonymous tracking cannot be turned off while user ID tracking is restricted; the
        // request is logged and ignored.
        if (!value && impl!!.isUserIdTrackingRestricted()) {


            Log.e(
                "Apptics Impl",
                "Tracking with User ID is restricted, cannot disable anonymous tracking."
            )
            return
        }
        AppticsAnalyticsManager.setAnonymousTracking(
            impl!!.getTrackingContext(),
            impl!!.getTrackingSettings(),
            value
        )


    }

    @JvmStatic
    fun setUserIdentity(appAccount: LoginSession?) {
        // Read before the null check so the consent matches the login state at call time.
        val consent = getConsentStatus()
        if (impl == null) {
            return
        }


        val token = appAccount?.token
        if (token != null) {
            CoroutineScope(Dispatchers.IO).launch(block = UserIdTask(token, null, 0))
        }

        CoroutineScope(Dispatchers.IO).launch(block = BackgroundTask(2, null, 9))
        // Resets the flag so the consent dialog may appear again for this identity.
        com.zoho.apptics.analytics.a.a.y().edit()
            .putBoolean("dontShowConsentAgain", false).apply()
        impl!!.applyConsent(consent)

    }
}
