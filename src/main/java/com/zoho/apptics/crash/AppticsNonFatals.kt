package com.zoho.apptics.crash

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.buildNonFatalJson
import unnamed.getLastSessionInfo
import unnamed.isFeatureEnabled
import unnamed.syncLog

/**
 * Public API for recording non-fatal crashes and exceptions.
 */
object AppticsNonFatals {

    /**
     * Records a throwable as a non-fatal; when the built metadata has no session start time, the
     * last session is used, and the record is dropped if that session is not valid.
     */
    @JvmStatic
    fun recordNonFatal(throwable: Throwable?, customProperties: JSONObject?) {
        val crashDataDeps = AppticsCrashTracker.crashDataLazy.value

        val metaData = buildNonFatalJson(throwable, customProperties)

        val crashListener = crashDataDeps.crashListener
        var sessionStartTime = metaData.optLong("sessionstarttime", 0L)
        // A missing session start time reads as 0, which triggers the fallback to the last
        // session.
        if (sessionStartTime == 0L) {
            val lastSessionInfo = getLastSessionInfo()
            if (!lastSessionInfo.isValid()) {
                syncLog()
                return
            }
            val fallbackSessionStartTime = lastSessionInfo.startTime
            sessionStartTime = fallbackSessionStartTime
            metaData.put("sessionstarttime", sessionStartTime)
            metaData.put(
                "sessionstatus",
                if (lastSessionInfo.isClosed) 2 else 1
            )
        }
        // Sending requires both the crash listener to be enabled and feature 14 to be on;
        // otherwise nothing is sent.
        if (crashListener.isEnabled() && isFeatureEnabled(14))
            CoroutineScope(crashDataDeps.dispatcher).launch {
                crashDataDeps.sendNonFatal(sessionStartTime, metaData)
            }
        else {
            syncLog()
            crashListener.isEnabled()
            syncLog()
        }
    }
}
