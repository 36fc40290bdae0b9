/*
 * Stores remote log files in a folder under the app cache and uploads them in batches. syncLogs
 * first applies time-based throttling from stored timestamps, then, holding a sync lock, trims the
 * folder to its size cap and takes up to three of the oldest files through getFileToSync.
 * getFileToSync gives a file still named current a time-stamped name before it is sent. Each
 * file's name supplies the device and user ids that sendLogs passes to the authenticated request,
 * and the response status decides whether the file is deleted or kept and whether back-off is
 * turned on. isEnabled combines a stored switch with the device usage-tracking state.
 */
package com.zoho.apptics.core.remotelogging

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.gzippedString
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.user.AppticsUserManager
import com.zoho.apptics.core.zsoId
import java.io.File
import java.io.FileNotFoundException
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import org.json.JSONObject

class RemoteLogsManagerImpl(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val deviceManager: AppticsDeviceManager,
    private val userManager: AppticsUserManager,
    private val deviceTrackingState: AppticsDeviceTrackingState,
    private val network: AppticsAuthProtocol
) : RemoteLogsManager {

    /**
     * The folder sits under the app cache directory, so Android may clear it; init creates it once
     * if it is absent.
     */
    private val logsDir = File(context.cacheDir, LOGS_FOLDER_NAME)

    init {
        if (!logsDir.exists())
            logsDir.mkdirs()
    }

    /**
     * Reads false whenever usage tracking is off, whatever the stored value, and false when
     * nothing is stored; the setter stores the value even while tracking is off.
     */
    override var isEnabled: Boolean
        get() {
            if (deviceTrackingState.isUsageTrackingEnabled)
                return preferences.getBoolean(LOGS_TRACKING_ENABLED, false)
            return false
        }
        set(value) {
            preferences.edit().putBoolean(LOGS_TRACKING_ENABLED, value).apply()
        }

    /**
     * logMutex guards listing, renaming and deleting files here; syncLogsMutex lets only one sync
     * run at a time. Mutex is not reentrant, so getFileToSync, which takes logMutex itself, is
     * called only after the trimming lock is released.
     */
    private val logMutex = Mutex()
    private val syncLogsMutex = Mutex()

    /**
     * Get the oldest logs file to read and upload
     */
    suspend fun getFileToSync(): File? {
        logMutex.withLock {
            // Picks the plain file with the smallest modification time; the result is null when
            // the folder can't be listed or holds no files.
            val file = logsDir.listFiles()?.sortedBy { it.lastModified() }?.firstOrNull { it.isFile }

            if (file != null) {
                // A name ending in current gets the current time in its place, e.g. 12-34-current
                // becomes 12-34-<time>, which keeps the device and user parts for parsing; the new
                // name has no extension.
                return if (file.nameWithoutExtension.endsWith("current")) {
                    val dest =
                        File(
                            logsDir,
                            file.nameWithoutExtension.replace(
                                "current",
                                currentTime.toString()
                            )
                        )
                    file.renameTo(dest)
                    return dest
                } else {
                    file
                }
            } else {
                DebugLogger.debug("AppticsRemoteLogger - Apptics Log files not found.")
                return null
            }
        }
    }

    override suspend fun syncLogs() {
        // Milliseconds between now and the last recorded attempt, taken as absolute so a clock set
        // backwards still counts; with nothing stored the gap is the whole current time, so no
        // throttle applies.
        val lastAttemptedTime = abs(preferences.getLong(LOGS_SYNCED_LAST_TRY, 0L) - currentTime)
        // A gap of exactly 0 falls outside this range and passes.
        if (lastAttemptedTime in 1L..15000L) {
            DebugLogger.debug("AppticsRemoteLogger - Logs cannot be flushed within 15seconds interval.")
            return
        }

        val isSyncBlocked = preferences.getBoolean(LOGS_BACK_OFF, false)
        // While back-off is set, syncing waits at least 60 seconds after the last attempt, e.g. a
        // gap of 30000 ms returns here.
        if (isSyncBlocked && lastAttemptedTime < 60000) {
            DebugLogger.debug("AppticsRemoteLogger - Logs cannot be synced at this moment, Throttling Error")
            return
        }

        syncLogsMutex.withLock {
            logMutex.withLock {
                deleteOlderLogs()
            }

            // At most three files per run; a null from getFileToSync ends the whole sync.
            repeat(3) { iter ->
                val fileToSync = getFileToSync() ?: return

                val response = try {
                    val logAsString = fileToSync.readText()
                    val fileName = fileToSync.nameWithoutExtension
                    sendLogs(logAsString, fileName)
                } catch (ioexception: FileNotFoundException) {
                    DebugLogger.error("AppticsRemoteLogger", ioexception)
                    // A file that vanished between selection and reading is skipped for this
                    // round, and the stored state is left as it was.
                    return@repeat
                }
                // An unknown-host failure leaves the last-try time unchanged, so an attempt
                // without network does not start the 15-second wait.
                if (response.statusCode != AppticsResponse.StatusCodes.UNKNOWN_HOST) {
                    preferences.edit().putLong(LOGS_SYNCED_LAST_TRY, currentTime).apply()
                }
                // Throttling sets back-off and stops the run while keeping the file; any other
                // status clears back-off.
                if (response.statusCode == AppticsResponse.StatusCodes.URL_THROTTLING_ERROR) {
                    preferences.edit().putBoolean(LOGS_BACK_OFF, true).apply()
                    return
                } else {
                    preferences.edit().putBoolean(LOGS_BACK_OFF, false).apply()
                }
                if (response.statusCode != AppticsResponse.StatusCodes.UNKNOWN_HOST &&
                    response.statusCode != AppticsResponse.StatusCodes.URL_THROTTLING_ERROR
                ) {
                    // sendLogs returns dummySuccessResponse for unparsable names or bodies, and
                    // such a file is deleted here unless that response carries one of these two
                    // codes.
                    fileToSync.delete()
                }
            }
        }
    }

    /**
     * Runs on the IO dispatcher and makes no request when the name or the body cannot be parsed.
     */
    private suspend fun sendLogs(logsPayload: String, fileName: String): AppticsResponse =
        withContext(Dispatchers.IO) {
            val (deviceId, userId) = parseDeviceAndUserIdFromFileName(fileName)
                ?: return@withContext AppticsResponse.dummySuccessResponse()

            val payload = try {
                JSONObject().apply {
                    // The file holds a JSON array without its closing bracket, so one is appended
                    // before parsing, e.g. the text [{"a":1},{"a":2} becomes a two-element array.
                    put("logs", JSONArray("$logsPayload]"))
                }
            } catch (ex: Throwable) {
                DebugLogger.error("AppticsRemoteLogger:\n${ex.stackTraceToString()}")
                return@withContext AppticsResponse.dummySuccessResponse()
            }

            network.makeNetworkRequestWithAuth(deviceId, userId) { appticsNetwork, userAgent, deviceInfo, userInfo ->
                payload.put("meta", deviceInfo.asMetaJson()!!)
                // With user info, the request carries the device id, the user id and, if it is not
                // blank, the org id as customer group; without it, only the anonymous id
                // identifies the device. The JSON body is gzipped.
                val networkRequest = AppticsHttpService.sendBatchedLogs(
                    isDebug = AppticsModule.isDebugViewEnabled,
                    authToken = "Bearer $userAgent",
                    mapid = deviceInfo.appticsMapId,
                    apid = deviceInfo.appticsApid,
                    deviceId = if (userInfo != null) deviceInfo.deviceId else null,
                    anonDeviceId = if (userInfo == null) deviceInfo.anonymousId else null,
                    customerGroupId = if (userInfo != null && userInfo.appticsOrgId.isNotBlank()) userInfo.appticsOrgId else null,
                    userId = userInfo?.appticsUserId,
                    requestBody = gzippedString(context = context, input = payload.toString()),
                    portalId = zsoId,
                    projectID = projectId,
                    frameworkId = deviceInfo.appticsFrameworkId,
                    appVersionId = deviceInfo.appticsAppVersionId
                )
                appticsNetwork.callWith(request = networkRequest)
            }
        }


    /**
     * Get deviceId & userId from fileName
     * Pattern for the log file name: deviceId-userId
     */
    private fun parseDeviceAndUserIdFromFileName(fileName: String): Pair<Int, Int>? {
        // Splits on hyphens. Two parts give the device id and user id -1, e.g. 12-1700 gives (12,
        // -1). Three parts give both ids, e.g. 12-34-1700 gives (12, 34). The last part is never
        // read, and any other count or a non-integer part yields null.
        val deviceId: Int?
        val userId: Int?
        try {
            /**
             * Fetch deviceID-userID from fileName and store it in string array
             */
            val fileNameProperties = fileName.split("-")
            if (fileNameProperties.size == 2) {
                deviceId = fileNameProperties[0].toInt()
                userId = -1
            } else if (fileNameProperties.size == 3) {
                deviceId = fileNameProperties[0].toInt()
                userId = fileNameProperties[1].toInt()
            } else return null
        } catch (ex: Throwable) {
            DebugLogger.error("AppticsRemoteLogger", ex)
            return null
        }

        return deviceId to userId
    }

    /**
     *  Method to check the allowed offline log file allocation.
     *  Allowed size is set to 1Mb. While the total size exceeds it, delete the oldest log files.
     */
    private fun deleteOlderLogs() {
        // Returns early when the folder is empty or cannot be listed.
        if (logsDir.listFiles().isNullOrEmpty()) {
            return
        }

        // Subfolders are removed whole, so only plain files remain for the size check and for
        // oldest-first deletion.
        val folders = logsDir.listFiles()?.filter { it.isDirectory }
        folders?.forEach {
            it.deleteRecursively()
        }

        // doesOfflineAllocationExceeds is true while the total is under the cap, so this loop
        // deletes the oldest file until the total drops below it. E.g. files of 600000 and 500000
        // bytes total 1100000, the older one goes, and the one left is under 1000000.
        while (!doesOfflineAllocationExceeds())
            deleteOldestLogFile()
    }

    private fun doesOfflineAllocationExceeds(): Boolean =
        (logsDir.listFiles()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L) < LOG_MAX_SIZE

    /**
     * Deletes the oldest file in the logs folder.
     */
    private fun deleteOldestLogFile() {
        // Sorting ascending by modification time puts the oldest entry first; a single entry needs
        // no sort.
        val files = logsDir.listFiles()
        if (files != null && files.size > 1)
            files.sortBy { it.lastModified() }

        if (!files.isNullOrEmpty()) {
            DebugLogger.debug("AppticsRemoteLogger - Deleted old files. ${files.first().name}")
            files.first().delete()
        }
    }

    companion object {
        private const val LOGS_FOLDER_NAME = "apptics-logs"
        private const val LOGS_TRACKING_ENABLED = "isLogsTrackingEnabled"
        private const val LOGS_SYNCED_LAST_TRY = "lastLogsSyncedTime"
        private const val LOGS_BACK_OFF = "isLogsSyncBlocked"
        /**
         * Cap in bytes on the combined size of log files, counted in decimal units.
         */
        private const val LOG_MAX_SIZE = 1000000L
    }

}
