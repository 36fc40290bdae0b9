/*
 * Stores app crashes and non-fatal exceptions in the local database and uploads them to the server
 * in batches, one batch per device and user row-id pair. New reports enter through addCrash or
 * addNonFatal, which resolve the device and user row ids, apply the tracking switches and insert a
 * row. recordCrash also sends its crash at once. syncCrash and syncNonFatal walk the stored rows
 * of each group, cap the batch size, rewrite legacy JSON shapes, send through sendExceptions and
 * write the response back to the sent rows. Both sync paths share the preference keys
 * lastExceptionsSyncedTime and isExceptionSyncBlocked, so a send or a throttle on either path
 * gates the other.
 */
package com.zoho.apptics.core.exceptions

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.getCurrentTime
import com.zoho.apptics.core.gzippedString
import com.zoho.apptics.core.safeDbCall
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.user.AppticsUserManager
import java.util.Calendar
import kotlin.math.abs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * workerDispatcher is used by the two sync entry points and by addNonFatal; recordCrash,
 * sendExceptions, rotateNonFatals and addCrash switch to Dispatchers.IO themselves.
 */
internal class ExceptionManagerImpl(
    internal val context: Context,
    private val appticsDB: AppticsDBWrapper,
    internal val appticsAuthProtocol: AppticsAuthProtocol,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsUserManager: AppticsUserManager,
    private val appticsDeviceTrackingState: AppticsDeviceTrackingState,
    private val preferences: SharedPreferences,
    private val workerDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ExceptionManager {

    /**
     * Measured in characters of the serialized JSON array before gzip, not in bytes of the
     * uploaded body.
     */
    private val maxCrashBodyLength = 500000
    internal val syncFailedThreshold = 3
    internal val maxNonFatalPerSession = 3
    /**
     * Taken once when the manager is built, so every non-fatal stored by this instance carries the
     * same session id.
     */
    internal val nonFatalSessionId = getCurrentTime()

    /**
     * Three separate locks, so a crash sync, a non-fatal sync and a non-fatal insert never wait on
     * one another.
     */
    private val nonFatalSyncMutex = Mutex()
    private val crashSyncMutex = Mutex()
    private val nonFatalMutex = Mutex()

    /**
     * sendExceptions hands the enum itself to SendExceptionsAction, which receives both the
     * constant and its string label.
     */
    enum class ExceptionType(val value: String) {
        CRASH("fatal"),
        NONFATAL("nonfatal"),
        ANR("anr")
    }

    /**
     * Kept in preferences; apply() updates the in-memory value at once and writes to disk
     * asynchronously.
     */
    override var isLastCrashTracked: Boolean
        get() = preferences.getBoolean("isLastCrashTracked", false)
        set(isTrackingRequired) {
            preferences.edit().putBoolean("isLastCrashTracked", isTrackingRequired).apply()
        }

    /**
     * addCrash sets this for every crash it receives, including crashes it then rejects.
     */
    override var lastCrashInfo: String?
        get() = preferences.getString("lastCrashInfo", null)
        set(lastCrash) {
            DebugLogger.debug("AppticsCrashTracker - Last crash has been stored.")
            preferences.edit().putString("lastCrashInfo", lastCrash.toString()).apply()
        }

    override suspend fun isExceptionDataAvailable(): Boolean {
        // Counts crash rows only; a null result from safeDbCall reads as no data.
        val count = appticsDB.safeDbCall {
            countCrashes()
        }
        return count != null && count > 0
    }

    override suspend fun recordCrash(
        statJson: JSONObject,
        forceAnonymous: Boolean,
        isLastCrash: Boolean,
        isSystemCrash: Boolean
    ) {
        // This org-level check runs before addCrash, so a disabled org leaves neither a row nor a
        // lastCrashInfo value.
        if (!appticsUserManager.getOrgTrackingStatus()) {
            DebugLogger.debug("Crash tracking for the current customer ID is turned off in the Apptics Console.")
            return
        }
        withContext(Dispatchers.IO) {
            if (isLastCrash) {
                DebugLogger.debug("AppticsCrashTracker - A last crash has occurred at " + (statJson.getLong("happenedat") + 60000) + ".")
            }
            // addCrash returns null when the tracking rules reject the crash or when no row id
            // comes back; only a stored row is sent here.
            addCrash(statJson, forceAnonymous)?.also { crashStats ->
                DebugLogger.debug("AppticsCrashTracker - Syncing...")
                val batteryStatusJson = statJson.optJSONObject("batteryin")
                // For a last crash, the JSON that is sent gets happenedat, and batteryin.time if
                // present, set to one minute before now (for example, now 1,000,000 gives
                // 940,000). The row that addCrash stored keeps the JSON as it was serialized
                // earlier.
                if (isLastCrash) {
                    DebugLogger.debug(
                        "AppticsCrashTracker - Last crash marker inserted at ${Calendar.getInstance().time} and " +
                                "Timestamp From Res File ${statJson.getLong("happenedat")}"
                    )
                    batteryStatusJson?.also {
                        it.put("time", getCurrentTime() - 60000)
                    }
                    statJson.also {
                        it.put("happenedat", getCurrentTime() - 60000)
                    }
                }
                // A single-row list, so that the shared updateCrashWithResponse marks only this
                // row.
                val arrayList = ArrayList<Int>()
                arrayList.add(crashStats.rowId)
                // Sent at once as a one-element array. This path does not take the crash sync
                // mutex, does not apply the 15 s gap and does not call refactorLegacyCrashJSON,
                // all of which syncCrashesByBatches does.
                val stats = sendExceptions(
                    ExceptionType.CRASH,
                    crashStats.deviceRowId,
                    crashStats.userRowId,
                    JSONArray().put(statJson)
                )
                DebugLogger.debug("AppticsCrashTracker - $stats")
                updateCrashWithResponse(stats, arrayList)
            }
        }
    }

    override suspend fun syncNonFatal() {
        withContext(workerDispatcher) {
            if (!AppticsModule.errorTrackingStatus) {
                DebugLogger.debug("AppticsCrashTracker - The pricing tag is: ${AppticsModule.errorTrackingStatus}.")
                return@withContext
            }
            // A caller that arrives while a sync is running returns at once instead of queueing,
            // so overlapping triggers produce a single sync.
            if (nonFatalSyncMutex.isLocked) {
                DebugLogger.debug("AppticsCrashTracker - The non fatal sync mutex was locked.")
                return@withContext
            }
            nonFatalSyncMutex.withLock {
                syncNonFatalByBatches()
            }
        }
    }

    private suspend fun syncNonFatalByBatches() {
        val lastSyncTime = preferences.getLong("lastExceptionsSyncedTime", 0L)
        // A lastSyncTime of 0 (never synced) gives a very large difference, so it never gates. If
        // the last send was 10,000 ms ago, 10000 lies in 1..15000 and the sync returns; a
        // difference of exactly 0 does not.
        val timeDifference = abs(lastSyncTime - getCurrentTime())
        if (timeDifference in 1..15000) {
            return
        }
        // After a throttling response, syncs stay blocked until 60,000 ms have passed since that
        // send. For example, 30 s later the sync returns, and 61 s later it proceeds and retries.
        if (preferences.getBoolean("isExceptionSyncBlocked", false) && timeDifference < 60000) {
            return
        }
        val exceptionGroups = appticsDB.safeDbCall { getNonFatalGroups() }
        // Cleanup runs only when at least one group exists. It receives this manager, the database
        // wrapper and a cutoff seven days before now.
        if(!exceptionGroups.isNullOrEmpty()) {
            val expirationDate = Calendar.getInstance()
            expirationDate.add(Calendar.DAY_OF_MONTH, -7)
            appticsDB.safeDbCall { SyncNonFatalCleanup(this@ExceptionManagerImpl, expirationDate)(this) }
        }
        // Each group gives at most one batch per sync; rows beyond the size cap wait for a later
        // sync.
        exceptionGroups?.forEach { exceptionGroups ->
            var nonFatalStatsArray = JSONArray()
            val rowIds = ArrayList<Int>()
            // getNextNonFatal supplies the first row; each later query passes the row id of the
            // last added row as a cursor.
            var nonFatalStats = appticsDB.safeDbCall { getNextNonFatal(exceptionGroups) }
            var previousStatsBodyLength = 0
            // The loop stops before adding a row that would push the batch past maxCrashBodyLength
            // characters; a first row that alone is too long is still sent, in a batch of its own.
            while (nonFatalStats != null && previousStatsBodyLength < maxCrashBodyLength) {
                // Adds the raw next row to the current array length. For example, with the array
                // text at 300,000 characters and a next row of 250,000, the sum is 550,000, which
                // is over 500,000 with rows already present, so the loop breaks and that row leads
                // the next sync.
                val crashBodyLength =  previousStatsBodyLength + nonFatalStats.nonFatalJson.length
                if (crashBodyLength > maxCrashBodyLength && rowIds.isNotEmpty()) {
                    DebugLogger.debug("AppticsCrashTracker - The crash body length has exceeded $crashBodyLength.")
                    break
                }
                val currentNonFatalJson = JSONObject(nonFatalStats.nonFatalJson)
                nonFatalStatsArray.put(currentNonFatalJson)
                rowIds.add(nonFatalStats.rowId)
                // Re-measured from the serialized array, so brackets and commas count as well.
                previousStatsBodyLength = nonFatalStatsArray.toString().length
                // The row id of the row just added is the cursor for the next row of the same
                // device and user.
                nonFatalStats = appticsDB.safeDbCall { nonFatalDao.getNonFatal(exceptionGroups.deviceRowId, exceptionGroups.userRowId, nonFatalStats!!.rowId) }
            }
            if (nonFatalStatsArray.length() > 0) {
                val exceptionResponse = sendExceptions(
                    ExceptionType.NONFATAL,
                    exceptionGroups.deviceRowId,
                    exceptionGroups.userRowId,
                    refactorLegacyCrashJSON(nonFatalStatsArray)
                )
                // An unknown-host result leaves the timestamp unchanged, so an offline attempt
                // does not start the 15 s gap.
                if(exceptionResponse.statusCode != AppticsResponse.StatusCodes.UNKNOWN_HOST) {
                    preferences.edit().putLong("lastExceptionsSyncedTime", getCurrentTime()).apply()
                }
                // Throttling sets the shared block flag and ends the whole sync. Any remaining
                // groups are skipped, and the rows of this batch are not updated with the
                // response.
                if (exceptionResponse.statusCode == AppticsResponse.StatusCodes.URL_THROTTLING_ERROR) {
                    preferences.edit().putBoolean("isExceptionSyncBlocked", true).apply()
                    return
                }
                // Any other status clears the block, and the batch rows are passed to the database
                // together with the response.
                preferences.edit().putBoolean("isExceptionSyncBlocked", false).apply()
                updateNonFatalWithResponse(exceptionResponse, rowIds)
            } else {
                DebugLogger.debug("AppticsCrashTracker - Non fatal Stats Array is Empty.")
            }
        }
    }

    override suspend fun syncCrash() {
        withContext(workerDispatcher) {
            if (!AppticsModule.errorTrackingStatus) {
                DebugLogger.debug("AppticsCrashTracker - The pricing tag is: ${AppticsModule.errorTrackingStatus}.")
                return@withContext
            }
            // A caller that arrives during a running crash sync returns at once and is not queued.
            if (crashSyncMutex.isLocked) {
                DebugLogger.debug("AppticsCrashTracker - The crash sync mutex was locked.")
                return@withContext
            }
            crashSyncMutex.withLock {
                syncCrashesByBatches()
            }
        }
    }

    private suspend fun syncCrashesByBatches() {
        // Groups are read before the time gates, unlike the non-fatal path, so this query runs
        // even when the sync then returns early.
        val exceptionGroups = appticsDB.safeDbCall { crashDao.getCrashGroups() }
        val lastSyncTime = preferences.getLong("lastExceptionsSyncedTime", 0L)
        val timeDifference = abs(lastSyncTime - getCurrentTime())
        if (timeDifference in 1..15000) {
            DebugLogger.debug("Crashes cannot be flushed within 15seconds interval.")
            return
        }
        if (preferences.getBoolean("isExceptionSyncBlocked", false) && timeDifference < 60000) {
            DebugLogger.debug("Crashes cannot be synced at this moment, Throttling Error")
            return
        }
        if(!exceptionGroups.isNullOrEmpty()) {
            val expirationDate = Calendar.getInstance()
            expirationDate.add(Calendar.DAY_OF_MONTH, -7)
            appticsDB.safeDbCall { SyncCrashesCleanup(this@ExceptionManagerImpl, expirationDate)(this) }
        }
        exceptionGroups?.forEach { exceptionGroups ->
            var crashStatsArray = JSONArray()
            val rowIds = ArrayList<Int>()
            // Row id 0 is the starting cursor; each later query passes the row id of the last
            // added row.
            var crashStats = appticsDB.safeDbCall { crashDao.getCrash(exceptionGroups.deviceRowId, exceptionGroups.userRowId, 0) }
            var previousCrashBodyLength = 0
            // Same batching rule as the non-fatal loop: the first row is always taken, and later
            // rows only while the running length stays within maxCrashBodyLength.
            while (crashStats != null && previousCrashBodyLength < maxCrashBodyLength) {
                val crashBodyLength = previousCrashBodyLength + crashStats.crashJson.length
                if (crashBodyLength > maxCrashBodyLength && rowIds.isNotEmpty()) {
                    DebugLogger.debug("AppticsCrashTracker - The crash body length has exceeded $crashBodyLength.")
                    break
                }
                val currentCrashJson = JSONObject(crashStats.crashJson)
                crashStatsArray.put(currentCrashJson)
                rowIds.add(crashStats.rowId)
                previousCrashBodyLength = crashStatsArray.toString().length
                crashStats = appticsDB.safeDbCall { crashDao.getCrash(exceptionGroups.deviceRowId, exceptionGroups.userRowId, crashStats!!.rowId) }
            }
            if (crashStatsArray.length() > 0) {
                val exceptionResponse = sendExceptions(
                    ExceptionType.CRASH,
                    exceptionGroups.deviceRowId,
                    exceptionGroups.userRowId,
                    refactorLegacyCrashJSON(crashStatsArray)

                )
                // Same response handling as the non-fatal path, on the same preference keys, so a
                // throttle here also blocks non-fatal syncs for the next minute.
                if(exceptionResponse.statusCode != AppticsResponse.StatusCodes.UNKNOWN_HOST) {
                    preferences.edit().putLong("lastExceptionsSyncedTime", getCurrentTime()).apply()
                }
                if (exceptionResponse.statusCode == AppticsResponse.StatusCodes.URL_THROTTLING_ERROR) {
                    preferences.edit().putBoolean("isExceptionSyncBlocked", true).apply()
                    return
                }
                preferences.edit().putBoolean("isExceptionSyncBlocked", false).apply()
                updateCrashWithResponse(exceptionResponse, rowIds)
            } else {
                DebugLogger.debug("AppticsCrashTracker - Crash Stats Array is Empty.")
            }
        }
    }

    /**
     * Produces {"meta": device meta JSON, "exceptiondetails": the given array}.
     */
    private fun buildPayload(_exceptionStatsArray: JSONArray, deviceInfo: AppticsDeviceInfo): String {
        val bodyJson = JSONObject()
        bodyJson.put("meta", deviceInfo.asMetaJson())
        bodyJson.put("exceptiondetails", _exceptionStatsArray)
        return bodyJson.toString()
    }

    internal fun buildExceptionPayloadString(_exceptionStatsArray: JSONArray, deviceInfo: AppticsDeviceInfo): String {
        val bodyString = buildPayload(_exceptionStatsArray, deviceInfo)
        // A null result from gzippedString throws NullPointerException at the !!.
        return context.gzippedString(bodyString)!!
    }

    internal suspend fun sendExceptions(
        exceptionType: ExceptionType,
        deviceRowId: Int,
        userRowId: Int,
        _exceptionStatsArray: JSONArray,
        withTimeOut: Boolean = false
    ): AppticsResponse {
        // The other arguments go unchanged to SendExceptionsAction, and the result of invoking it
        // is the returned response.
        return withContext(Dispatchers.IO){
            // With withTimeOut (a timed delivery) only the stored device, user and token are used,
            // so no registration or token call delays it.
            SendExceptionsAction(withTimeOut, this@ExceptionManagerImpl, deviceRowId, userRowId, exceptionType, _exceptionStatsArray)()
        }
    }

    internal suspend fun updateCrashWithResponse(response: AppticsResponse, crashRowIds: ArrayList<Int>) {
        // Inside the lambda, the call resolves to the database wrapper's own method, because the
        // lambda receiver is the nearer implicit receiver.
        appticsDB.safeDbCall {
            updateCrashWithResponse(response, crashRowIds)
        }
    }

    private suspend fun updateNonFatalWithResponse(response: AppticsResponse, nonFatalRowIds: ArrayList<Int>) {
        appticsDB.safeDbCall {
            updateNonFatalWithResponse(response, nonFatalRowIds)
        }
    }

    /**
     * Objects that already have errortype pass through untouched. Legacy objects are rewritten in
     * place, so the caller's JSONObject instances are changed and the same instances go into the
     * new array.
     */
    private fun refactorLegacyCrashJSON(jsonArray: JSONArray) : JSONArray {
        val refactoredArray =  JSONArray()
        val length = jsonArray.length()
        for (i in 0 until length) {
            if (jsonArray.optJSONObject(i).has("errortype")) {
                    refactoredArray.put(jsonArray.optJSONObject(i))
                }
            else {
                val crashJSON = jsonArray.getJSONObject(i)
                // React Native legacy shape: its message key is renamed, it is tagged reactnative,
                // and its occurrence counter is dropped.
                if (crashJSON.has("reactnativemessage")) {
                    crashJSON.replaceKey("reactnativemessage", "message")
                    crashJSON.put("errortype", "reactnative")
                    crashJSON.remove("numberofoccurance")
                } else {
                    // Native legacy shape. If both crash and nonfatal keys exist, the nonfatal
                    // value ends up as message. get throws JSONException when happendat is
                    // missing.
                    crashJSON.replaceKey("crash", "message")
                    crashJSON.replaceKey("nonfatal", "message")
                    crashJSON.remove("networkbandwidth")
                    crashJSON.put("listofhappenedtime", crashJSON.get("happendat"))
                    crashJSON.put("errortype", "native")
                    crashJSON.replaceKey("batteryin", "batterystatus")
                }
                // Both legacy shapes count as one occurrence. The rename to happenedat runs after
                // the copy above, so listofhappenedtime already holds the old key's value.
                crashJSON.put("happenedcount", 1)
                crashJSON.replaceKey("happendat", "happenedat")
                refactoredArray.put(crashJSON)
            }
        }
        return refactoredArray
    }

    private fun JSONObject.replaceKey(oldKey: String, newKey: String) {
        // opt returns null for a missing key, so an absent oldKey does nothing; an existing newKey
        // is overwritten.
        this.opt(oldKey)?.let {
            this.remove(oldKey)
            this.put(newKey, it)
        }
    }

    override fun addNonFatal(statJson: JSONObject) {
        // These checks run on the caller's thread and drop the report at once. The rest runs in a
        // new fire-and-forget coroutine, so the caller gets no result.
        if (!appticsDeviceTrackingState.isCrashTrackingEnabled || AppticsModule.isCurrentVersionArchived || !AppticsModule.errorTrackingStatus) {
            DebugLogger.debug("AppticsCrashTracker - The Crash Tracker has been disabled, the app version has been archived, or the Crash Tracker module was not added.")
            DebugLogger.debug("AppticsCrashTracker - Apptics Crash Tracker: ${appticsDeviceTrackingState.isCrashTrackingEnabled}, Version Archived: ${AppticsModule.isCurrentVersionArchived}, Error Tracking Status: ${AppticsModule.errorTrackingStatus}")
            return
        }
        CoroutineScope(workerDispatcher).launch {
            if (!appticsUserManager.getOrgTrackingStatus()) {
                DebugLogger.debug("Nonfatal tracking for the current customer ID is turned off in the Apptics Console.")
                return@launch
            }
            // The lock covers the insert and the rotation together, so concurrent reports cannot
            // interleave between one insert and its rotation.
            nonFatalMutex.withLock {
                var deviceRowId = appticsDeviceManager.currentDeviceRowId
                // -1 means no cached device row. A null device info drops the report; unlike
                // addCrash, this path does not call init().
                if (deviceRowId == -1) {
                    val deviceInfo = appticsDeviceManager.getCurrentDeviceInfo()
                    if (deviceInfo == null) {
                        DebugLogger.debug("AppticsCrashTracker - Device Info is null.")
                        return@withLock
                    }
                    deviceRowId = deviceInfo.rowId
                }
                // No fallback lookup here: a user row id of -1 is stored as is.
                var userRowId = appticsUserManager.currentUserRowId.get()

                // Update User Rowid / state based on Preferences
                when (appticsDeviceTrackingState.currentTrackingState) {
                    // Tracking states 4 and 6 store the report with user row id -1.
                    4, 6 -> userRowId = -1
                    else -> Unit
                }

                // Create NonFatalStats
                val nonFatalStats = NonFatalStats(deviceRowId, userRowId, nonFatalSessionId)
                nonFatalStats.nonFatalJson = statJson.toString()
                // The report's own sessionstarttime takes precedence; when it is missing, the
                // module's current session start is used.
                nonFatalStats.sessionStartTime = statJson.optLong("sessionstarttime", AppticsModule.sessionStartTime)
                DebugLogger.debug("AppticsCrashTracker - Non Fatal Stats: " + nonFatalStats.nonFatalJson)
                appticsDB.safeDbCall {
                    insertNonFatal(nonFatalStats)
                }
                // Runs after every insert, still under nonFatalMutex.
                rotateNonFatals()
            }
        }
    }

    private suspend fun rotateNonFatals() {
        DebugLogger.debug("AppticsCrashTracker - Rotate non fatals.")
        withContext(Dispatchers.IO) {
            appticsDB.safeDbCall {
                // The wrapper's rotateNonFatals takes this manager as its argument, so the call
                // inside the lambda goes to the wrapper.
                rotateNonFatals(this@ExceptionManagerImpl)
            }
        }
    }
    internal suspend fun addCrash(
        statJson: JSONObject,
        forceAnonymous: Boolean
    ): CrashStats? {
        return withContext(Dispatchers.IO) {
            // Saved before any check, so even a rejected crash becomes lastCrashInfo.
            lastCrashInfo = statJson.toString()
            // && binds before ||, so forceAnonymous overrides only disabled crash tracking. For
            // example, with tracking off, forceAnonymous true, the version not archived and the
            // status on, the crash is stored; with the version archived, it is rejected whatever
            // forceAnonymous is.
            if (!appticsDeviceTrackingState.isCrashTrackingEnabled && !forceAnonymous ||
                AppticsModule.isCurrentVersionArchived ||
                !AppticsModule.errorTrackingStatus
            ) {
                DebugLogger.debug("AppticsCrashTracker - The Crash Tracker has been disabled or app version was archived.")
                DebugLogger.debug("AppticsCrashTracker - Apptics Crash Tracker: ${appticsDeviceTrackingState.isCrashTrackingEnabled}, Version Archived: ${AppticsModule.isCurrentVersionArchived}, Error Tracking Status: ${AppticsModule.errorTrackingStatus}")
                // Writes the same key that isLastCrashTracked uses, directly.
                preferences.edit().putBoolean("isLastCrashTracked", false).apply()
                return@withContext null
            }
            isLastCrashTracked = true
            var deviceRowId = appticsDeviceManager.currentDeviceRowId
            // Fallback order: the cached id, then the stored device info, then init() and one more
            // lookup. If that still gives null, the crash is not stored.
            if (deviceRowId == -1) {
                val deviceInfo = appticsDeviceManager.getCurrentDeviceInfo()
                if (deviceInfo != null) {
                    deviceRowId = deviceInfo.rowId
                } else {
                    appticsDeviceManager.init()
                    val deviceInfo = appticsDeviceManager.getCurrentDeviceInfo()
                        ?: return@withContext null
                    deviceRowId = deviceInfo.rowId
                }
            }
            var userRowId = appticsUserManager.currentUserRowId.get()
            // Looks up the current user when no cached id exists; with no user found, the id stays
            // -1.
            if (userRowId == -1) {
                val userInfo = appticsUserManager.getCurrentUser()
                if (userInfo != null)
                    userRowId = userInfo.rowId
            }

            // Update User Rowid / state based on Preferences
            when (appticsDeviceTrackingState.currentTrackingState) {
                4, 6 -> userRowId = -1
                else -> Unit
            }

            // forceAnonymous always stores the crash with user -1, whatever the tracking state.
            val isCurrentUserAnonymous = forceAnonymous
            val deviceStats: CrashStats
            if (isCurrentUserAnonymous) {
                // Anonymous mode
                deviceStats = CrashStats(deviceRowId, -1)
            } else
                deviceStats = CrashStats(deviceRowId, userRowId)
            deviceStats.crashJson = statJson.toString()
            // Unlike addNonFatal, this does not read sessionstarttime from the JSON.
            deviceStats.sessionStartTime = AppticsModule.sessionStartTime
            DebugLogger.debug("AppticsCrashTracker - CrashStats: ${deviceStats.crashJson}")

            val _id = appticsDB.safeDbCall {
                insertCrashRowId(deviceStats)
            }
            // A null id returns null, so recordCrash then sends nothing.
            _id?.let {
                DebugLogger.debug("AppticsCrashTracker - The crash stats have been inserted into the database. Row ID: $_id")
                deviceStats.rowId = _id
                return@withContext deviceStats
            } ?: return@withContext null
        }
    }


}
