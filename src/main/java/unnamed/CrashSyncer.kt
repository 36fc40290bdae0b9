/*
 * Uploads stored crash and non-fatal exception records in batches. Each sync reads session ranges
 * from the local store, gathers each range's records into a JSON batch capped near 500,000
 * characters, rewrites them into one field layout, and hands them with the range and batch status
 * to a PageLoadCoroutine. Both sync paths share SharedPreferences keys for the last sync time and
 * a throttling block flag, so a crash sync can hold back a following non-fatal sync and the other
 * way round. The result of each upload decides whether records are marked unsent again or passed
 * to the session store as uploaded.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar
import java.util.concurrent.atomic.AtomicLong

internal class CrashSyncer(
    private val context: Context,
    private val dispatcher: LocalDatabase,
    private val exceptionApi: ExceptionApi,
    private val sessionStore: SessionStore,
    private val networkClient: NetworkClient,
    private val deviceInfo: DeviceInfo,
    private val preferences: SharedPreferences,
    private val config: SyncConfig,
) {

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val serializer: Serializer = DefaultSerializer

    private val syncMutex = SyncLock()
    /**
     * Upper bound, in characters of the serialized JSONArray, for one batch; a single record
     * longer than this still goes out alone.
     */
    private val maxPayloadSize = 500_000
    private val batchLimit = 3
    private val retryLimit = 3

    /**
     * Hold the totalTime of the first row of the most recent crash or non-fatal batch marked as
     * sent.
     */
    private val crashTimestamp = AtomicLong(0L)
    private val nonFatalTimestamp = AtomicLong(0L)

    private val crashMutex = SyncLock()
    private val nonFatalMutex = SyncLock()

    /**
     * A null count from the store counts as zero, so the answer is false when the count cannot be
     * read.
     */
    suspend fun hasPendingCrashes(): Boolean {
        val count = SdkHelpers.runWithStore(dispatcher) { it.getCount() }
        return (count ?: 0) > 0
    }

    /**
     * commit writes synchronously, so the flag is stored before this returns, unlike the apply
     * calls used elsewhere.
     */
    fun markLastCrashTracked() {
        preferences.edit().putBoolean("isLastCrashTracked", true).commit()
    }

    /**
     * Both public entry points move the work to Dispatchers.IO, so callers may suspend from any
     * thread.
     */
    suspend fun startCrashSync() {
        withContext(ioDispatcher) { syncCrashes() }
    }

    suspend fun startNonFatalSync() {
        withContext(ioDispatcher) { syncNonFatals() }
    }

    private suspend fun syncCrashes() {
        // Ranges are read before the throttle checks here, while syncNonFatals reads them only
        // after passing those checks.
        val ranges = SdkHelpers.runWithStore(dispatcher) { it.getCrashSessionRanges() }
        val now = System.currentTimeMillis()
        val lastSync = preferences.getLong("lastExceptionsSyncedTime", 0L)
        val elapsed = kotlin.math.abs(lastSync - now)
        // Skips when the last sync was 1 ms up to half the sync interval ago; with an interval of
        // 600000, a sync 200000 ms ago is skipped and one 400000 ms ago runs. A lastSync of 0
        // gives an elapsed time equal to now, so a first sync is not skipped here.
        if (elapsed in 1L..(SdkSettings.syncInterval / 2)) {
            ApiCalls.shouldShowLogs()
            return
        }
        val blocked = preferences.getBoolean("isExceptionSyncBlocked", false)
        val blockElapsed = kotlin.math.abs(lastSync - now)
        // After a throttling reply, the block flag holds back syncing for 60 seconds from the last
        // stored sync time.
        if (blocked && blockElapsed < 60_000) {
            ApiCalls.shouldShowLogs()
            return
        }
        // Records older than seven days are purged only when there is at least one range to sync.
        if (!ranges.isNullOrEmpty()) {
            val cal = Calendar.getInstance()
            cal.add(Calendar.DAY_OF_MONTH, -7)
            SdkHelpers.runWithStore(dispatcher) { sessionStore.deleteAllOlderThan(cal) }
        }
        if (ranges == null) return
        for (range in ranges) {
            val items = JSONArray()
            val ids = ArrayList<Int>()
            var size = 0
            var status: Int? = null
            var cursor = SdkHelpers.runWithStore(dispatcher) { it.takeCrash(range) }
            // size is the length of the whole serialized batch after each add, not a sum of label
            // lengths, so JSON separators count toward the limit.
            while (cursor != null && size < maxPayloadSize) {
                val rec = cursor ?: break
                val label = rec.label
                // A record that would push a non-empty batch past the limit ends the batch; it
                // stays unsent and can start a later batch. A record too large for any batch is
                // sent in a batch of its own.
                if (size + label.length <= maxPayloadSize || items.length() == 0) {
                    val obj = JSONObject(label)
                    val s = obj.optInt("sessionstatus", 1)
                    obj.remove("sessionstatus")
                    // The first accepted record fixes the batch status; later records with a
                    // different sessionstatus are stepped over and left for a later sync, while
                    // the cursor still advances.
                    if (status == null) status = s
                    if (s == status) {
                        items.put(obj)
                        ids.add(rec.count)
                        size = items.toString().length
                    }
                    cursor = SdkHelpers.runWithStore(dispatcher) { it.takeNextCrash(cursor, range) }
                } else {
                    ApiCalls.shouldShowLogs()
                    break
                }
            }
            // A range that yields no records is skipped without any upload or state change.
            if (items.length() <= 0) {
                ApiCalls.shouldShowLogs()
                continue
            }
            val from = range.from
            val to = range.to
            val normalized = normalizeExceptions(items)
            // The PageLoadCoroutine runs as the block on the IO dispatcher with the range bounds,
            // kind, record ids, rewritten items and batch status (1 when none was read); its
            // return value is cast to SyncResult.
            val result = withContext(Dispatchers.IO, PageLoadCoroutine(false, this, from, to, SyncKind.CRASH, ids, normalized, status ?: 1, null)) as SyncResult
            // An unknown-host reply leaves the last sync time untouched, so the next call is not
            // throttled by a failed lookup.
            if (result.status !== SyncStatus.UNKNOWN_HOST) {
                preferences.edit().putLong("lastExceptionsSyncedTime", System.currentTimeMillis()).apply()
            }
            // On throttling, the ids are marked unsent again and the remaining ranges are
            // abandoned until a later call.
            if (result.status === SyncStatus.URL_THROTTLING_ERROR) {
                preferences.edit().putBoolean("isExceptionSyncBlocked", true).apply()
                SdkHelpers.runWithStore(dispatcher) { sessionStore.setCrashSent(ids, false) }
                return
            }
            preferences.edit().putBoolean("isExceptionSyncBlocked", false).apply()
            // Any other result clears the block flag and hands the result and ids to the session
            // store.
            SdkHelpers.runWithStore(dispatcher) { sessionStore.uploadCrashSessions(result, ids) }
        }
    }

    /**
     * Same flow as syncCrashes for non-fatal records, with one elapsed value used for both
     * throttle checks and a separate purge call.
     */
    private suspend fun syncNonFatals() {
        val lastSync = preferences.getLong("lastExceptionsSyncedTime", 0L)
        val elapsed = kotlin.math.abs(lastSync - System.currentTimeMillis())
        if (elapsed in 1L..(SdkSettings.syncInterval / 2)) return
        val blocked = preferences.getBoolean("isExceptionSyncBlocked", false)
        if (blocked && elapsed < 60_000) return
        val ranges = SdkHelpers.runWithStore(dispatcher) { it.getNonFatalSessionRanges() }
        if (!ranges.isNullOrEmpty()) {
            val cal = Calendar.getInstance()
            cal.add(Calendar.DAY_OF_MONTH, -7)
            SdkHelpers.runWithStore(dispatcher) { sessionStore.deleteAllOlderThan1Weak(cal) }
        }
        if (ranges == null) return
        for (range in ranges) {
            val items = JSONArray()
            val ids = ArrayList<Int>()
            var size = 0
            var status: Int? = null
            var cursor = SdkHelpers.runWithStore(dispatcher) { it.takeNonFatal(range) }
            while (cursor != null && size < maxPayloadSize) {
                val rec = cursor ?: break
                val label = rec.label
                if (size + label.length <= maxPayloadSize || items.length() == 0) {
                    val obj = JSONObject(label)
                    val s = obj.optInt("sessionstatus", 1)
                    obj.remove("sessionstatus")
                    if (status == null) status = s
                    if (s == status) {
                        items.put(obj)
                        ids.add(rec.count)
                        size = items.toString().length
                    }
                    cursor = SdkHelpers.runWithStore(dispatcher) { it.takeNextNonFatal(cursor, range) }
                } else {
                    ApiCalls.shouldShowLogs()
                    break
                }
            }
            if (items.length() <= 0) {
                ApiCalls.shouldShowLogs()
                continue
            }
            val from = range.from
            val to = range.to
            val normalized = normalizeExceptions(items)
            val result = withContext(Dispatchers.IO, PageLoadCoroutine(false, this, from, to, SyncKind.NONFATAL, ids, normalized, status ?: 1, null)) as SyncResult
            if (result.status !== SyncStatus.UNKNOWN_HOST) {
                preferences.edit().putLong("lastExceptionsSyncedTime", System.currentTimeMillis()).apply()
            }
            if (result.status === SyncStatus.URL_THROTTLING_ERROR) {
                preferences.edit().putBoolean("isExceptionSyncBlocked", true).apply()
                SdkHelpers.runWithStore(dispatcher) { sessionStore.setNonFatalSent(ids, false) }
                return
            }
            preferences.edit().putBoolean("isExceptionSyncBlocked", false).apply()
            SdkHelpers.runWithStore(dispatcher) { sessionStore.uploadNonFatalSessions(result, ids) }
        }
    }

    /**
     * Returns null for a kind other than CRASH or NONFATAL; when no rows match the ids, all three
     * summary fields are null.
     */
    suspend fun buildSummary(
        crashOrNonFatal: SyncKind,
        ids: ArrayList<Int>
    ): SyncSummary? {
        return if (crashOrNonFatal == SyncKind.CRASH) {
            val rec = fetchAndMarkCrashes(ids)
            SyncSummary(rec?.retries, rec?.lastSeen, rec?.totalTime)
        } else if (crashOrNonFatal == SyncKind.NONFATAL) {
            val rec = fetchAndMarkNonFatals(ids)
            SyncSummary(rec?.retries, rec?.lastSeen, rec?.totalTime)
        } else null
    }

    /**
     * Reads the rows for the ids, bumps each row's retry count and writes them back as sent. A row
     * with retries 0 gets retries 1 and lastSeen set to now; a row with retries 2 becomes 3 and
     * keeps its lastSeen. The returned row is the first one after this update.
     */
    suspend fun fetchAndMarkCrashes(ids: ArrayList<Int>): CrashRecord? {
        val rows = SdkHelpers.runWithStore(dispatcher) { it.getCrashesByIds(ids) }
        if (rows.isNullOrEmpty()) {
            ids.toString()
            ApiCalls.shouldShowLogs()
            return null
        }
        val ts = System.currentTimeMillis()
        val agg = ListHelper.firstOf(rows)
        // Stored before the retry loop, from the first row as read.
        crashTimestamp.set(agg.totalTime)
        for (r in rows) {
            r.retries = if (r.retries == 0) { r.lastSeen = ts; 1 } else r.retries + 1
        }
        SdkHelpers.runWithStore(dispatcher) { it.markCrashesSent(rows) }
        return ListHelper.firstOf(rows)
    }

    /**
     * Mirrors fetchAndMarkCrashes for non-fatal rows, recording into nonFatalTimestamp.
     */
    suspend fun fetchAndMarkNonFatals(ids: ArrayList<Int>): NonFatalRecord? {
        val rows = SdkHelpers.runWithStore(dispatcher) { it.takeNonFatals(ids) }
        if (rows.isNullOrEmpty()) {
            ids.toString()
            ApiCalls.shouldShowLogs()
            return null
        }
        val ts = System.currentTimeMillis()
        val agg = ListHelper.firstOf(rows)
        nonFatalTimestamp.set(agg.totalTime)
        for (r in rows) {
            r.retries = if (r.retries == 0) { r.lastSeen = ts; 1 } else r.retries + 1
        }
        SdkHelpers.runWithStore(dispatcher) { it.markNonFatalsSent(rows) }
        return ListHelper.firstOf(rows)
    }

    /**
     * Entries that already carry errortype pass through as they are; others are edited in place,
     * so the objects in source change too. A native entry such as {crash: X, happendat: 5,
     * batteryin: 80} becomes {message: X, listofhappenedtime: 5, errortype: native, batterystatus:
     * 80, happenedcount: 1, happenedat: 5}.
     */
    private fun normalizeExceptions(source: JSONArray): JSONArray {
        val out = JSONArray()
        val len = source.length()
        var i = 0
        while (i < len) {
            if (source.optJSONObject(i).has("errortype")) {
                out.put(source.optJSONObject(i))
            } else {
                val obj = source.getJSONObject(i)
                // React Native entries take their message from reactnativemessage and drop
                // numberofoccurance.
                if (obj.has("reactnativemessage")) {
                    renameKey(obj, "reactnativemessage", "message")
                    obj.put("errortype", "reactnative")
                    obj.remove("numberofoccurance")
                } else {
                    renameKey(obj, "crash", "message")
                    renameKey(obj, "nonfatal", "message")
                    obj.remove("networkbandwidth")
                    // get throws JSONException when happendat is missing, so native entries need
                    // that key; this must run before happendat is renamed below.
                    obj.put("listofhappenedtime", obj.get("happendat"))
                    obj.put("errortype", "native")
                    renameKey(obj, "batteryin", "batterystatus")
                }
                obj.put("happenedcount", 1)
                renameKey(obj, "happendat", "happenedat")
                out.put(obj)
            }
            i++
        }
        return out
    }

    /**
     * Wraps the exceptions with the device metadata under meta and exceptiondetails, then encodes
     * the JSON text with SdkHelpers.encodePayload for the record's region.
     */
    fun buildCrashPayload(exceptions: JSONArray, record: DeviceRecord): String {
        val base = JSONObject()
        base.put("meta", record.toMetaJson())
        base.put("exceptiondetails", exceptions)
        return SdkHelpers.encodePayload(context, base.toString(), record.region)
    }

    /**
     * Missing keys are left alone; opt returns null only for absent keys, so a JSON null value is
     * still moved.
     */
    private fun renameKey(obj: JSONObject, oldKey: String, newKey: String) {
        val value = obj.opt(oldKey)
        if (value != null) {
            obj.remove(oldKey)
            obj.put(newKey, value)
        }
    }
}
