/*
 * Reads the system's record of why this app's processes recently ended and reports the newest one
 * if it was an ANR. init(context) asks ActivityManager for up to ten exit records and checks only
 * the first, which the platform returns newest first. StackTrace.buildANR turns that record into a
 * trace, and the ANR manager records it with the record's timestamp. The module defines no
 * lifecycle callbacks and onInit does nothing, so this check runs only when init is called
 * directly.
 */
package com.zoho.apptics.crash

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.exceptions.ANRManager

import org.json.JSONObject

internal object AppticsANRTracker : AppticsModule() {

    override val moduleName: Modules
        get() = Modules.CRASH_TRACKER

    override val moduleAppLifeCycle: Nothing?
        get() = null

    override val moduleActivityLifeCycle: Nothing?
        get() = null

    override val moduleFragmentLifeCycle: Nothing?
        get() = null

    override fun onInit() {

    }

    var customProperties: JSONObject? = null
    val currentActivityName: String
        get() = currentActivity?.javaClass?.canonicalName ?: ""

    internal var anrTrackingEnableStatus = false

    /**
     * Reads the inherited anrManager once, on first use, and keeps that instance for every later
     * call.
     */
    private val anrManagerController: ANRManager by lazy { anrManager }

    internal fun init(context: Context) {
        DebugLogger.debug("AppticsCrashTracker - ANR has been initialized.")
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Pid 0 means records from every process of the package, capped at ten;
        // ApplicationExitInfo and this call need API level 30 or higher.
        val historicalExitReasons =
            activityManager.getHistoricalProcessExitReasons(context.packageName, 0, 10)
        if (historicalExitReasons.isNotEmpty()) {
            val lastReason = historicalExitReasons[0]
            val reason = historicalExitReasons[0].reason
            if (reason == ApplicationExitInfo.REASON_ANR) {
                DebugLogger.debug("AppticsCrashTracker - ANR captured.")

                // A null result from buildANR skips recording, so nothing reaches the manager for
                // that exit.
                StackTrace.buildANR(
                    lastReason,
                    lastReason.timestamp,
                    lastReason.description
                )?.let { anrManagerController.recordANR(it, lastReason.timestamp) }

            }
        }
    }
}
