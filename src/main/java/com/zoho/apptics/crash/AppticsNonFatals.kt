package com.zoho.apptics.crash

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.getSharedPref
import org.json.JSONObject

/**
 * Public API for recording non-fatal crashes and exceptions.
 */
object AppticsNonFatals {

    /**
     * The name the app calls; the same as recordNonFatal.
     */
    @JvmStatic
    @JvmOverloads
    fun recordException(throwable: Throwable, customProperties: JSONObject? = null) {
        recordNonFatal(throwable, customProperties)
    }

    /**
     * Records a throwable as a non-fatal; when the built metadata has no session start time, the
     * last session is used, and the record is dropped if there is no last session.
     */
    @JvmStatic
    fun recordNonFatal(throwable: Throwable?, customProperties: JSONObject?) {
        if (throwable == null) return

        val metaData = StackTrace.buildException(throwable, customProperties)

        var sessionStartTime = metaData.optLong("sessionstarttime", 0L)
        // A missing session start time reads as 0, which triggers the fallback to the last
        // session: the one the analytics session tracker stored ("lastOpened") when it ended.
        if (sessionStartTime == 0L) {
            val lastSessionStartTime = getSharedPref(AppticsCrashTracker.context, "apptics-analytics")
                .getLong("lastOpened", 0L)
            if (lastSessionStartTime == 0L) {
                DebugLogger.debug("AppticsCrashTracker - No session; the non-fatal was not recorded.")
                return
            }
            sessionStartTime = lastSessionStartTime
            metaData.put("sessionstarttime", sessionStartTime)
            // 2: the session has ended.
            metaData.put("sessionstatus", 2)
        }
        // Sending requires both the crash listener to be enabled and error tracking to be on for
        // the app; otherwise nothing is sent.
        if (AppticsCrashTracker.isTrackingEnabled && AppticsModule.errorTrackingStatus) {
            AppticsCrashTracker.exceptionController.addNonFatal(metaData)
        } else {
            DebugLogger.debug("AppticsCrashTracker - Crash tracking or error tracking is off; the non-fatal was not recorded.")
        }
    }
}
