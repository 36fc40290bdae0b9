/*
 * Decides from the server's update config whether to prompt for an app update, then shows either
 * Play's immediate update flow or a dialog fragment. checkAndShowVersionAlert fetches on IO,
 * filters the offer through checkForUpdate against stored preferences, and hands the result to
 * showUpdateAlert on the main thread. The user's answers live in the update preferences: the
 * ignore flag, the last shown date and a reminder count. The listener is held in a single field
 * and fired once, either directly or, for the Play flow, when the host activity forwards its
 * result to doOnActivityResult.
 */
package com.zoho.apptics.appupdates

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.zoho.apptics.DebugLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * In-app update prompt as the app calls it (creator.a.InAppUpdateActivity): checks with the server
 * whether an update is offered and shows the alert. The rules come from the update module's
 * helpers (moved here from unnamed/AppUpdateUtils and its callback): a changed offer resets the
 * ignore and reminder state, "ignore" hides an offer until its version changes, "remind me later"
 * waits the offer's reminder days, and after the offer's number of reminders a "2" (update with
 * reminder) becomes a "3" (update required).
 */
object AppticsInAppUpdates {

    /**
     * Told once the alert is handled (or when there is nothing to show).
     */
    interface OnCompleteListener {
        fun onComplete()
    }

    enum class AppticsInAppUpdateStats(val value: String) {
        IMPRESSION("impression"),
        UPDATE_CLICKED("update"),
        REMIND_LATER_CLICKED("remindmelater"),
        IGNORE_CLICKED("ignore"),
        NON_SUPPORTED_ALERT_SHOWN("unsupported")
    }

    /**
     * Passed to startUpdateFlowForResult, so doOnActivityResult can tell this flow's result from
     * the activity's other results.
     */
    private const val IMMEDIATE_UPDATE_REQUEST_CODE = 500
    /**
     * Only one listener is held: a second checkAndShowVersionAlert call replaces the first before
     * it fires, and callCompletionCallback clears it so onComplete runs at most once.
     */
    private var completeListener: OnCompleteListener? = null

    private val preferences get() = AppUpdateModuleImpl.getUpdatePreferences()

    /**
     * Fetches the offer and shows it on activity; listener is told when the user is done with it,
     * or at once when there is none.
     */
    fun checkAndShowVersionAlert(activity: FragmentActivity, listener: OnCompleteListener?) {
        completeListener = listener
        // Launched on Main so the activity and its fragment manager are used on the UI thread;
        // only the fetch and preference work moves to IO.
        CoroutineScope(Dispatchers.Main).launch {
            val updateData = withContext(Dispatchers.IO) { checkForUpdate() }
            if (updateData == null || activity.isFinishing) {
                callCompletionCallback()
                return@launch
            }
            showUpdateAlert(activity, updateData)
        }
    }

    /**
     * The update to offer now, or null when none is offered or the user's earlier answer still
     * holds.
     */
    suspend fun checkForUpdate(): AppticsAppUpdateAlertData? {
        // Null when the fetch gave nothing; the last stored response is then used instead.
        var response = AppUpdateModuleImpl.fetchModuleConfig()
        val cached = preferences.getString("lastNetworkResponse", null)
        var fromCache = false
        if (response != null) {
            // A response that differs from the stored one counts as a new offer, so ignore, last
            // shown date and reminder count start over; the very first response resets nothing.
            if (cached != null && cached != response.toString()) {
                preferences.edit().putBoolean("isUpdateIgnored", false).putString("updateLastShownDate", "")
                    .putInt("remindMeLaterClicks", 0).apply()
            }
            preferences.edit().putString("lastNetworkResponse", response.toString()).apply()
        } else if (cached != null) {
            response = JSONObject(cached)
            fromCache = true
        }
        if (response == null || !response.optBoolean("hasupdate")) return null
        val updateData = parseUpdateInfo(response)
        if (updateData.option == "0" || updateData.option.equals("4", true)) return null
        // A cached offer is only shown when it is a required update ("3"); optional offers need a
        // live response.
        if (fromCache && updateData.option != "3") return null

        val currentVersion = AppUpdateModuleImpl.getCurrentVersion()
        // After the app's own version changes, ignore and last shown date are cleared, but the
        // reminder count is kept.
        if (preferences.getString("updateCheckedVersion", "") != currentVersion) {
            preferences.edit().putBoolean("isUpdateIgnored", false).putString("updateLastShownDate", "")
                .putString("updateCheckedVersion", currentVersion).apply()
        }
        // Ignoring only hides options other than "2" and "3", and only while the offered version
        // equals the stored one.
        if (preferences.getBoolean("isUpdateIgnored", false) &&
            preferences.getString("versionToUpdate", "") == updateData.currentVersion &&
            updateData.option != "3" && updateData.option != "2"
        ) return null
        preferences.edit().putString("versionToUpdate", updateData.currentVersion).apply()

        val lastShown = preferences.getString("updateLastShownDate", "") ?: ""
        if (lastShown.isNotEmpty() && updateData.option != "3") {
            // runCatching is inline, so the return null inside it returns from checkForUpdate. A
            // bad stored date or a non-numeric reminderDays is logged and the alert goes ahead.
            runCatching {
                val format = SimpleDateFormat("dd/MM/yyyy", Locale.US)
                val today = format.parse(format.format(Date()))!!
                val shown = format.parse(lastShown)!!
                // Both dates go through the day-only format, so the time of day is dropped.
                // Example: reminderDays "3", shown two days ago gives 2 < 3, so null; three days
                // ago gives 3, so it is shown.
                if ((today.time - shown.time) / 86400000 < updateData.reminderDays.toInt()) return null
            }.onFailure { DebugLogger.error("AppticsAppUpdate", it) }
        }
        val remindMeLaterClicks = preferences.getInt("remindMeLaterClicks", 0)
        // A forceInDays of 0 turns this off. Example: forceInDays 3 with a count of 3 turns "2"
        // into "3", which also skips the ignore and date checks on later runs.
        if (updateData.option == "2" && updateData.forceInDays != 0 && remindMeLaterClicks >= updateData.forceInDays) {
            updateData.option = "3"
        }
        return updateData
    }

    internal fun parseUpdateInfo(response: JSONObject): AppticsAppUpdateAlertData {
        val popupInfo = response.optJSONObject("popupinfo")
        val updateDetails = response.optJSONObject("updatedetails")
        // getString throws JSONException when option, updateid or latestversion is missing, and
        // checkForUpdate does not catch it.
        val option = response.getString("option")
        // Uses updatenow when it is non-blank, otherwise installlater.
        val updateLabel = popupInfo?.optString("updatenow")?.takeIf { it.isNotBlank() }
            ?: popupInfo?.optString("installlater") ?: ""
        // Example: option "1" with updatedetails gives its popuptype; option "0" or missing
        // updatedetails gives -1.
        val popupType = if ((option == "1" || option == "2" || option == "3") && updateDetails != null)
            updateDetails.optInt("popuptype") else -1
        // Arguments are positional and must stay in the constructor's order.
        return AppticsAppUpdateAlertData(
            response.getString("updateid"),
            response.getString("latestversion"),
            popupInfo?.optString("title") ?: "",
            popupInfo?.optString("description") ?: "",
            popupInfo?.optString("remindmelater") ?: "",
            updateLabel,
            popupInfo?.optString("ignore") ?: "",
            option,
            updateDetails?.optString("reminder", "0") ?: "0",
            updateDetails?.optInt("toforce") ?: 0,
            popupType,
            updateDetails?.optString("storeurl") ?: ""
        )
    }

    /**
     * A popup type of 2 asks for the store's own (Play) update screen; otherwise the alert is
     * shown, once: no second alert while one is showing.
     */
    internal fun showUpdateAlert(activity: FragmentActivity, updateData: AppticsAppUpdateAlertData) {
        // Without Play services the Play flow cannot run, so a type 2 offer falls back to the
        // dialog.
        if (updateData.alertType == 2 && !AppUpdateModuleImpl.isPlayServicesAvailable(activity)) {
            updateData.alertType = 1
        }
        if (updateData.alertType == 2) {
            // The impression is sent as soon as the flow is requested, before Play reports whether
            // an update exists.
            launchImmediateUpdateFlow(activity)
            sendStats(updateData.updateId, AppticsInAppUpdateStats.IMPRESSION)
            return
        }
        if (activity.supportFragmentManager.findFragmentByTag("appupdatealert") != null) return
        val dialogFragment = AppticsNativeAlertFragment()
        if (updateData.option == "3" || updateData.option == "2") {
            // Options "2" and "3" cannot be dismissed by back or an outside touch, so one of the
            // dialog's buttons must be used.
            dialogFragment.isCancelable = false
        }
        dialogFragment.arguments = android.os.Bundle().apply { putParcelable("updateData", updateData) }
        dialogFragment.show(activity.supportFragmentManager, "appupdatealert")
        // Each showing stores today's date and raises the reminder count, which feeds both the
        // reminderDays wait and the forceInDays escalation.
        recordReminderShown()
        sendStats(updateData.updateId, AppticsInAppUpdateStats.IMPRESSION)
    }

    /**
     * The host activity must forward its activity results here; other request codes are ignored.
     */
    fun doOnActivityResult(requestCode: Int, resultCode: Int) {
        if (requestCode == IMMEDIATE_UPDATE_REQUEST_CODE) {
            DebugLogger.debug("AppticsAppUpdate - Update flow finished with result $resultCode.")
            callCompletionCallback()
        }
    }

    internal fun callCompletionCallback() {
        completeListener?.onComplete()
        completeListener = null
    }

    internal fun markUpdateIgnored() {
        preferences.edit().putBoolean("isUpdateIgnored", true).apply()
    }

    internal fun updateRemindLaterStatus() {
        // Same bookkeeping as a showing: date stored and count raised once more.
        recordReminderShown()
    }

    private fun recordReminderShown() {
        val date = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Date())
        val clicks = preferences.getInt("remindMeLaterClicks", 0)
        preferences.edit().putString("updateLastShownDate", date).putInt("remindMeLaterClicks", clicks + 1).apply()
    }

    internal fun sendStats(updateId: String, stats: AppticsInAppUpdateStats) {
        AppUpdateModuleImpl.trackUpdateEvent(updateId, stats.value)
    }

    /**
     * A custom store URL wins; otherwise the listing of the store the app was installed from.
     */
    internal fun openStore(activity: Activity, updateData: AppticsAppUpdateAlertData) {
        // The catch covers any failure to start the activity, such as no app handling the URI; it
        // is only logged.
        try {
            if (updateData.customStoreUrl.isNotEmpty()) {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(updateData.customStoreUrl)))
                return
            }
            // Picks a link scheme by installer; any other or unknown installer gets the generic
            // market scheme.
            val uri = when (AppUpdateModuleImpl.getInstallerPackageName()) {
                "com.amazon.venezia" -> "amzn://apps/android?p=" + activity.packageName
                "com.sec.android.app.samsungapps", "com.sec.knox.containeragent" -> "samsungapps://ProductDetail/" + activity.packageName
                "com.android.vending" -> "https://play.google.com/store/apps/details?id=" + activity.packageName
                else -> "market://details?id=" + activity.packageName
            }
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        } catch (e: Exception) {
            DebugLogger.error("AppticsAppUpdate", e)
        }
    }

    internal fun launchImmediateUpdateFlow(activity: Activity) {
        val manager = AppUpdateModuleImpl.updateManager
        // Runs asynchronously. When no update is available or immediate updates are not allowed,
        // completion fires at once; when the flow starts, completion waits for doOnActivityResult.
        manager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                manager.startUpdateFlowForResult(info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), IMMEDIATE_UPDATE_REQUEST_CODE)
            } else {
                callCompletionCallback()
            }
        }.addOnFailureListener {
            DebugLogger.error("AppticsAppUpdate", it)
            callCompletionCallback()
        }
    }
}
