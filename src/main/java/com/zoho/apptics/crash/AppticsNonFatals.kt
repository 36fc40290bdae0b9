package com.zoho.apptics.crash

import com.zoho.apptics.DebugLogger
import org.json.JSONObject

/**
 * Public API for recording non-fatal crashes and exceptions.
 */
object AppticsNonFatals {

    /**
     * Records a throwable as a non-fatal; when the built metadata has no session start time, the
     * last session is used, and the record is dropped if that session is not valid.
     */
    /**
     * The name the app calls; the same as recordNonFatal.
     */
    @JvmStatic
    @JvmOverloads
    fun recordException(throwable: Throwable, customProperties: JSONObject? = null) {
        recordNonFatal(throwable, customProperties)
    }

    @JvmStatic
    fun recordNonFatal(throwable: Throwable?, customProperties: JSONObject?) {
        if (throwable == null) return

        val metaData = StackTrace.buildException(throwable, customProperties)

        val sessionStartTime = metaData.optLong("sessionstarttime", 0L)
        // Without a session (the SDK was not started) the non-fatal cannot be attributed and is
        // dropped.
        if (sessionStartTime == 0L) {
            DebugLogger.debug("AppticsCrashTracker - No session; the non-fatal was not recorded.")
            return
        }
        AppticsCrashTracker.exceptionController.addNonFatal(metaData)
    }
}
