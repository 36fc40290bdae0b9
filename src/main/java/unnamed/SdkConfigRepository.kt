/*
 * Keeps an SDK configuration and a set of disabled update ids in SharedPreferences and refreshes
 * them from the server. checkForUpdates gates a fetch on network access, a stored next-check time
 * and an in-process claim. On success it applies the config, merges disabled-update changes and
 * records the next allowed check time. isUpdateEnabled answers from the stored data, using caches
 * keyed by the raw stored string so that parsing happens again only when that string changes.
 * configHandled makes sure updateNotifier.restoreState runs at most once, and only if applyConfig
 * has not already handled the config.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

class SdkConfigRepository(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val configSource: DeviceInfoReporter,
    private val requestExecutor: ReviewRepository,
    private val eventTracker: EventTracker,
    private val taskRunner: AppConfig,
    private val updateNotifier: UpdateCache
) {
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default

    private val clock: () -> Long = { System.currentTimeMillis() }

    private val rateLimiter = SyncLock()

    /**
     * Guards against two coroutines that both passed the isLocked check: compareAndSet lets only
     * one of them run the sync.
     */
    private val syncClaimed = AtomicBoolean(false)

    /**
     * Time of the last successful sync; it stays 0 until the first one.
     */
    @Volatile
    private var lastCheckTime: Long = 0L

    /**
     * Holds the raw stored JSON string together with its parsed result, so a cache hit needs an
     * exact string match.
     */
    @Volatile
    private var cachedConfig: Pair3<SdkConfig?>? = null

    @Volatile
    private var cachedDisabledUpdates: Pair3<Set<Int>>? = null

    @Volatile
    private var configHandled: Boolean = false

    companion object {
        private const val KEY_TIMEZONE = "timezone_pref"
    }

    // Refreshes the SDK config when online, unless throttled or a refresh is already running
    suspend fun checkForUpdates(forceSync: Boolean) {
        if (SyncUtils.isNetworkAvailable(context)) {
            val now = clock()
            // Reads 0 when the key is missing, so the first check always passes; with now 1000 and
            // a stored 1500, no sync happens unless forceSync is set.
            val cooldownExpired = now >= preferences.getLong("sdkConfigNextCheckAfter", 0L)
            val minSpacingExpired = now >= lastCheckTime
            val shouldSync = forceSync || (cooldownExpired && minSpacingExpired)
            // forceSync skips only the timing checks, not the check on the lock.
            if (shouldSync && !rateLimiter.isLocked()) {
                withContext(dispatcher) {
                    // Returning leaves only this block, so the configHandled step below still
                    // runs.
                    if (!syncClaimed.compareAndSet(false, true)) return@withContext
                    rateLimiter.lock()
                    try {
                        val reviewCount = eventTracker.getReviewCount(taskRunner.getAppId())
                        val result = fetchConfig(reviewCount, taskRunner.getUserInfo())

                        // On failure nothing is stored, so the next call is not held back by a new
                        // cooldown.
                        if (result.success) {
                            // Disabled-update changes are applied only when a config came back,
                            // while nextCheckAfter is saved in either case.
                            result.config?.let { config ->
                                applyConfig(config)
                                applyDisabledChanges(result.disabledChanges)
                            }
                            preferences.edit {
                                putLong("sdkConfigNextCheckAfter", result.nextCheckAfter)
                            }
                            lastCheckTime = clock()
                        }
                    } finally {
                        // The finally block frees both guards even if getReviewCount or a later
                        // step throws.
                        rateLimiter.unlock()
                        syncClaimed.set(false)
                    }
                }
            }
        }
        // Runs after every call, even offline or throttled, but calls restoreState only while no
        // config has been applied.
        if (!configHandled) {
            configHandled = true
            updateNotifier.restoreState()
        }
    }

    fun isUpdateEnabled(moduleId: Int): Boolean {
        // A missing config or a module absent from moduleStatus counts as enabled; with {5:false},
        // module 5 is off, and module 7 is off if "3,7" is stored as disabled.
        val moduleEnabled = getStoredConfig()?.moduleStatus?.get(moduleId) ?: true
        if (!moduleEnabled) return false
        return !loadDisabledUpdates().contains(moduleId)
    }

    // Fetch the SDK config from the API
    private suspend fun fetchConfig(
        reviewCount: Int,
        userInfo: AppticsUserInfo?
    ): AppticsApi {
        val result = runCatching {
            // Sends -1 as the visit count when there is no user info; the response is parsed with
            // the current time.
            requestExecutor.fetchReviews(reviewCount, userInfo?.visitCount ?: -1) { ConfigBase.parse(it, clock()) }
        }

        return result.getOrElse {
            if (ApiCalls.shouldShowLogs()) Log.e("Apptics Debug", "SdkConfig - request failed", it)
            // Failure is turned into a result with a null config, success false and status
            // UNKNOWN_FAILURE, which checkForUpdates then leaves unstored.
            AppticsApi(null).apply {
                success = false
                setStatus(SyncStatus.UNKNOWN_FAILURE)
            }
        }
    }

    // Apply config payload and persist to preferences
    private fun applyConfig(config: SdkConfig) {
        // The timezone goes to the store from PreferenceProvider, not to the injected preferences.
        config.timezone?.let { timezoneId ->
            PreferenceProvider.getPreferences().edit().putString(KEY_TIMEZONE, timezoneId).apply()
        }

        val quartz = config.quartz
        val zaqPreferences = updateNotifier.preferences
        if (quartz != null) {
            val zaqDomain = quartz.domain
            val zaqDept = quartz.department
            val zaqWorkspace = quartz.workspace
            // Workspace data is kept only when the section is enabled and all three fields are
            // non-empty.
            val hasZaq = quartz.enabled &&
                zaqWorkspace.isNotEmpty() &&
                zaqDept.isNotEmpty() &&
                zaqDomain.isNotEmpty()
            if (hasZaq) {
                val workspaceData = WorkspaceData(zaqWorkspace, zaqDept, zaqDomain)
                zaqPreferences.edit {
                    val data = JSONObject()
                    data.put("workspaceName", zaqWorkspace)
                    data.put("deptName", zaqDept)
                    data.put("transformUrl", zaqDomain)
                    putString("zaqData", data.toString())
                }
                updateNotifier.store.events.publish(WorkspaceUpdate(workspaceData))
                configHandled = true
                // Returning here skips the removal below, which clears zaqData in every other
                // case.
                return
            }
        }
        zaqPreferences.edit {
            remove("zaqData")
        }
        configHandled = true
    }

    private fun applyDisabledChanges(changes: LinkedHashMap<Int, Boolean>) {
        if (changes.isEmpty()) return
        val existing = loadDisabledUpdates().toMutableSet()
        // True takes the id out of the disabled set and false adds it: {2,4} with {4:true,
        // 9:false} gives {2,9}.
        changes.forEach { (updateId, enabled) ->
            if (enabled) {
                existing.remove(updateId)
            } else {
                existing.add(updateId)
            }
        }
        saveDisabledUpdates(existing)
        if (changes.values.any { !it }) {
            existing.sorted().toString()
            ApiCalls.shouldShowLogs()
        }
    }

    private fun loadDisabledUpdates(): Set<Int> {
        val json = preferences.getString("sdkConfigGetUpdatesDisabled", null) ?: return emptySet()
        cachedDisabledUpdates?.let { cached ->
            if (cached.first == json) return cached.second
        }
        // Splits the comma-separated list and drops pieces that are not integers, so "3, x,7"
        // gives {3,7}.
        val values = json
            .split(",")
            .mapNotNull { it.trim().toIntOrNull() }
            .toSet()
        cachedDisabledUpdates = Pair3(json, values)
        return values
    }

    // Load and cache the stored config
    private fun getStoredConfig(): SdkConfig? {
        val json = preferences.getString("sdkConfigJson", null) ?: return null
        cachedConfig?.let { cached ->
            if (cached.first == json) return cached.second
        }
        // A stored string that cannot be parsed is logged and not cached, so it is parsed again on
        // every call and all modules count as enabled.
        val loaded = runCatching { ConfigBase.parse(JSONObject(json), clock()) }
            .onFailure {
                if (ApiCalls.shouldShowLogs()) Log.e("Apptics Debug", "SdkConfig - stored config unreadable", it)
            }
            .getOrNull()
            ?: return null
        cachedConfig = Pair3(json, loaded)
        return loaded
    }

    private fun saveDisabledUpdates(ids: Set<Int>) {
        // commit = true writes to disk synchronously before returning.
        preferences.edit(commit = true) {
            if (ids.isEmpty()) {
                remove("sdkConfigGetUpdatesDisabled")
            } else {
                // The ids are sorted so the same set always gives the same string, e.g. {9,2} is
                // stored as "2,9".
                putString("sdkConfigGetUpdatesDisabled", ids.sorted().joinToString(","))
            }
        }
        // Clearing the cache makes the next load parse the new string.
        cachedDisabledUpdates = null
    }
}
