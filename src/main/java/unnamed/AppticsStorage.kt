/*
 * Resets the SDK's stored state, reads back a stored device identifier and removes log files tied
 * to an id. resetStorage rewrites one preference key, drops a fixed set of sync, update, config
 * and crash keys, then clears each registered tracker's preferences and runs a database job.
 * getStoredId and deleteLogFiles both run their database work through SyncUtils.execute on the
 * same dispatcher and then act on what it gives back.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import java.io.File

class AppticsStorage(
    private val dispatcher: AppticsDbProvider,
    private val dataCenter: AppConfig,
    private val context: Context,
    private val prefs: SharedPreferences
) {
    private val config = cn4.c

    suspend fun resetStorage() {
        // All edits are batched and committed once with apply, which writes asynchronously;
        // base_dc is written rather than removed, so after the reset it holds the name derived
        // from dataCenter.
        val prefEditor: SharedPreferences.Editor = prefs.edit()
        prefEditor.putString("base_dc", ListUtils4.dataCenterName(dataCenter))
        prefEditor.remove("getUpdatesFlagTime")
        prefEditor.remove("updatesFetchedFor")
        prefEditor.remove("updatesFetchedVersion")
        prefEditor.remove("updatesLang")
        prefEditor.remove("updatesInfo")
        prefEditor.remove("nf_status")
        prefEditor.remove("lastStatsSyncedTime")
        prefEditor.remove("lastEngagementSyncedTime")
        prefEditor.remove("isEngagementSyncBlocked")
        prefEditor.remove("lastExceptionsSyncedTime")
        prefEditor.remove("isExceptionSyncBlocked")
        prefEditor.remove("lastLogsSyncedTime")
        prefEditor.remove("isLogsSyncBlocked")
        prefEditor.remove("isLogsTrackingEnabled")
        prefEditor.remove("timezone_pref")
        prefEditor.remove("zaqData")
        prefEditor.remove("sdkConfigJson")
        prefEditor.remove("sdkConfigNextCheckAfter")
        prefEditor.remove("sdkConfigGetUpdatesDisabled")
        prefEditor.remove("lastSessionStartTime")
        prefEditor.remove("isLastCrashTracked")
        prefEditor.remove("lastCrashInfo")
        prefEditor.remove("isLastCrashFromJs")
        prefEditor.remove("isLastCrashFromPlatFormType")
        prefEditor.remove("isTrackingStatusDirty")
        prefEditor.apply()
        // Every tracker in the shared listeners collection has its whole preferences file cleared,
        // not only the keys listed above.
        val analyticsIterator = AnalyticsTracker.listeners.iterator()
        while (analyticsIterator.hasNext()) {
            val tracker: AnalyticsTracker = analyticsIterator.next() as AnalyticsTracker
            val sessionManagerPrefEditor = tracker.preferences.edit()
            sessionManagerPrefEditor.clear()
            sessionManagerPrefEditor.apply()
        }
        SyncUtils.execute(dispatcher, DbSuspendWork(2, null, 20))
    }

    suspend fun getStoredId(sdkKey: String): String? {
        // A null result gives null; any other value is cast to AppticsDeviceInfo, so a different
        // type would throw ClassCastException.
        val apId: Any? = SyncUtils.execute(dispatcher, AppticsDbQueryCoroutine(sdkKey, null, 8))
        if (apId != null) {
            val apid = apId as AppticsDeviceInfo
            val mapId = apid.mapId
            val deviceApId = apid.apid
            // The two parts are joined with a colon when at least one is non-empty, e.g. apid "a1"
            // and mapId "" give "a1:"; two empty values fall through to null.
            if (deviceApId.length != 0 || mapId.length != 0) {
                return "$deviceApId:$mapId"
            }
        }
        return null
    }

    suspend fun deleteLogFiles(customAppticsId: String) {
        val jsonUrlsList = ArrayList<String>()
        val dirs = ArrayList<String>()
        // Both lists start empty and are only read after this call, so any directory ids or URLs
        // in them come from this job.
        SyncUtils.execute(dispatcher, AsyncWorker(customAppticsId, dirs, jsonUrlsList, null, 14))
        if (!dirs.isEmpty()) {
            // Failures while listing or deleting cached files are swallowed, so the URL cleanup
            // below still runs.
            try {
                val cacheDir = context.cacheDir
                val appticsLogsFile = File(cacheDir, "apptics-logs")
                if (appticsLogsFile.exists()) {
                    val filesList = appticsLogsFile.listFiles()
                    if (filesList != null) {
                        for (file in filesList) {
                            if (!dirs.isEmpty()) {
                                val iterator = dirs.iterator()
                                while (true) {
                                    if (!iterator.hasNext()) break
                                    val appticsId = iterator.next()
                                    // A file is deleted when h7f.I accepts its name against
                                    // "<id>-" for some collected id; break stops checking further
                                    // ids once it is gone.
                                    if (h7f.I(file.name, "$appticsId-", false)) {
                                        file.delete()
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (ex: Throwable) {
            }
        }
        for (jsonUrl in jsonUrlsList) {
            try {
                if (jsonUrl.length > 0) {
                    val file = File(a7f.i0(jsonUrl, "file://"))
                    if (file.exists()) {
                        file.delete()
                    }
                }
            } catch (e: Throwable) {
            }
        }
    }
}
