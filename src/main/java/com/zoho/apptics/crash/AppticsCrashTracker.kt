package com.zoho.apptics.crash

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import unnamed.AbstractMarker
import unnamed.AnalyticsModule
import unnamed.AppticsInfo
import unnamed.CrashTrackerDeps
import unnamed.ModuleType
import unnamed.SessionInfo
import unnamed.SessionTracker
import unnamed.SyncUtils
import unnamed.a7f
import unnamed.crashConfig
import unnamed.crashEventListener
import unnamed.deviceName
import unnamed.getScreenOrientation
import unnamed.networkGeneration
import unnamed.networkStatusCode
import unnamed.syncLog

object AppticsCrashTracker: AnalyticsModule() {

    override fun getIdentity(): ModuleType {
        return ModuleType.CRASH_TRACKER
    }

    override fun getConfig(): AbstractMarker? {
        return crashConfig
    }

    override fun getStore(): Nothing? {
        // no-op
        return null
    }

    override fun getSession(): Nothing? {
        // no-op
        return null
    }

    val isTrackingEnabled = true
    val isAnrTrackingEnabled = true

    val crashDataLazy = lazy { CrashTrackerDeps() }


    /**
     * Registers the crash listener, then on Android R and later reports at most one ANR from the
     * most recent process exit.
     */
    override fun onInitialized() {
        if (isTrackingEnabled) {
            AppticsInfo.crashListenerRegistry.listeners.add(crashEventListener)
        }
        if (isAnrTrackingEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            syncLog()
            val am = AppticsInfo.appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val list: MutableList<ApplicationExitInfo> =
                am.getHistoricalProcessExitReasons(AppticsInfo.appContext.packageName, 0, 10)
            if (list.isNotEmpty()) {
                val exitInfo = list[0]
                val reasonCode = exitInfo.getReason()
                val timestamp = exitInfo.getTimestamp()
                // Only an ANR as the latest exit reason is reported; any other reason ends the
                // check.
                if (reasonCode != ApplicationExitInfo.REASON_ANR) {
                    syncLog()
                    return
                }
                val preferences = getPreferences()
                // The timestamp of the last reported ANR is stored so the same exit is not
                // reported again on every launch.
                val lastTrackedTimestamp =
                    preferences.getLong("lastTrackedAnrTimestamp", 0)
                if (lastTrackedTimestamp == timestamp) {
                    syncLog()
                    return
                }
                var sessionInfo: SessionInfo
                if (AppticsInfo.isInitialized()) {
                    val sessionLaunchStat = AppticsInfo.sessionTracker as SessionTracker
                    val lastSessionInfo = sessionLaunchStat.lastSession
                    // The ANR belongs to the last session if it happened after that session
                    // started; the session counts as closed only when it has a nonzero end time
                    // the ANR reached.
                    if (lastSessionInfo != null && timestamp >= lastSessionInfo.startTime) {
                        sessionInfo = SessionInfo(
                            lastSessionInfo.startTime,
                            lastSessionInfo.endTime != 0L && timestamp >= lastSessionInfo.endTime
                        )
                    } else {
                        // Otherwise the ANR is attributed to the previous session and marked
                        // closed.
                        sessionInfo = SessionInfo(sessionLaunchStat.previousSessionStartTime, true)
                    }
                } else {
                    sessionInfo = SessionInfo.NONE
                }
                // Without a valid session the ANR cannot be attributed, so nothing is recorded.
                if (!sessionInfo.isValid()) {
                    syncLog()
                    return
                }
                val anrDescription = exitInfo.getDescription()
                // The trace can be unavailable; an IOException is logged only when logs are
                // enabled, and the report is then skipped.
                val traceStream = try {
                    exitInfo.getTraceInputStream()
                } catch (e: IOException) {
                    if (AppticsInfo.processorHolder.activeProcessor.appticsShowLogs.toBoolean()) {
                        Log.e(
                            "Apptics Debug",
                            "AppticsCrash Tracker - An error occurred while retrieving the ANR stack trace.",
                            e
                        )
                    }
                    null
                }
                val anrStackTrace: String? = if (traceStream == null) {
                    null
                } else {
                    val mainThreadHeader = "\"main\" "
                    val endMark = "----- end"
                    val reader = BufferedReader(InputStreamReader(traceStream, StandardCharsets.UTF_8))
                    val stream = ByteArrayOutputStream()
                    // Collect the main thread's section of the trace
                    var started = false
                    // Keeps lines from the first one matching the main thread header up to, but
                    // not including, the next end marker.
                    while (true) {
                        val line = reader.readLine() ?: break
                        if (a7f.N(line, mainThreadHeader, false)) {
                            started = true
                        }
                        if (!started) continue
                        if (a7f.N(line, endMark, false)) break
                        stream.write((line + "\n").toByteArray(Charsets.UTF_8))
                    }
                    reader.close()
                    // An empty capture means the main thread was not found, and the report is
                    // skipped.
                    if (stream.size() > 0) String(stream.toByteArray(), Charsets.UTF_8) else null
                }
                if (anrStackTrace == null) {
                    syncLog()
                    return
                }
                val crashData = JSONObject().apply {
                    // The description is passed through a7f.C0 with 10000 before it is stored as
                    // the issue name.
                    put("issuename", anrDescription?.let { a7f.C0(10000, it) })
                    put("happenedat", timestamp)
                    synchronized(lock) {}
                    put("customproperties", JSONObject())
                    val lastVisitedWeakRef = AppticsInfo.activityTracker.currentActivityRef
                    val screenName = lastVisitedWeakRef?.get()?.javaClass?.canonicalName ?: ""
                    put("screenname", screenName)
                    put("sessionstarttime", sessionInfo.startTime)
                    // Session status 2 marks a closed session and 1 an open one.
                    put("sessionstatus", if (sessionInfo.isClosed) 2 else 1)
                    put("ram", SyncUtils.getRam(AppticsInfo.appContext))
                    put("rom", SyncUtils.getRom())
                    put("edge", networkGeneration())
                    put("batterystatus", sessionCount)
                    put("orientation", getScreenOrientation().code)
                    put("serviceprovider", deviceName)
                    put("networkstatus", networkStatusCode)
                    put("message", anrStackTrace)
                    put("happenedcount", 1)
                    put("errortype", "native")
                    put("listofhappenedtime", timestamp)
                }
                crashData.toString()
                syncLog()
                val recorder = crashRecorder
                // Recording runs on the IO dispatcher; the crash data is already built, so the
                // launch only carries it to the recorder.
                CoroutineScope(Dispatchers.IO).launch {
                    recorder.recordCrash(crashData, timestamp)
                }
                // The timestamp is saved right after the launch rather than after recording
                // completes, so a failed write is not retried on a later start.
                preferences.edit().putLong("lastTrackedAnrTimestamp", timestamp)
                    .apply()
                syncLog()
            }
        }
    }

    val lock = Any()

}
