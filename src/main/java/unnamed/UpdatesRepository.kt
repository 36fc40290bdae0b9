/*
 * Fetches per-feature update data (rating, remote config, in-app update, cross promotion) through
 * the dispatcher and merges it into a JSON cache kept in SharedPreferences. refreshIfOnline and
 * shouldRefresh check the network and consent first, then call fetchUpdates. fetchUpdates runs
 * under a mutex and skips the request if the last success was under 15 seconds ago, unless forced.
 * It resets the stored fetch time when the requested ids, app version or language differ from the
 * last stored fetch, then passes the outcome to storeResult. storeResult gates each feature with
 * applyTrackingFlag and sets the initialized flag that decides whether a later failure clears
 * state.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONObject

class UpdatesRepository(
    private val context: Context,
    private val prefs: SharedPreferences,
    private val updatesApi: DeviceInfoReporter,
    private val dispatcher: ReviewRepository,
    private val updateFetcher: EventTracker,
    consentSource: ConsentSource,
    private val consentProvider: DcLogoutManager,
    private val scheduler: AppConfig,
    private val trackingSettings: SdkConfigRepository,
    private val updateCache: UpdateCache
) {
    /**
     * Closed in storeResult when a fetch fails before any result has been stored.
     */
    val pendingEvents = FlowFactory.createChannel(0, 6, null)
    /**
     * These three states are reset together on that same early failure.
     */
    private val ratingState = ResultChannel()
    private val updateState = ResultChannel()
    private val remoteConfigState = ResultChannel()

    private val coroutineContext = Dispatchers.IO
    /**
     * Held in memory only and set only on a successful fetch; 0 means no success yet, which turns
     * off the 15-second skip.
     */
    private var lastFetchTime: Long = 0
    /**
     * Serializes fetchUpdates, so a second caller waits and then hits the 15-second skip if the
     * first call succeeded.
     */
    private val fetchMutex = Mutex()
    /**
     * Stays false until storeResult has run once; after that, failures keep the previously stored
     * data.
     */
    private val initialized = AtomicBoolean(false)

    /**
     * Registers this repository with the update fetcher
     */
    init {
        updateFetcher.updateRepository = this@UpdatesRepository
    }



    //////////////////////////// API CALLS ///////////////////////////

    private suspend fun fetchCachedUpdateId(): String? {
        val userInfo = updateFetcher.getUserInfo()
        // A missing phone and a blank phone both give null, so only a non-blank value is returned.
        return if (userInfo?.phone.isNullOrBlank()) {
            null
        } else {
            userInfo?.phone
        }
    }

    suspend fun fetchUpdates(forceFetch: Boolean) {
        fetchMutex.withLock {
            // Example: a success 10_000 ms ago returns here, while one 20_000 ms ago goes on to
            // fetch.
            if (!forceFetch && lastFetchTime != 0L && System.currentTimeMillis() - lastFetchTime < 15_000) {
                return
            }
            // Forcing also marks the persisted flag time as stale before the request.
            if (forceFetch) saveFetchTime(0)

            val ids = mutableListOf(
                ApiCalls.featureId(FeatureType.IN_APP_RATING),
                ApiCalls.featureId(FeatureType.REMOTE_CONFIG),
                ApiCalls.featureId(FeatureType.IN_APP_UPDATE),
                ApiCalls.featureId(FeatureType.CROSS_PROMOTION)
            ).filter { trackingSettings.isUpdateEnabled(it) }
            ApiCalls.logDebug()

            // Uses the first configured locale as a string, or "en" when the list is empty.
            var lang = IconComposable.getLocales(context.resources.configuration).let { if (it.isEmpty()) "en" else it[0].toString()}

            // With no enabled features, no request is sent, and the result is stored as a success
            // with an empty id list.
            if (ids.isEmpty()) {
                val result = SyncResult(null)
                result.success = true
                storeResult(result, ids, lang, System.currentTimeMillis())
                return
            }

            // Parses the stored comma list, dropping entries that are not numbers; for example
            // "3,x,7" gives {3, 7}. A missing key gives an empty set, so every requested id counts
            // as missing.
            val lastFetchedFor = prefs.getString("updatesFetchedFor", "")?.split(",")
                ?.mapNotNull { it.trim().toIntOrNull() }?.toSet() ?: setOf()
            if (ids.any { it !in lastFetchedFor }) {
                // Some requested IDs are missing from the last successful fetch
                saveFetchTime(0)
            }

            val prevVersion = prefs.getString("updatesFetchedVersion", "")
            val currentVersion = SyncUtils.appVersionId(context)
            if (prevVersion != currentVersion) {
                // Don't have updates for this application version
                saveFetchTime(0)
            }

            val prevLang = prefs.getString("updatesLang", "")
            if ((prevLang ?: "") != lang) {
                // Requested updates for different language
                saveFetchTime(0)
            }

            // Storing the failure routes through storeResult's failure branch, which clears the
            // channels and cache.
            val caller = loadDeviceInfo(updatesApi)
            if (caller == null) {
                if (!initialized.get()) {
                    // Only store failure result if we haven't initialized yet
                    val result = SyncResult(null)
                    result.success = false
                    result.setStatus(SyncStatus.UNKNOWN_FAILURE)
                    storeResult(result, listOf(), "", 0)
                }
                return
            }

            // Captured before the request, so the saved flag time marks when the request started.
            val localExpiryTime = System.currentTimeMillis()
            ApiCalls.logDebug()

            // Sends caller.flags with a request object carrying this repository, the language and
            // the filtered ids.
            val result = dispatcher.fetchReviews(caller.flags, -1, UpdatesRequestCoroutine(
                this,
                lang,
                ids
            ))
            // Only a success moves lastFetchTime forward, so a failed fetch can be retried at
            // once.
            if (result.success) {
                lastFetchTime = System.currentTimeMillis()
            }
            storeResult(result, ids, lang, localExpiryTime)
        }
    }

    /**
     * Applies a single feature's tracking-status gate:
     * - If the feature is not allowed: remove its cached entry and pass null on.
     * - If backend sent the entry fresh: cache it and pass it on.
     * - Otherwise pass on the existing cached data, if any.
     */
    private fun applyTrackingFlag(
        feature : FeatureType,
        batchJson: JSONObject,
        cachedJson: JSONObject,
        serverAllowed: Set<Int>,
        set: (JSONObject?) -> Unit
    ) {
        // Works on cachedJson in place; storeResult writes it back to prefs after all four
        // features are processed.
        if (!serverAllowed.contains(feature.id())) {
            ApiCalls.logDebug()
            cachedJson.remove(feature.jsonKey())
            set(null)
        } else if (batchJson.has(feature.jsonKey())) {
            // getJSONObject throws JSONException if the key holds something other than an object.
            val fresh = batchJson.getJSONObject(feature.jsonKey())
            cachedJson.remove(feature.jsonKey())
            cachedJson.put(feature.jsonKey(), fresh)
            set(fresh)
        } else {
            set(if (cachedJson.has(feature.jsonKey())){
                ApiCalls.logDebug()
                cachedJson.getJSONObject(feature.jsonKey())
            } else null)
        }
    }

    /**
     * When offline after initialization, nothing happens and the cached data stays as it is.
     */
    suspend fun refreshIfOnline(forceFetch: Boolean) {
        val hasNetwork = SyncUtils.isOnline(context)
        if (!hasNetwork) {
            if (!initialized.get()) {
                val result = SyncResult(null)
                result.success = false
                result.setStatus(SyncStatus.UNKNOWN_FAILURE)
                storeResult(result, listOf(), "", 0)
            }
        } else {
            withContext(coroutineContext) { fetchUpdates(forceFetch) }
        }
    }

    suspend fun shouldRefresh(orig: Boolean) {
        // A forced refresh runs when orig is false, or when logout() returns false.
        val consentChanged = if (orig) consentProvider.logout() else false
        if (!consentChanged) {
            refreshIfOnline(true)
        }
    }



    /////////////////////// HELPER METHODS ///////////////////////////

    private fun storeResult(
        response: SyncResult,
        requestedIds: List<Int>,
        lang: String,
        updatedFlagTime: Long
    ) {
        val responseJson = response.response
        ApiCalls.logDebug()
        if (response.success) {
            ApiCalls.logDebug()
            // Starts from the previously stored cache, or from an empty object if there is none.
            val updateInfo = prefs.getString("updatesInfo", null)
            var json = if (updateInfo != null) JSONObject(updateInfo) else JSONObject()

            // Only store update result for successful fetches
            saveFetchTime(updatedFlagTime)

            // These values are what the next fetchUpdates compares against; for example ids [2, 5]
            // are stored as "2,5".
            prefs.edit()
                .putString("updatesFetchedFor", requestedIds.joinToString(","))
                .putString("updatesLang", lang)
                .putString("updatesFetchedVersion", SyncUtils.appVersionId(context))
                .apply()

            val trackingStatus = responseJson.optJSONObject("tracking_status")
            // Keys are parsed as base-10 ints; non-numeric keys and non-object values are skipped,
            // and a missing "enabled" counts as true. For example {"5":{"enabled":false}} gives
            // {5=false}.
            val serverAllowed = mutableMapOf<Int, Boolean>().also { map ->
                trackingStatus?.keys()?.forEach { key ->
                    val id = key.toIntOrNull(10) ?: return@forEach
                    val obj = trackingStatus.optJSONObject(key) ?: return@forEach
                    map[id] = obj.optBoolean("enabled", true)
                }
            }
            // Applied before the filter below, so a feature the server disables is dropped in this
            // same pass.
            trackingSettings.applyDisabledChanges(serverAllowed)

            // Effective allowed set: requested ids that are enabled.
            val effectiveAllowed = requestedIds.filter { trackingSettings.isUpdateEnabled(it) }.toSet()

            // Extract feature data from response, using cache for features not fetched.
            // Also gate: if a feature is not allowed, remove its entry.

            applyTrackingFlag(FeatureType.IN_APP_RATING, responseJson, json, effectiveAllowed) {
                // For this feature and the next two, only the change applyTrackingFlag makes to
                // json is kept.
                it ?: return@applyTrackingFlag
            }
            applyTrackingFlag(FeatureType.IN_APP_UPDATE, responseJson, json, effectiveAllowed) {
                it ?: return@applyTrackingFlag
            }
            applyTrackingFlag(FeatureType.REMOTE_CONFIG, responseJson, json, effectiveAllowed) {
                it ?: return@applyTrackingFlag
            }
            applyTrackingFlag(FeatureType.CROSS_PROMOTION, responseJson, json, effectiveAllowed) {
                // Cross promotion is also copied to its own "crossPromotion" key, which is removed
                // when the feature yields null.
                it?.let{
                    prefs.edit().putString("crossPromotion", it.toString()).apply()
                } ?: kotlin.run {
                    prefs.edit().remove("crossPromotion").apply()
                }
            }
            // Written once after all gates, so removals and fresh entries are saved together.
            prefs.edit().putString("updatesInfo", json.toString()).apply()
        } else {
            // Clear data when the fetch failed and nothing has been initialized yet
            if (!initialized.get()) {
                ApiCalls.logDebug()
                pendingEvents.close(null)
                ratingState.reset(null)
                updateState.reset(null)
                remoteConfigState.reset(null)
                updateCache.clear()
            }
        }

        // Set after both success and failure, so only the first stored result can trigger the
        // clearing above.
        initialized.set(true)
    }

    private fun saveFetchTime(fetchTime: Long) {
        // Stored as "getUpdatesFlagTime"; 0 marks the data as due for refresh.
        prefs.edit().putLong("getUpdatesFlagTime", fetchTime).apply()
    }
}
