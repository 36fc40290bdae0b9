/*
 * Runs one of many unrelated background operations chosen by caseIndex and returns the result as
 * Any?, so one class can serve every caller. Most cases delegate to managers from AppContext2 or
 * repositories from CreatorApiClient. Several cases build values from the current user and return
 * null when there is none. The class keeps no state besides its two constructor values.
 */
package unnamed

import android.util.Log

import com.zoho.apptics.remoteconfig.RemoteConfigModuleImpl

import java.util.LinkedHashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import org.json.JSONObject

class BackgroundTaskContinuation(
    private val caseIndex: Int,
    private var label: Int = 0
) {
    // Cases 0, 11, 12 and 14 receive their integer argument in label
    suspend fun run(): Any? = when (caseIndex) {
        // True only for a positive label: 1 gives true, while 0 or -1 give false.
        0 -> label > 0
        1 -> (AppContext2.engagementManager() as EngagementCache).syncIfDue()
        2 -> AppContext2.logManager().syncLogs()
        3 -> AppContext2.crashManager().syncCrashes()
        4 -> runWith(AppContext2.taskRunner.context, com.zoho.apptics.feedback.b(2, null))
        5 -> AppUpdateModule.module.fetch()
        // Null when no user is stored; otherwise only the user's id is returned.
        6 -> AppContext2.userManager().getCurrentUser()?.userId
        7 -> AppContext2.userManager().getCurrentUser()?.let { user ->
            val userId = user.userId
            val email = user.email
            // An empty email is passed on as null, so callers see either a real address or none.
            val emailOrNull = if (email.length > 0) email else null
            val properties = user.token?.let { json ->
                val jsonObject = try {
                    JSONObject(json)
                } catch (exception: Exception) {
                    AnalyticsModule.listeners
                    if (ApiCalls.shouldShowLogs()) {
                        Log.e("Apptics Debug", "AppticsUser: Error parsing user properties JSON", exception)
                    }
                    null
                }
                jsonObject?.let { obj ->
                    val data = obj.optJSONObject("data") ?: JSONObject()
                    // LinkedHashMap keeps the keys in the order the JSON iterator returns them.
                    val map = LinkedHashMap<String, Any>()
                    val keys = data.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        map[key] = data.get(key)
                    }
                    UserProperties(map)
                }
            }
            val processorManager = AppContext2.processorManager()
            val baseUrl = user.locale
            var processorTag: ProcessorTag? = null
            // Look up the data processor registered for the user's base URL
            if (baseUrl.length != 0) {
                val registry = processorManager.getRegistry()
                if (registry != null) {
                    // The first processor whose base URL equals the user's value wins. With no
                    // match, processorTag stays null.
                    val key = registry.getAllProcessors().entries.firstOrNull { entry ->
                        entry.value.getAppticsBaseUrl() == baseUrl
                    }?.key
                    if (key != null) {
                        processorTag = ProcessorTag(key, 2)
                    }
                }
            }
            UserDetails(userId, emailOrNull, properties, processorTag)
        }
        8 -> AppContext2.userManager().getCurrentUser()?.let { user ->
            LabelEntry(user.userId, user.email)
        }
        9 -> AppContext2.userManager().getCurrentUser()?.let { user ->
            val manager = AppContext2.userManager()
            val userId = user.userId
            val email = user.email
            // The update runs on the IO dispatcher, and the case returns Unit whether or not a
            // user exists.
            withContext(Dispatchers.IO) { manager.updateUser(userId, email) }
            Unit
        } ?: Unit
        10 -> delay(3000L)
        11 -> label > 0
        12 -> label > 0
        13 -> {
            // Throws NullPointerException before the refresh when there is no current creator
            // user.
            CreatorUser.current!!
            CreatorApiClient.apiClientHolder.accountRepository().refresh(false)
        }
        14 -> label > 0
        15 -> CreatorApiClient.initialize(true)
        16 -> {
            // With no current app, null is passed to the settings load.
            val app = if (CreatorApiClient.hasCurrentApp()) CreatorApiClient.currentApp() else null
            CreatorApiClient.apiClientHolder.settingsRepository().loadSettings(app)
        }
        17 -> {
            val holder = CreatorApiClient.apiClientHolder
            val repository = (holder.services as ServiceRegistry).getOrPut(
                "com.zoho.creator.framework.repository.NotificationPreferenceRepository",
                { NotificationPreferenceRepository(holder) }
            ) as NotificationPreferenceRepository
            repository.fetchPreferences()
        }
        18 -> CreatorApiClient.apiClientHolder.settingsRepository().loadAllSettings()
        19 -> {
            val app = if (CreatorApiClient.hasCurrentApp()) CreatorApiClient.currentApp() else null
            CreatorApiClient.apiClientHolder.settingsRepository().loadSectionSettings(app)
        }
        20 -> {
            val app = if (CreatorApiClient.hasCurrentApp()) CreatorApiClient.currentApp() else null
            CreatorApiClient.apiClientHolder.settingsRepository().loadAppSettings(app)
        }
        21 -> {
            val config = RemoteConfigModuleImpl.p()
            val manager = AppContext2.remoteConfigManager()
            // Returns null without fetching when the manager's context reports no connection.
            if (!CoroutineUtils.isConnected(manager.context)) {
                null
            } else {
                withContext(Dispatchers.IO) { manager.fetchConfig(config) }
            }
        }
        22 -> {
            val configLiveData = AppContext2.remoteConfigManager().configLiveData
            // The LiveData value is read on the main dispatcher.
            withContext(Dispatchers.Main) { configLiveData.value }
        }
        23 -> {
            // Sync runs only when the session is active and a current user exists; either way the
            // case returns Unit.
            if (CreatorApiClient.apiClientHolder.userRepository().session.isActive()) {
                CreatorUser.current?.let { user ->
                    UserDataSync.instance.sync(user, false, true, false)
                }
            }
            Unit
        }
        else -> try {
            // Any Throwable from fetchUser is swallowed, and null is returned.
            CreatorApiClient.apiClientHolder.userRepository().fetchUser(true)
        } catch (e: Throwable) {
            null
        }
    }
}
