package com.zoho.apptics.crash

import android.app.Activity
import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.LocaleContextWrapper
import com.zoho.apptics.core.R
import com.zoho.apptics.core.exceptions.ExceptionManager
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Crash tracker module (registered by Apptics.init by class name): reports uncaught exceptions
 * through AppticsCrashListener, the ANR of the last process exit (Android 11+), and offers to send
 * the crash of the last session.
 */
object AppticsCrashTracker : AppticsModule() {

    override val moduleName: Modules
        get() = Modules.CRASH_TRACKER

    override val moduleAppLifeCycle: AppLifeCycleListener?
        get() = null

    override val moduleActivityLifeCycle: ActivityLifeCycleListener?
        get() = AppticsCrashGraph.activityLifeCycle

    override val moduleFragmentLifeCycle: FragmentLifeCycleListener?
        get() = null

    val isTrackingEnabled = true
    val isAnrTrackingEnabled = true

    /**
     * Sent with every crash, non-fatal and ANR unless the call gives its own.
     */
    var customProperties: JSONObject? = null

    /**
     * A crash is sent while the app goes down when set; otherwise it is kept and sent on the next
     * sync.
     */
    var attemptInstantSync = false

    val currentActivityName: String
        get() = currentActivity?.javaClass?.canonicalName ?: ""

    val exceptionController: ExceptionManager
        get() = exceptionManager

    fun scheduleDataSyncJob() {
        scheduleBgSyncJob()
    }

    /**
     * Registers the crash listener, then on Android R and later reports at most one ANR from the
     * most recent process exit.
     */
    override fun onInit() {
        if (isTrackingEnabled) {
            addCrashObserver(AppticsCrashGraph.crashTracker)
        }
        scheduleBgSyncJob()
        if (isAnrTrackingEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val list: MutableList<ApplicationExitInfo> =
                am.getHistoricalProcessExitReasons(context.packageName, 0, 10)
            if (list.isNotEmpty()) {
                val exitInfo = list[0]
                val reasonCode = exitInfo.getReason()
                val timestamp = exitInfo.getTimestamp()
                // Only an ANR as the latest exit reason is reported; any other reason ends the
                // check.
                if (reasonCode != ApplicationExitInfo.REASON_ANR) {
                    return
                }
                val preferences = getPreference("apptics-crash")
                // The timestamp of the last reported ANR is stored so the same exit is not
                // reported again on every launch.
                val lastTrackedTimestamp =
                    preferences.getLong("lastTrackedAnrTimestamp", 0)
                if (lastTrackedTimestamp == timestamp) {
                    return
                }
                AppticsANRTracker.init(context)
                // The timestamp is saved right after the report is handed on rather than after
                // recording completes, so a failed write is not retried on a later start.
                preferences.edit().putLong("lastTrackedAnrTimestamp", timestamp)
                    .apply()
            }
        }
    }

    /**
     * Offers to send the crash that ended the last session, unless it was sent already or the user
     * asked not to be asked again. Send records it as the last crash; Don't send marks it tracked;
     * the third option stops the question for good.
     */
    fun showLastSessionCrashedPopup(activity: Activity) {
        val crashPreferences = getPreference("apptics-crash")
        if (crashPreferences.getBoolean("dontShowPopupAgain", false)) {
            return
        }
        val manager = exceptionManager
        if (manager.isLastCrashTracked) {
            return
        }
        val crashInfo = runCatching { manager.lastCrashInfo?.let { JSONObject(it) } }
            .onFailure { DebugLogger.error("AppticsCrashTracker", it) }
            .getOrNull() ?: return
        val wrapper = LocaleContextWrapper.wrap(activity)
        val builder: AlertDialog.Builder = try {
            MaterialAlertDialogBuilder(activity, popupThemeRes)
        } catch (e: NoClassDefFoundError) {
            AlertDialog.Builder(activity, popupThemeRes)
        }
        val appLabel: CharSequence? = activity.applicationInfo.loadLabel(activity.packageManager)
        builder.setCancelable(true)
        builder.setTitle(wrapper.resources.getString(R.string.apptics_crash_consent_title, appLabel ?: "App"))
        builder.setMessage(wrapper.resources.getString(R.string.apptics_crash_consent_desc))
        builder.setPositiveButton(wrapper.resources.getString(R.string.apptics_crash_consent_opt1)) { _, _ ->
            CoroutineScope(Dispatchers.IO).launch {
                manager.recordCrash(crashInfo, forceAnonymous = false, isLastCrash = true, isSystemCrash = false)
                manager.isLastCrashTracked = true
            }
        }
        builder.setNegativeButton(wrapper.resources.getString(R.string.apptics_crash_consent_opt2)) { _, _ ->
            manager.isLastCrashTracked = true
        }
        builder.setNeutralButton(wrapper.resources.getString(R.string.apptics_crash_consent_opt3)) { _, _ ->
            manager.isLastCrashTracked = true
            crashPreferences.edit().putBoolean("dontShowPopupAgain", true).apply()
        }
        builder.create().show()
    }

    val lock = Any()

}
