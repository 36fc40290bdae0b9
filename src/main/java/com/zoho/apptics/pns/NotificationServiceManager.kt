/*
 * Keeps the device's push-notification registration state in SharedPreferences, re-registers the
 * notification id with the server when needed, and uploads stored push statistics.
 * registerWithServer and onStateChange read the saved NFStatus and launch checkAndRegister, which
 * runs under notifRegMutex. checkAndRegister marks the status dirty, sends the registration, and
 * clears the dirty flag only on success. syncStats runs under syncMutex: it prunes old or
 * repeatedly failed stats rows, groups the rest by device row and anonymity, and uploads up to
 * three groups through sendStats. sendStats then deletes the rows it sent, or increments their
 * failure counter.
 */
package com.zoho.apptics.pns

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.device.AppticsTrackingStateChangeListener
import com.zoho.apptics.core.gzippedString
import com.zoho.apptics.core.isConnected
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.safeDbCall
import com.zoho.apptics.core.zsoId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar

internal class NotificationServiceManager(
    internal val context: Context,
    private val preferences: SharedPreferences,
    private val appticsDBWrapper: AppticsDBWrapper,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsDeviceTrackingState: AppticsDeviceTrackingState,
    private val appticsAuthProtocol: AppticsAuthProtocol,
    private var workerDispatcher:CoroutineDispatcher=Dispatchers.IO
) : ZANotificationIdReceiver, AppticsTrackingStateChangeListener {

    /**
     * Passed to deleteWithSyncFailedThreshold at the start of every syncStats run; sendStats
     * increments a row's failure counter each time its upload fails.
     */
    internal val maxStatsSyncFailureThreshold = 3
    /**
     * Caps the (deviceRowId, isAnon) groups uploaded per syncStats call; with 5 groups, only the
     * first 3 are sent and the rest wait for a later sync.
     */
    private val maxStatsSyncCallsPerSync = 3

    /**
     * Separate locks, so a running stats sync never blocks a registration and vice versa.
     */
    private val notifRegMutex = Mutex()
    private val syncMutex = Mutex()

    init {
        // Makes onStateChange fire on tracking-state changes, which can flip the registration type
        // between ANON and WITH_ID.
        appticsDeviceTrackingState.setStateChangeListener(this)
    }

    /**
     * A null status is ignored and the stored value is kept; the value is written as the JSON from
     * NFStatus.toString and read back by NFStatus.from.
     */
    private fun setNfStatus(status: NFStatus?) {
        status?.let {
            preferences.edit().putString("nf_status", status.toString()).apply()
        }
    }

    private fun getNfStatus(): NFStatus? {
        // Null when nothing is stored or the stored JSON does not parse.
        return NFStatus.from(preferences.getString("nf_status", null))
    }

    /**
     * Does nothing until some status has been saved; it reuses the stored id, so checkAndRegister
     * returns early unless the status is dirty or the type changed.
     */
    override fun registerWithServer() {
        getNfStatus()?.apply {
            CoroutineScope(Dispatchers.IO).launch { checkAndRegister(nfId) }
        }
    }

    override fun onStateChange() {
        getNfStatus()?.apply {
            CoroutineScope(Dispatchers.IO).launch { checkAndRegister(nfId) }
        }
    }

    override suspend fun syncStats() = withContext(workerDispatcher) {
        // A second caller returns at once instead of waiting for the running sync to finish.
        if (syncMutex.isLocked) {
            DebugLogger.debug("Apptics Push: Push stats sync is running already")
            return@withContext
        }

        syncMutex.withLock {
            val cal = Calendar.getInstance()
            // The cutoff is 7 days before now; older stats rows are deleted before upload.
            cal.add(Calendar.DATE, -7)

            safeDbCall(appticsDBWrapper) {
                getPNStatsDao().deleteOlderData(cal.timeInMillis)
                getPNStatsDao().deleteWithSyncFailedThreshold(maxStatsSyncFailureThreshold)
            }

            val stats = safeDbCall(appticsDBWrapper) { getPNStatsDao().fetchStats(0) }
            if (stats.isNullOrEmpty()) {
                return@withContext
            }
            // Each request carries one device identity: deviceRowId selects the auth and device
            // info, and isAnon picks deviceId or anonDeviceId.
            val groupedStats = stats.groupBy { Pair(it.deviceRowId, it.isAnon) }

            var count = 0
            for (key in groupedStats) {
                // Because of the pre-increment, the first group gives count 1; the fourth gives 4
                // > 3 and stops the loop.
                if (++count > maxStatsSyncCallsPerSync) {
                    break
                }

                val (deviceRowId, isAnon) = key.key

                val jsonArray = JSONArray()
                // Row ids are collected alongside the JSON, so sendStats deletes or marks exactly
                // the rows it sent.
                val groupedStatisticsIds = ArrayList<Int>()

                for (data in key.value) {
                    jsonArray.put(data.toJSON())
                    groupedStatisticsIds.add(data.rowId)
                }

                if (jsonArray.length() > 0) {
                    val params = JSONObject().apply {
                        put("pnstats", jsonArray)
                    }
                    // The response is ignored here; sendStats records success or failure per row
                    // itself.
                    sendStats(groupedStatisticsIds, deviceRowId, isAnon, params)
                }
            }
        }
    }


    private suspend fun sendStats(
        rowIds: List<Int>,
        deviceRowId: Int,
        isAnon: Boolean,
        statsJson: JSONObject
    ): AppticsResponse {
        // When offline, it returns before the database step, so the rows' failure counters are not
        // incremented.
        if (!context.isConnected()) {
            return AppticsResponse.apiFailureResponse()
        }

        var response: AppticsResponse
        try {
            response =
                appticsAuthProtocol.makeNetworkRequestWithAuth(
                    deviceRowId = deviceRowId
                ) { network, accessToken, deviceInfo, _ ->
                    statsJson.put("meta", deviceInfo.asMetaJson()!!)

                    val request = AppticsHttpService.sendPushNotificationStats(
                        authToken = "Bearer $accessToken",
                        mapId = deviceInfo.appticsMapId,
                        apId = deviceInfo.appticsApid,
                        requestBody = gzippedString(context, statsJson.toString()),
                        deviceId = if (isAnon.not()) deviceInfo.deviceId else null,
                        anonDeviceId = if (isAnon) deviceInfo.anonymousId else null,
                        portalId = zsoId,
                        projectID = projectId,
                        frameworkId = deviceInfo.appticsFrameworkId,
                        appVersionId = deviceInfo.appticsAppVersionId
                    )

                    network.callWith(request = request)
                }
        } catch (t: Throwable) {
            DebugLogger.error("Error while syncing push stats", t)
            response = AppticsResponse.apiFailureResponse()
        }

        // Rows that keep failing get a higher counter until the threshold purge in syncStats
        // removes them.
        safeDbCall(appticsDBWrapper) {
            if (response.isSuccess) {
                this.getPNStatsDao().deleteStats(rowIds)
            } else {
                this.getPNStatsDao().updateSyncFailedCounter(rowIds)
            }
        }

        return response
    }

    /**
     * Builds one entry of the "pnstats" array.
     */
    private fun PNStats.toJSON(): JSONObject {
        return JSONObject().apply {
            put("notificationid", notificationId)
            put("timestamp", timeStamp)
            put("status", status)
        }
    }

    private suspend fun checkAndRegister(newNfId: String) = withContext(workerDispatcher) {
        // The lock keeps concurrent triggers from interleaving the read-compare-write of the
        // stored status.
        notifRegMutex.withLock {

            val oldStatus = getNfStatus()
            val newType =
                if (appticsDeviceTrackingState.isAnonymousEnabled) NFType.ANON else NFType.WITH_ID
            // There is no data to be updated on the server

            if (oldStatus == null || oldStatus.isDirty || oldStatus.nfId != newNfId || oldStatus.type != newType) {
                setNfStatus(NFStatus(newNfId, newType, true))
            } else {
                return@withContext
            }

            // handle network register

            val deviceInfo = appticsDeviceManager.getCurrentDeviceInfo() ?: return@withContext

            if (context.isConnected().not()) {
                return@withContext
            }

            val response = appticsAuthProtocol.makeNetworkRequestWithAuth(
                deviceRowId = deviceInfo.rowId
            ) { network, accessToken, deviceInfo, _ ->
                val request = AppticsHttpService.registerForNotification(
                    authToken = "Bearer $accessToken",
                    mapId = deviceInfo.appticsMapId,
                    apId = deviceInfo.appticsApid,
                    notificationId = newNfId,
                    deviceId = if (newType == NFType.WITH_ID) deviceInfo.deviceId else null,
                    anonDeviceId = if (newType == NFType.ANON) deviceInfo.anonymousId else null,
                    portalId = zsoId,
                    projectID = projectId,
                    frameworkId = deviceInfo.appticsFrameworkId,
                    appVersionId = deviceInfo.appticsAppVersionId
                )

                network.callWith(request = request)
            }

            // Only a successful response clears the dirty flag.
            if (response.isSuccess) {
                setNfStatus(
                    NFStatus(
                        newNfId,
                        newType,
                        false
                    )
                )
            }

        }
    }


    /**
     * isDirty true means the server may not yet hold this id and type.
     */
    class NFStatus(val nfId: String, val type: NFType, val isDirty: Boolean) {
        override fun toString(): String {
            return JSONObject().apply {
                put("type", type.name)
                put("isDirty", isDirty)
                put("nfId", nfId)
            }.toString()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NFStatus) return false

            if (nfId != other.nfId) return false
            if (type != other.type) return false
            return isDirty == other.isDirty
        }

        override fun hashCode(): Int {
            var result = nfId.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + if (isDirty) 1 else 0
            return result
        }

        companion object {
            /**
             * A missing key, an unknown type name or malformed JSON all give null, which
             * checkAndRegister treats as never registered.
             */
            fun from(json: String?): NFStatus? {
                json ?: return null

                return try {
                    val j = JSONObject(json)

                    val nfId = j.getString("nfId")
                    val type = NFType.valueOf(j.getString("type"))
                    val isDirty = j.getBoolean("isDirty")

                    NFStatus(nfId, type, isDirty)

                } catch (e: Exception) {
                    null
                }
            }
        }
    }


    /**
     * WITH_ID sends the device id, and ANON sends the anonymous id.
     */
    enum class NFType {
        WITH_ID, ANON
    }
}
