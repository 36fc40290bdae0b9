/*
 * Queues engagement records in memory and sends them to the server as JSON payloads. addEngagement
 * appends to the shared list under lock and launches flushMaybe, which sends while holding mutex.
 * Sending drains the list, buildPayloads groups it into one JSON object per session status, and
 * each object goes through sendSingleEngagement and sendPayload, whose response is saved to the
 * database. On construction the instance reads and clears a stored snapshot, registers a listener
 * with sessionManager, then recovers any pending payload from prefs before running syncIfDue.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

internal class EngagementCache(
    private val context: Context,
    private val database: EngagementDatabase,
    private val api: ReviewRepository,
    private val dataStore: SessionStore,
    private val sessionManager: EventTracker,
    private val connectivity: ConnectivityChecker,
    private val prefs: SharedPreferences,
    private val config: AppConfig,
) : CoroutineScopeHolder {

    lateinit var job: LaunchedJob

    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO

    private val retentionCfgProvider: RetentionPolicyProvider = DefaultBounds

    private companion object {
        private const val BFF_LIMIT_KB = 10_000
        private const val MAX_ENGAGEMENT_RETRY_COUNT = 3
        private const val MAXRETRYCOUNT = 3
        private const val PREF_PENDING_ENGAGEMENTS_JSON = "pendingEngagementsJson"
        private const val PREF_NAME = "inMemEngagementsSnapshot"
        private const val EVENT_NAME_PATTERN = "^[a-zA-Z][a-zA-Z0-9_]{0,49}$"
        private const val ENGAGEMENT_PER_EVENT_LIMIT_CODE = 101
        private const val ENGAGEMENT_DAILY_LIMIT_CODE = 102
        private const val ENGAGEMENT_ONE_TIME_LIMIT_CODE = 103
        private const val ENGAGEMENT_VERSION_LIMIT_CODE = 104
    }

    /**
     * Engagements waiting to be sent; read and changed only inside synchronized(lock).
     */
    private val engagements = ArrayList<Engagement>()
    /**
     * Running sum of size() over the queued engagements; reset to 0 whenever the list is drained.
     */
    private val queueCounter = AtomicInteger(0)
    /**
     * Holds the serverTime of the last record counted in incrementEngagementCount.
     */
    private val serverTime = AtomicLong(0)
    private val lastSyncTime = AtomicLong(0)
    private var snapshotJson: String? = null
    /**
     * Serializes flushes and snapshot writes across coroutines; lock guards only the list itself.
     */
    private val mutex = Mutex()
    private val lock = Any()
    /**
     * The snapshot is read and removed from prefs here, so it is consumed at most once per stored
     * value.
     */
    init {
        snapshotJson = loadSnapshot()

        val listener = EngagementListener(this)
        sessionManager.listeners.add(listener)

        // Recovery runs before syncIfDue, so a leftover pending payload is sent ahead of new
        // traffic; any exception is only logged when debug is on.
        CoroutineScope(defaultDispatcher).launch {
            try {
                recoverPendingEngagements()
                syncIfDue()
            } catch (e: Exception) {
                if (ApiCalls.isDebugEnabled())
                    Log.e("Apptics Debug", "EngagementManager init recover+sync", e)
            }
        }
    }

    private val engagementSyncMutex = Mutex()

    private suspend fun recoverPendingEngagements() {
        // Nothing stored means nothing to recover. Offline, the pending payload is discarded
        // rather than kept for later.
        val pendingEngagementsJson = prefs.getString(PREF_PENDING_ENGAGEMENTS_JSON, null) ?: return
        if (!connectivity.isConnected()) {
            clearPendingEngagementSnapshot()
            return
        }
        try {
            val trimmed = pendingEngagementsJson.trim()
            // The stored value can be a JSON array of payloads, each sent separately, or a single
            // payload object.
            if (trimmed.startsWith("[")) {
                val engagementsArray = JSONArray(pendingEngagementsJson)
                for (index in 0 until engagementsArray.length()) {
                    val engagementJson = engagementsArray.getJSONObject(index)
                    sendSingleEngagement(
                        engagementJson = engagementJson,
                        currentActiveStatus = null
                    )
                }
            } else {
                val engagementJson = JSONObject(pendingEngagementsJson)
                sendSingleEngagement(
                    engagementJson = engagementJson,
                    currentActiveStatus = null
                )
            }
        } catch (e: Exception) {
            if (ApiCalls.isDebugEnabled())
                Log.e("Apptics Debug", "EngagementManager recover pending engagements", e)
        } finally {
            clearPendingEngagementSnapshot()
        }
    }

    /**
     * A null currentActiveStatus leaves any sessionstatus already in the JSON unchanged; a
     * non-null value overwrites it.
     */
    private suspend fun sendSingleEngagement(engagementJson: JSONObject, currentActiveStatus: Int?) {
        val networkType = connectivity.networkType()
        val isNetworkConnected = connectivity.isConnected()
        if (!isNetworkConnected) {
            // Without a connection the queued in-memory engagements are discarded
            drainEngagements()
            return
        }
        withContext(defaultDispatcher) {
            currentActiveStatus?.let { engagementJson.put("sessionstatus", it) }
            sendPayload(networkType, MAX_ENGAGEMENT_RETRY_COUNT, MAXRETRYCOUNT, engagementJson.toString())
        }
    }

    internal suspend fun sendPayload(
        networkType: Int,
        retryCount: Int,
        retryDelay: Int,
        payloadJson: String,
    ): ApiResponse {
        // Without a network the call fails early, and that failure is not saved to the database.
        if (!SyncUtils.isNetworkAvailable(context)) {
            val failure = ApiResponse(null)
            failure.isSuccess = false
            failure.setError(ErrorCode.UNKNOWN_FAILURE)
            return failure
        }
        val response = runCatching {
            val payload = JSONObject(payloadJson)
            // The status travels as a separate argument, not in the body; it defaults to 1 when
            // the payload lacks it, and is removed before sending.
            val sessionStatus = payload.optInt("sessionstatus", 1)
            payload.remove("sessionstatus")
            val rateUsType = EngagementType.RATE_US
            if (payload.has(rateUsType.key())) {
                val rateUsArray = payload.getJSONArray(rateUsType.key())
                // Rate-us entries coming from a popup are not sent with the engagements
                if (rateUsArray.length() > 0 && rateUsArray.getJSONObject(0).has("popupsource")) {
                    payload.remove(rateUsType.key())
                }
            }
            api.executeRequest(retryCount, retryDelay) {
                api.sendEngagements(networkType, sessionStatus, payload)
            } as ApiResponse
        }.getOrNull() ?: ApiResponse(null).apply {
            isSuccess = false
            setError(ErrorCode.UNKNOWN_FAILURE)
        }
        // Success or failure, the response is stored together with the network type used.
        SyncUtils.runOnDatabase(database) { database.saveResponse(response, networkType) }
        return response
    }

    /**
     * Adds one to the stored count of the record with this id and writes it back, returning null
     * when no record exists. Example: count 0 becomes 1 and firstEngagementTime is set to now;
     * count 4 becomes 5.
     */
    internal suspend fun incrementEngagementCount(recordId: Int): EngagementRecord? {
        val record = SyncUtils.runOnDatabase(database) { database.findRecord(recordId) } as EngagementRecord?
        if (record == null) {
            ApiCalls.isDebugEnabled()
            return null
        }
        serverTime.set(record.serverTime)
        val count = record.count
        if (count == 0) {
            record.count = 1
            record.firstEngagementTime = System.currentTimeMillis()
        } else {
            record.count = count + 1
        }
        SyncUtils.runOnDatabase(database) { database.updateRecord(record) }
        ApiCalls.isDebugEnabled()
        return record
    }

    private fun clearPendingEngagementSnapshot() {
        prefs.edit().remove(PREF_PENDING_ENGAGEMENTS_JSON).apply()
    }

    internal fun addEngagement(engagement: Engagement) {
        val networkType = connectivity.networkType()
        // Engagements are accepted only when networkType() returns -2 or a connection exists;
        // otherwise they are dropped without being queued.
        if (networkType == -2 || connectivity.isConnected()) {
            if (AppContext2.isInitialized()) {
                (AppContext2.getInstance() as AppLifecycleTracker).updateLastSeen(false)
            }

            // Each type maps to a feature id that must be enabled; SESSION has none, so sessions
            // are never filtered here.
            val featureId: Int? = when (engagement.type()) {
                EngagementType.SESSION -> null
                EngagementType.EVENT -> 5
                EngagementType.API -> 6
                EngagementType.SCREEN -> 10
                EngagementType.RATE_US -> 1
                EngagementType.RC -> 2
                EngagementType.APP_UPDATES_POPUP -> 3
                EngagementType.CROSS_PROMO -> 7
            }

            if (featureId != null && !ApiCalls.isFeatureEnabled(featureId)) {
                ApiCalls.isDebugEnabled()
                return
            }

            // size is the new running total after this add, not the size of this engagement alone.
            val size = synchronized(lock) {
                engagements.add(engagement)
                queueCounter.addAndGet(engagement.size())
            }

            CoroutineScope(defaultDispatcher).launch {
                flushMaybe(size)
            }
        } else {
            ApiCalls.isDebugEnabled()
        }
    }

    /**
     * Sends the whole queue when the database still holds engagements, or when the running total
     * reaches BFF_LIMIT_KB in the units of size(). Example: total 9,800 plus an engagement of 300
     * gives 10,100, which triggers a send.
     */
    private suspend fun flushMaybe(size: Int) {
        if (!connectivity.isConnected()) return
        mutex.withLock {
            if (hasEngagementsToSend()) {
                sendEngagements()
            } else {
                if (size >= BFF_LIMIT_KB) {
                    sendEngagements()
                }
            }
        }
    }

    /**
     * sessionStatus replaces each engagement's own status when grouping; currentActiveStatus
     * replaces sessionstatus on each built payload at send time.
     */
    private suspend fun sendEngagements(currentActiveStatus: Int? = null, sessionStatus: Int? = null) {
        val payloads = drainPendingEngagementsForNetwork(sessionStatus)
        for (payload in payloads) {
            sendSingleEngagement(payload, currentActiveStatus)
        }
    }

    /**
     * Draining first means engagements added during the send wait for the next flush instead of
     * being sent twice.
     */
    private fun drainPendingEngagementsForNetwork(sessionStatus: Int?): ArrayList<JSONObject> {
        val drainBatch = drainEngagements()
        return buildPayloads(drainBatch, sessionStatus)
    }

    /**
     * Records the sync time and writes the current queue to prefs without draining it, so the
     * queue stays in memory.
     */
    private suspend fun persistLastSyncedTime() {
        if (!connectivity.isConnected()) return
        mutex.withLock {
            lastSyncTime.set(System.currentTimeMillis())
            persistEngagementsSnapshot()
        }
    }

    private fun persistEngagementsSnapshot() {
        // The list is copied under lock so building JSON does not hold the lock.
        val snapshot = synchronized(lock) {
            ArrayList(engagements)
        }
        persistSnapshot(buildPayloads(snapshot, null))
    }

    private fun persistSnapshot(payloads: ArrayList<JSONObject>) {
        // An empty queue removes the stored key instead of writing an empty array.
        if (payloads.isNullOrEmpty()) {
            prefs.edit().remove(PREF_NAME).apply()
            return
        }

        val payloadArray = JSONArray()
        payloads.forEach { payloadArray.put(it) }
        prefs.edit()
            .putString(PREF_NAME, payloadArray.toString())
            .apply()
    }

    private fun loadSnapshot(): String? {
        val payloadJson = prefs.getString(PREF_NAME, null) ?: return null
        prefs.edit().remove(PREF_NAME).apply()
        return payloadJson
    }

    internal fun drainEngagements(): ArrayList<Engagement> {
        val batch: ArrayList<Engagement>
        // Copy, clear and counter reset happen under one lock, so no add can fall between them.
        synchronized(lock) {
            batch = ArrayList(engagements)
            engagements.clear()
            queueCounter.set(0)
        }
        // The stored snapshot described the queue just cleared, so it is removed as well.
        prefs.edit().remove(PREF_NAME).apply()
        return batch
    }

    private suspend fun hasEngagementsToSend(): Boolean {
        // This counts engagements held in the database, not the in-memory queue; a null count is
        // treated as zero.
        val totalSize = SyncUtils.runOnDatabase(database) { database.countEngagements() } as Int?
        return totalSize != null && totalSize > 0
    }

    internal suspend fun syncIfDue() {
        ApiCalls.isDebugEnabled()
        // duration is the absolute gap between now and the stored sync time; a never-set value of
        // 0 gives a very large gap, so sync is not skipped.
        val duration =
            kotlin.math.abs(prefs.getLong("lastEngagementSyncedTime", 0) - System.currentTimeMillis())
        // A gap from 1 ms up to half the sync interval skips this sync; a gap of exactly 0 passes
        // through to the next check.
        if (duration in 1..(AnalyticsModule.syncInterval / 2)) {
            ApiCalls.isDebugEnabled()
            return
        }
        val isBlocked = prefs.getBoolean("isEngagementSyncBlocked", false)

        // While sync is blocked, a call within 60 seconds of the last sync is skipped; e.g. a
        // 45,000 ms gap returns here.
        if (isBlocked && duration < 60000L) {
            ApiCalls.isDebugEnabled()
            return
        }

        flushEngagements(null)
        if (SyncUtils.isNetworkAvailable(context)) {
            withContext(defaultDispatcher) { updateEngagements(true) }
        }
    }

    private suspend fun flushEngagements(sessionStatus: Int?) {
        if (!connectivity.isConnected()) return
        // Held for the whole send, so flushes from addEngagement and status syncs never interleave
        // their drains.
        mutex.withLock {
            sendEngagements(sessionStatus = sessionStatus)
        }
    }

    internal suspend fun syncForStatus(currentActiveStatus: Int) {
        if (!connectivity.isConnected()) return
        mutex.withLock {
            sendEngagements(currentActiveStatus = currentActiveStatus)
        }
    }

    private suspend fun updateEngagements(firstUpdate: Boolean) {
    }

    private fun buildPayloads(
        engagements: ArrayList<Engagement>,
        sessionStatus: Int?,
    ): ArrayList<JSONObject> {
        // With a non-null sessionStatus every engagement lands in one group; otherwise, for
        // example, statuses 1, 1 and 2 give two groups and two payloads.
        val grouped = engagements.groupBy { engagement ->
            sessionStatus ?: engagement.sessionStatus
        }

        return ArrayList(grouped.map { (status, group) ->
            val sessionArr = JSONArray()
            val eventArr = JSONArray()
            val screenArr = JSONArray()
            val apiArr = JSONArray()
            val appUpdatesArr = JSONArray()
            val rateusArr = JSONArray()
            val rcArr = JSONArray()
            val crossPromoArr = JSONArray()

            for (engagement in group) {
                // Engagements whose JSON is null are skipped and add nothing to the payload.
                val payloadJson = engagement.toJson() ?: continue

                when (engagement.type()) {
                    EngagementType.EVENT -> {
                        eventArr.put(payloadJson)
                    }

                    EngagementType.SESSION -> {
                        sessionArr.put(payloadJson)
                    }

                    EngagementType.API -> {
                        apiArr.put(payloadJson)
                    }

                    EngagementType.SCREEN -> {
                        screenArr.put(payloadJson)
                    }

                    EngagementType.RATE_US -> {
                        rateusArr.put(payloadJson)
                    }

                    EngagementType.RC -> {
                        rcArr.put(payloadJson)
                    }

                    EngagementType.APP_UPDATES_POPUP -> {
                        appUpdatesArr.put(payloadJson)
                    }

                    EngagementType.CROSS_PROMO -> {
                        crossPromoArr.put(payloadJson)
                    }
                }
            }

            JSONObject().apply {
                if (sessionArr.length() > 0) {
                    put(EngagementType.SESSION.key(), sessionArr)
                }
                if (eventArr.length() > 0) {
                    put(EngagementType.EVENT.key(), eventArr)
                }
                if (screenArr.length() > 0) {
                    put(EngagementType.SCREEN.key(), screenArr)
                }
                if (apiArr.length() > 0) {
                    put(EngagementType.API.key(), apiArr)
                }
                if (appUpdatesArr.length() > 0) {
                    // App-update entries are nested one level deeper, under an "appupdates"
                    // object.
                    val appUpdatesWrapper = JSONObject().apply {
                        put(EngagementType.APP_UPDATES_POPUP.key(), appUpdatesArr)
                    }
                    put("appupdates", appUpdatesWrapper)
                }
                if (rateusArr.length() > 0) {
                    put(EngagementType.RATE_US.key(), rateusArr)
                }
                if (crossPromoArr.length() > 0) {
                    put(EngagementType.CROSS_PROMO.key(), crossPromoArr)
                }
                if (rcArr.length() > 0) {
                    put(EngagementType.RC.key(), rcArr)
                }
                // sessionstatus is added only when some array was added, so a group whose entries
                // all failed to serialize stays empty and is removed by the filter below.
                if (length() > 0) {
                    put("sessionstatus", status)
                }
            }
        }.filter { it.length() > 0 })
    }
}
