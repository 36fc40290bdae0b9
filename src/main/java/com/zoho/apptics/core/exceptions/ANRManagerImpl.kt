/*
 * Records an ANR report by first storing it in the ANR table and then trying to upload it at once.
 * recordANR starts an IO coroutine that takes a mutex and calls addANR to insert a row linked to
 * the current device and user rows. It then uploads that single row through sendANR, and
 * updateANRResponseWithDB deletes the row on success or increments its sync-failed counter on
 * failure. A failed upload also calls AppticsModule.scheduleWork. Because the mutex covers the
 * whole insert, send and update sequence, concurrent reports are handled one at a time.
 */
package com.zoho.apptics.core.exceptions

import android.content.Context

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.gzippedString
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.safeDbCall
import com.zoho.apptics.core.zsoId
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.user.AppticsUserManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.json.JSONArray
import org.json.JSONObject

internal class ANRManagerImpl(
    val context: Context,
    private val appticsDB: AppticsDBWrapper,
    private val appticsAuthProtocol: AppticsAuthProtocol,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsUserManager: AppticsUserManager,
    private val appticsDeviceTrackingState: AppticsDeviceTrackingState
) : ANRManager {

    /**
     * Held across insert, upload and DB update so that the steps of two reports never interleave.
     */
    private val anrMutex = Mutex()
    private val syncFailedThreshold = 3

    override fun recordANR(anrStatsJSONObject: JSONObject, timestamp: Long) {

        // A new scope is created on each call, so recordANR returns immediately and the work is
        // not bound to any caller's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            anrMutex.withLock {

                val addedANRStats = addANR(anrStatsJSONObject, timestamp)

                // A null result means tracking is off, no device row exists, or the insert failed;
                // in each of these cases nothing is sent.
                addedANRStats?.let { anrStats ->
                    val exceptionsArray = JSONArray().put(JSONObject(anrStats.anrJson))
                    val response = sendANR(exceptionsArray, anrStats.deviceRowId, anrStats.userRowId)

                    if (!response.isSuccess) {
                        // On failure the row stays in the table, and only its sync-failed counter
                        // changes below.
                        AppticsModule.scheduleWork()
                        DebugLogger.debug("AppticsCrashTracker - ANR API has failed. Initialized scheduler.")
                    }

                    val rowIds = arrayListOf(anrStats.rowId)
                    updateANRResponseWithDB(response, rowIds)
                }

            }
        }
    }

    private suspend fun addANR(anrStatsJSONObject: JSONObject, timestamp: Long): ANRStats? {
        return withContext(Dispatchers.IO) {
            // Any one of these three conditions is enough to skip the report before anything is
            // written.
            if (!appticsDeviceTrackingState.isCrashTrackingEnabled || AppticsModule.isCurrentVersionArchived || !AppticsModule.errorTrackingStatus) {
                DebugLogger.debug("AppticsCrashTracker - The ANR Tracker has been disabled or app version was archived.")
                DebugLogger.debug("AppticsCrashTracker - Apptics Crash Tracker: ${appticsDeviceTrackingState.isCrashTrackingEnabled}, Version Archived: ${AppticsModule.isCurrentVersionArchived}, Error Tracking Status: ${AppticsModule.errorTrackingStatus}")
                return@withContext null
            }

            var currentDeviceRowId = appticsDeviceManager.currentDeviceRowId
            // -1 means no device row is cached, so the device info lookup is tried; if it returns
            // null, the ANR is dropped.
            if (currentDeviceRowId == -1) {
                appticsDeviceManager.getCurrentDeviceInfo()?.let {
                    currentDeviceRowId = it.rowId
                } ?: run {
                    // No device info available, so the ANR can't be stored yet
                    return@withContext null
                }
            }

            var currentUserRowId = appticsUserManager.currentUserRowId.get()
            if (currentUserRowId == -1) {
                // If there is no current user, the ID stays -1 and the ANR is still stored, just
                // without a user link.
                currentUserRowId = appticsUserManager.getCurrentUser()?.rowId ?: -1
            }

            // In these tracking states the ANR isn't linked to a user
            val currentTrackingState = appticsDeviceTrackingState.currentTrackingState
            if (currentTrackingState == 4 ||
                currentTrackingState == 6
            ) {
                currentUserRowId = -1
            }

            val anrStats = ANRStats(
                deviceRowId = currentDeviceRowId,
                userRowId = currentUserRowId,
                timeStamp = timestamp,
            ).apply {
                anrJson = anrStatsJSONObject.toString()
                sessionStartTime = AppticsModule.sessionStartTime
            }

            // safeDbCall yields null when the insert does not produce a value, and that null is
            // treated as a failed insert.
            val rowId = appticsDB.safeDbCall { getANRDao().insert(anrStats).toInt() }
            if (rowId != null) {
                DebugLogger.debug("AppticsCrashTracker - The ANR stats have been inserted into the database. Row ID: $rowId")
                // The generated row ID is stored so that the later delete or counter update
                // targets exactly this row.
                anrStats.rowId = rowId
                anrStats
            } else {
                null // Insert operation failed
            }
        }
    }

    private suspend fun sendANR(
        exceptionDetails: JSONArray,
        deviceRowId: Int,
        userRowId: Int,
    ): AppticsResponse {
        return withContext(Dispatchers.IO) {
            // The lambda receives the device and user info resolved for these row IDs, and
            // userInfo being null decides which identifiers are sent.
            appticsAuthProtocol.makeNetworkRequestWithAuth(deviceRowId, userRowId) { networkHandler, accessToken, deviceInfo, userInfo ->
                val constructedExceptionPayload = buildExceptionPayload(exceptionDetails, deviceInfo)
                val asyncCall = AppticsHttpService.sendExceptions(
                    isDebug = AppticsModule.isDebugViewEnabled,
                    exceptionType = ExceptionManagerImpl.ExceptionType.ANR.value,
                    authToken = "Bearer $accessToken",
                    mapid = deviceInfo.appticsMapId,
                    apid = deviceInfo.appticsApid,
                    identifier = context.packageName,
                    deviceId = if (userInfo != null) deviceInfo.deviceId else null,
                    anonDeviceId = if (userInfo == null) deviceInfo.anonymousId else null,
                    customerGroupId = if (userInfo != null && userInfo.appticsOrgId.isNotBlank()) userInfo.appticsOrgId else null,
                    userId = userInfo?.appticsUserId,
                    requestBody = constructedExceptionPayload,
                    portalId = zsoId,
                    projectID = projectId,
                    frameworkId = deviceInfo.appticsFrameworkId,
                    appVersionId = deviceInfo.appticsAppVersionId
                )
                networkHandler.callWith(request = asyncCall)
            }
        }
    }

    /**
     * Receives a list of row IDs so the same DAO calls can handle several rows, although recordANR
     * always passes one.
     */
    private suspend fun updateANRResponseWithDB(response: AppticsResponse, rowIds: ArrayList<Int>) {
        if (response.isSuccess) {
            appticsDB.safeDbCall {
                getANRDao().deleteANR(rowIds)
                DebugLogger.debug("AppticsCrashTracker - Sent ANRs have been cleared.")
            }
        } else {
            appticsDB.safeDbCall {
                getANRDao().updateSyncFailedCounter(rowIds)
                DebugLogger.debug("AppticsCrashTracker - Sync failed counter called. Crash process rows: $rowIds")
            }
        }
    }

    private fun buildExceptionPayload(
        exceptionDetails: JSONArray,
        deviceInfo: AppticsDeviceInfo
    ): String {
        val jsonObject = JSONObject().apply {
            put("meta", deviceInfo.asMetaJson())
            put("exceptiondetails", exceptionDetails)
        }
        // The JSON text is gzip-compressed and sent as the request body.
        return context.gzippedString(jsonObject.toString())
    }
}
