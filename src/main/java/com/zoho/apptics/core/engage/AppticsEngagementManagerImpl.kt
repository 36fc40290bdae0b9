/*
 * Collects engagement records in memory, checks custom event properties, saves batched JSON rows
 * to the database and uploads stored rows to the server. processEngagement adds records to a
 * shared buffer under `lock` and writes the buffer to the database once its summed size reaches
 * the threshold; processInMemEngagements writes it at once. flush rate-limits itself using two
 * preference keys that syncEngagements writes, saves the buffer, then syncs. syncEngagements runs
 * under `syncMutex`, prunes old rows and sends at most three rows. After each send,
 * sendEngagements deletes the row on success or raises its failure counter.
 */
package com.zoho.apptics.core.engage

import android.content.Context
import android.content.SharedPreferences

import com.zoho.apptics.DebugLogger.debug
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.AppticsModule.Companion.engagementTrackingStatus
import com.zoho.apptics.core.AppticsModule.Companion.isCurrentVersionArchived
import com.zoho.apptics.core.AppticsModule.Companion.isDebugViewEnabled
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.gzippedString
import com.zoho.apptics.core.isConnected
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.safeDbCall
import com.zoho.apptics.core.zsoId
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.network.AppticsResponse.StatusCodes.UNKNOWN_HOST
import com.zoho.apptics.core.network.AppticsResponse.StatusCodes.URL_THROTTLING_ERROR
import com.zoho.apptics.core.user.AppticsUserManager

import java.util.Calendar
import java.util.concurrent.atomic.AtomicInteger

import kotlin.math.abs

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.json.JSONArray
import org.json.JSONObject

/**
 * Dependencies come in through the constructor; workerDispatcher, Dispatchers.IO by default, runs
 * the coroutine launched per engagement, the database insert and the whole sync.
 */
internal class AppticsEngagementManagerImpl(
    private val context: Context,
    private val appticsDb: AppticsDBWrapper,
    private val appticsAuthProtocol: AppticsAuthProtocol,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsUserManager: AppticsUserManager,
    private val appticsDeviceTrackingState: AppticsDeviceTrackingState,
    private val preferences: SharedPreferences,
    private val workerDispatcher: CoroutineDispatcher =  Dispatchers.IO
) : EngagementManager {

    /**
     * Buffered total, summed from engagement.size(), at which processEngagement writes the buffer
     * to the database.
     */
    private val engagementSizeThreshold = 10000
    /**
     * Pending engagements, only touched while `lock` is held and emptied by cleanInMem.
     */
    private val engagements = arrayListOf<AppticsEngagement<*>>()
    /**
     * Running sum of size() over the buffered engagements, kept in step with `engagements` and
     * reset to 0 by cleanInMem.
     */
    private val inMemSize = AtomicInteger()
    /**
     * Passed to deleteWithSyncFailedThreshold at the start of every sync, together with the
     * counter raised by updateEngagementsWithResponse.
     */
    private val maxEngagementFailureThreshold = 3
    /**
     * Caps how many stored rows one syncEngagements call sends, each in its own request.
     */
    private val maxEngagementCallsPerSync = 3
    /**
     * A key is 1 to 50 characters: a letter first, then letters, digits or underscores, so
     * "order_id" passes while "1st" and "order-id" fail.
     */
    private val keyRegex = "^[a-zA-Z][a-zA-Z0-9_]{0,49}$"

    /**
     * Error codes that segregateCustomEventProperty places in message.code.
     */
    private val sizeExceed = 101
    private val more25Key = 102
    private val keyRegexFailure = 103
    private val valueRegexFailure = 104

    /**
     * Returns {"isvalid": true, "data", "datatype"} or {"isvalid": false, "message"}. The
     * whole-object checks run first and report one code alone; only after both pass is each key
     * checked, and one bad key invalidates the result.
     */
    override fun segregateCustomEventProperty(customProperties: JSONObject): JSONObject {
        val jsonObject = JSONObject()
        // The limit applies to the serialized text, braces and quotes included, so 24 short keys
        // can still fail here if their values are long.
        if(customProperties.toString().length>7666) {
            jsonObject.put("isvalid", false)
            val messageJSONObject = JSONObject()
            val jsonArray = JSONArray().put(sizeExceed)
            messageJSONObject.put("code", jsonArray)
            jsonObject.put("message", messageJSONObject)
            return jsonObject

        }else if (customProperties.length()>25) {
            jsonObject.put("isvalid", false)
            val messageJSONObject = JSONObject()
            val jsonArray = JSONArray().put(more25Key)
            messageJSONObject.put("code", jsonArray)
            jsonObject.put("message", messageJSONObject)
            return jsonObject

        } else {
            val datas = JSONObject()
            val datatype = JSONObject()
            val code = arrayListOf<Int>()
            var validity = true
            val valueKeys = arrayListOf<String>()
            val keys = arrayListOf<String>()
            // Codes are collected across every key rather than stopping at the first failure, so
            // one message can report several problems.
            customProperties.keys().forEach {
                val value = customProperties.get(it)
                val check = checkKeyRegex(it)
                // A key that fails the regex is never stored; it is reported trimmed to 50
                // characters, and its value length is checked too, under that trimmed name.
                if (!check) {
                    validity = false
                    val trimed =  trimToLengthRestriction(it)
                    keys.add(trimed)
                    val dataType = findDataType(value)
                    // Numbers and booleans skip the 250-character value limit even under a bad
                    // key.
                    if ((dataType == EventPropertyTypes.STRING || dataType == EventPropertyTypes.OTHER) && value.toString().length>250) {
                        valueKeys.add(trimed)
                        code.add(valueRegexFailure)
                    }
                    code.add(keyRegexFailure)
                } else {
                    when (val dataType = findDataType(value)) {
                        // Values such as JSONObject, JSONArray or JSONObject.NULL are sent as
                        // their string form and typed as STRING.
                        EventPropertyTypes.OTHER -> {
                            if (value.toString().length > 250) {
                                code.add(valueRegexFailure)
                                valueKeys.add(it)
                                validity = false
                            } else {
                                datas.put(it, value.toString())
                                datatype.put(it, EventPropertyTypes.STRING.dataType)
                            }
                        }
                        EventPropertyTypes.STRING -> {
                            if (value.toString().length > 250) {
                                validity = false
                                code.add(valueRegexFailure)
                                valueKeys.add(it)
                            } else {
                                datas.put(it, value)
                                datatype.put(it, dataType.dataType)
                            }
                        }
                        else -> {
                            // Numbers and booleans are kept as they are, with no length limit.
                            datas.put(it, value)
                            datatype.put(it, dataType.dataType)
                        }
                    }
                }
            }
            // With any failure no data is returned at all. Codes are deduplicated, so two bad keys
            // and one long value give codes [103, 104] or [104, 103], in first-seen order.
            if (!validity) {
                jsonObject.put("isvalid", false)
                val message = JSONObject()
                message.put("code", code.getUnique())
                if (keys.size != 0) message.put("keys", keys.makeJSONArray())
                if (valueKeys.size != 0) message.put("valuekeys", valueKeys.makeJSONArray())
                jsonObject.put("message", message)
            } else {
                jsonObject.put("data", datas)
                jsonObject.put("datatype", datatype)
                jsonObject.put("isvalid", true)
            }
            return jsonObject
        }
    }

    /**
     * The pattern is compiled again on every call, once per key.
     */
    private fun checkKeyRegex(key: String) : Boolean {
        val regex = keyRegex.toRegex()
        return regex.matches(key)
    }

    private fun ArrayList<String>.makeJSONArray() : JSONArray{
        val jsonArray = JSONArray()
        forEach {
            jsonArray.put(it)
        }
        return jsonArray
    }

    /**
     * toSet keeps first-occurrence order, so [104, 103, 103] becomes [104, 103].
     */
    private fun ArrayList<Int>.getUnique() : JSONArray {
        val jsonArray = JSONArray()
        toSet().forEach {
            jsonArray.put(it)
        }
        return jsonArray
    }

    /**
     * A 60-character key is cut to its first 50 characters; shorter keys come back unchanged.
     */
    private fun trimToLengthRestriction(s : String) : String {
        return if(s.length>50) s.substring(0,50) else s.substring(0)
    }


    /**
     * A failed database call counts as zero rows, so the answer is false.
     */
    override suspend fun isEngagementDataAvailable(): Boolean {
        return (appticsDb.safeDbCall { engagementDao.count() } ?: 0) > 0
    }

    /**
     * Number covers Int, Long and Double alike; anything that is not a number, boolean or string
     * maps to OTHER.
     */
    private fun findDataType(value: Any) = when (value) {
        is Number -> EventPropertyTypes.NUMBER
        is Boolean -> EventPropertyTypes.BOOLEAN
        is String -> EventPropertyTypes.STRING
        else -> EventPropertyTypes.OTHER
    }

    /**
     * Returns at once: buffering happens in a fresh coroutine on workerDispatcher, so callers do
     * not wait and records from separate calls reach the buffer in the order `lock` grants it.
     */
    override fun processEngagement(engagement: AppticsEngagement<*>) {
        if(!appticsDeviceTrackingState.isUsageTrackingEnabled){
            debug("Usage tracking has been disabled, engagement will not be tracked.")
            return
        }

        CoroutineScope(workerDispatcher).launch {
            lock.withLock {
                engagements.add(engagement)
                // E.g. 9,800 buffered plus a 300-unit record gives 10,100, which crosses 10,000
                // and writes the whole buffer, this record included.
                if (inMemSize.addAndGet(engagement.size()) >= engagementSizeThreshold) {
                    // When the version is archived or tracking is off, the buffer is not written
                    // or cleared, and its size keeps growing.
                    if(!isCurrentVersionArchived && engagementTrackingStatus) {
                        // If no record serializes, formatAsJSON returns null and nothing is
                        // inserted, but the buffer is still cleared.
                        formatAsJSON()?.let { insertInDb(it) }
                        cleanInMem()
                    }
                    else debug("Engagement not added due to archived version or disabled status.")
                }
            }
        }
    }

    /**
     * Writes whatever is buffered, whatever its size, under the same lock as processEngagement.
     */
    override suspend fun processInMemEngagements() {
        if(!appticsDeviceTrackingState.isUsageTrackingEnabled){
            return
        }
        if(!isCurrentVersionArchived && engagementTrackingStatus)
            lock.withLock  {
                formatAsJSON()?.let { insertInDb(it) }
                cleanInMem()
            }
    }

    /**
     * Runs processInMemEngagements and then a one-row sync, unless the preference-based rate
     * limits below stop it first.
     */
    override suspend fun flush() {
        debug("Flush Engagement Data")
        with(preferences) {
            // Milliseconds between now and the last recorded sync; with no sync recorded the
            // default 0 makes this the current time, so neither limit applies.
            val timeDiff = (abs(getLong(
                                "lastEngagementSyncedTime",
                                0
                            ).minus(currentTime)))
            // A last sync between 1 ms and 15 s ago blocks the flush; e.g. 10,000 ms returns here,
            // while a gap of exactly 0 passes.
            if (timeDiff in 1 until 15001) {
                debug("Engagement data cannot be flushed within 15seconds interval.")
                return
            }
            // After a throttling response the wait grows to 60 s: 30,000 ms returns here, 70,000
            // ms goes on.
            if (getBoolean("isEngagementSyncBlocked", false) && timeDiff < 60000) {
                debug("Engagement data cannot be flushed at this moment, Throttling Error.")
                return
            }
        }
        // Buffered data is saved to the database even when offline; only the upload waits for a
        // connection.
        processInMemEngagements()
        if(!context.isConnected()) return
        // true makes the sync loop stop after its first row.
        syncEngagements(true)
    }

    /**
     * Groups buffered records by type into one object keyed by the type values. Records whose
     * asJSON() is null and types without a branch are dropped; empty groups are left out, and the
     * result is null when nothing remains.
     */
    private fun formatAsJSON(): JSONObject? {
        val sessionAr = JSONArray()
        val eventAr = JSONArray()
        val screenAr = JSONArray()
        val apiAr = JSONArray()
        val appUpdateAr = JSONArray()
        val rateUsAr = JSONArray()
        val crossPromoAr = JSONArray()
        val rcAr = JSONArray()
        engagements.forEach { engagement ->
            val engagementJSON = engagement.asJSON()
            engagementJSON?.let {
                when (engagement.type()) {
                    AppticsEngagementType.SCREEN -> screenAr.put(engagementJSON)
                    AppticsEngagementType.SESSION -> sessionAr.put(engagementJSON)
                    AppticsEngagementType.API -> apiAr.put(engagementJSON)
                    AppticsEngagementType.EVENT -> eventAr.put(engagementJSON)
                    AppticsEngagementType.APP_UPDATES_POPUP -> appUpdateAr.put(engagementJSON)
                    AppticsEngagementType.RATE_US -> rateUsAr.put(engagementJSON)
                    AppticsEngagementType.CROSS_PROMO -> crossPromoAr.put(engagementJSON)
                    AppticsEngagementType.RC -> rcAr.put(engagementJSON)
                    else -> {}
                }
            }
        }
        val completeStats = JSONObject()
        if (sessionAr.length() > 0)  completeStats.put(AppticsEngagementType.SESSION.value, sessionAr)
        if (eventAr.length() > 0) completeStats.put(AppticsEngagementType.EVENT.value, eventAr)
        if (screenAr.length() > 0) completeStats.put(AppticsEngagementType.SCREEN.value, screenAr)
        if (apiAr.length() > 0) completeStats.put(AppticsEngagementType.API.value, apiAr)
        if (appUpdateAr.length() > 0) {
            val appUpdateAppticsJSON = JSONObject().apply {
                put(AppticsEngagementType.APP_UPDATES_POPUP.value, appUpdateAr)
            }
            // App update popups are nested one level deeper, as {"appupdates": {<popup type
            // value>: [...]}}.
            completeStats.put("appupdates", appUpdateAppticsJSON)
        }
        if (rateUsAr.length() > 0) completeStats.put(AppticsEngagementType.RATE_US.value, rateUsAr)
        if(crossPromoAr.length() > 0) completeStats.put(AppticsEngagementType.CROSS_PROMO.value, crossPromoAr)
        if (rcAr.length() > 0) completeStats.put(AppticsEngagementType.RC.value, rcAr)
        return when (completeStats.length()>0)  {
            true ->  completeStats
            else -> null
        }
    }

    private fun cleanInMem() {
        engagements.clear()
        inMemSize.set(0)
    }

    /**
     * Stores one batch as an EngagementStats row linked to the current device and, depending on
     * tracking state, the user.
     */
    private suspend fun insertInDb(jsonObject: JSONObject) {
        if(!appticsUserManager.getOrgTrackingStatus()) {
            debug("Engagement tracking for the current customer ID is turned off in the Apptics Console.")
            return
        }
        // Read before the usage check so the user link decision uses this value.
        val currentTrackingUserState = appticsDeviceTrackingState.currentTrackingState
        if(!appticsDeviceTrackingState.isUsageTrackingEnabled) {
            // With usage tracking off the buffer is dropped rather than kept for later.
            cleanInMem()
            return
        }

        withContext(workerDispatcher) {
            // -1 means no device row id is held; the fallback looks one up, and without a device
            // the batch is not inserted.
            var currentDeviceRowId = appticsDeviceManager.currentDeviceRowId
            if (currentDeviceRowId == -1) {
                currentDeviceRowId = appticsDeviceManager.getCurrentDeviceInfo()?.rowId
                    ?: return@withContext
            }
            // A user row id of -1 is kept when no user is found, so the row is stored without a
            // user.
            var currentUserRowId = appticsUserManager.currentUserRowId.get()
            if (currentUserRowId == -1) {
                currentUserRowId = appticsUserManager.getCurrentUser()?.rowId ?: -1
            }
            // Tracking states 4 and 5 don't attach the user
            if(currentTrackingUserState == 4
                || currentTrackingUserState == 5) currentUserRowId = -1

            // The row holds the batch as text plus the module's session start time.
            val engagementStat = EngagementStats(
                deviceRowId = currentDeviceRowId,
                userRowId = currentUserRowId,
            ).apply {
                statsJson = jsonObject.toString()
                sessionStartTime = AppticsModule.sessionStartTime
            }

            debug("Engagement Stats:${engagementStat.statsJson}")
            appticsDb.safeDbCall { engagementDao.insert(engagementStat) }
                .also { debug("Engagement Stats insert into Database") }
        }
    }

    /**
     * Prunes stored rows, then sends them oldest-first as fetched, one request per row, up to
     * maxEngagementCallsPerSync.
     */
    override suspend fun syncEngagements(onlyLastSession: Boolean) {

        if(!engagementTrackingStatus){
            debug("Engagement not added due to disabled status.")
            return
        }

        withContext(workerDispatcher) {
            // A sync that finds the mutex held returns instead of waiting, so concurrent callers
            // never queue a second sync behind a running one.
            if (syncMutex.isLocked) {
                debug("Sync Engagement mutex has been locked.")
                return@withContext
            }
            syncMutex.withLock  {
                // Cutoff is this moment minus seven calendar days, passed to deleteOlderData in
                // milliseconds.
                val date = Calendar.getInstance().apply {
                    add(Calendar.DAY_OF_MONTH, -7) // deleting old engagements which are 7 days old.
                }
                appticsDb.safeDbCall {
                    engagementDao.deleteOlderData(date.timeInMillis)
                    engagementDao.deleteWithSyncFailedThreshold(maxEngagementFailureThreshold)
                }
                // The loop then fetches the next row by passing the id of the row just sent.
                var engagementStat = appticsDb.safeDbCall { engagementDao.fetchEngagement() }
                var eventsSyncedCount = 0

                while (engagementStat != null && eventsSyncedCount < maxEngagementCallsPerSync) {
                    debug("Engagement Stats:${engagementStat.statsJson}")

                    val response = sendEngagements(
                        engagementStat.rowId,
                        engagementStat.deviceRowId,
                        engagementStat.userRowId,
                        engagementStat.statsJson
                    )
                    // Unknown-host failures leave the timestamp alone, so an offline attempt does
                    // not start flush's 15-second wait.
                    if (response.statusCode != UNKNOWN_HOST) {
                        with(preferences) {
                            edit().apply {
                                putLong("lastEngagementSyncedTime", currentTime)
                                apply()
                            }
                        }
                    }
                    // Throttling sets the flag flush reads and ends this sync without sending more
                    // rows.
                    if (response.statusCode == URL_THROTTLING_ERROR) {
                        with(preferences) {
                            edit().apply {
                                putBoolean("isEngagementSyncBlocked", true)
                                apply()
                            }
                        }
                        return@withContext
                    }
                    // Any non-throttling response clears the flag, so flush only waits 60 s after
                    // the latest response was throttling.
                    with(preferences) {
                        edit().apply {
                            putBoolean("isEngagementSyncBlocked", false)
                            apply()
                        }
                    }
                    eventsSyncedCount++
                    if (onlyLastSession) break
                    engagementStat =
                        appticsDb.safeDbCall { engagementDao.fetchEngagement(engagementStat!!.rowId) }
                }
            }
        }
    }


    /**
     * Sends one stored row and records the outcome against it. The returned response drives the
     * sync loop's preference updates.
     */
    private suspend fun sendEngagements(
        engagementRowId: Int,
        deviceRowId: Int,
        userRowId: Int,
        engagement: String?
    ): AppticsResponse {
        // Returning here skips updateEngagementsWithResponse, so being offline does not raise the
        // row's failure counter.
        if(!context.isConnected()) return AppticsResponse.apiFailureResponse()
        // Any exception while parsing or sending, including a null body, becomes
        // apiFailureResponse and is recorded like other responses.
        val appticsResponse = runCatching {

            val payload = JSONObject(engagement!!)

            // Runs on the parsed copy before the meta block is added; the stored row text is not
            // changed.
            removeOldRateUsFromPayload(payload)

            appticsAuthProtocol.makeNetworkRequestWithAuth(deviceRowId, userRowId) { network, tokenString, baseParam, userParamInfo ->
                payload.put("meta", baseParam.asMetaJson()!!)
                val gzippedString = gzippedString(context, payload.toString())
                // With user info the request names the device and user, plus the org id when it is
                // not blank; without it only the anonymous id is sent.
                val deviceId = if(userParamInfo!= null) baseParam.deviceId else null
                val anonymous = if(userParamInfo != null) null else baseParam.anonymousId
                val userOrgId = if(userParamInfo != null && userParamInfo.appticsOrgId.isNotBlank()) userParamInfo.appticsOrgId else null
                val userId = if(userParamInfo != null) userParamInfo.appticsUserId else null
                with(baseParam) {
                    // Legacy payloads go to a separate call that takes no debug, portal, project,
                    // framework or app version values.
                    val legacyFlag = isLegacyEvent(payload)

                    val bearerTokenString = "Bearer $tokenString"
                    val request = if(legacyFlag){
                        AppticsHttpService.sendLegacyEngagements(
                            authToken = bearerTokenString, mapid = appticsMapId, apid = appticsApid, deviceId = deviceId, anonDeviceId = anonymous, customerGroupId = userOrgId, userId = userId,
                            requestBody = gzippedString
                        )
                    }
                    else {
                        AppticsHttpService.sendEngagements(
                            isDebug = AppticsModule.isDebugViewEnabled, authToken = bearerTokenString, mapid = appticsMapId, apid = appticsApid, deviceId = deviceId, anonDeviceId = anonymous, customerGroupId = userOrgId, userId = userId,
                            requestBody = gzippedString, portalId = zsoId, projectID = projectId, frameworkId = appticsFrameworkId, appVersionId = appticsAppVersionId
                        )
                    }
                    network.callWith(request = request)
                }
            }

        }.getOrNull() ?: AppticsResponse.apiFailureResponse()
        // Runs for every send that got this far, whether it succeeded or failed.
        updateEngagementsWithResponse(appticsResponse, engagementRowId)
        return appticsResponse
    }

    // Drops the rate-us entries when they carry a "popupsource" field.
    private fun removeOldRateUsFromPayload(payload: JSONObject) {
        // Only the first rate-us entry is checked; if it has "popupsource", the whole rate-us
        // array is removed.
        if(
            payload.has(AppticsEngagementType.RATE_US.value)
            && payload.getJSONArray(AppticsEngagementType.RATE_US.value).let { it.length() > 0 && it.getJSONObject(0).has("popupsource") }
        ) {
            payload.remove(AppticsEngagementType.RATE_US.value)
        }
    }

    /**
     * {"events":[{"event":12}]} is legacy; {"events":[{"event":"open"}]} is not, because getLong
     * throws and the catch returns false. Missing or empty "events" also returns false.
     */
    internal fun isLegacyEvent(payload : JSONObject) : Boolean = if(payload.has("events")) {
        val events = payload.getJSONArray("events")
        if(events.length()!= 0){
            try {
                val single = events.getJSONObject(0)
                single.getLong("event")
                true
            } catch (_: Exception){
                false
            }
        } else false
    }
    else false

    /**
     * Success deletes the row; any failure raises its counter, which deleteWithSyncFailedThreshold
     * reads at the next sync.
     */
    private suspend fun updateEngagementsWithResponse(engagementResponse: AppticsResponse, eventRowId: Int) {
        appticsDb.safeDbCall {
            if (engagementResponse.isSuccess) engagementDao.deleteEngagement(eventRowId)
            else engagementDao.updateSyncFailedCounter(eventRowId)
        }
    }

    /**
     * Guards `engagements` and `inMemSize`; a coroutine Mutex is not reentrant, so code run while
     * holding it must not lock it again.
     */
    private val lock = Mutex()
    /**
     * Keeps syncs from overlapping; held across every network call in the loop.
     */
    private val syncMutex = Mutex()
}
