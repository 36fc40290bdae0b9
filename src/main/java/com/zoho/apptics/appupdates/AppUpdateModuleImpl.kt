package com.zoho.apptics.appupdates

import android.content.Context
import android.content.SharedPreferences
import android.os.Build

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

import unnamed.AnalyticsModule
import unnamed.AppUpdateAnalyticsEvent
import unnamed.AppUpdateHolder
import unnamed.AppUpdateStore
import unnamed.AppUpdateUtils
import unnamed.ModuleType
import unnamed.UpdateClient
import unnamed.UpdateInfo
import unnamed.UpdatePromptAction
import unnamed.appContext
import unnamed.getSdkConfig
import unnamed.getVersionName
import unnamed.isInitialized
import unnamed.isNetworkAvailable
import unnamed.lastSessionInfo
import unnamed.networkGeneration
import unnamed.networkStatusCode
import unnamed.showLogs
import unnamed.updatesRepository

/**
 * In-app update module; it has no config, store or session of its own and only serves update
 * checks and update events.
 */
internal object AppUpdateModuleImpl : AnalyticsModule(), AppUpdateHolder {
    override fun getIdentity(): ModuleType {
        return ModuleType.IN_APP_UPDATE
    }

    override fun getConfig(): Nothing? {
        return null
    }

    override fun getStore(): Nothing? {
        return null
    }

    override fun onInitialized() = Unit

    override fun getSession(): Nothing? {
        return null
    }

    suspend fun fetchUpdateConfig(): JSONObject? {
        // When updates are disabled this returns null without making a request.
        if (isAllowed) {
            val client = getUpdateClient()
            return withContext(AppUpdateUtils.dispatcher) {
                client.fetchUpdateConfig()
            }
        }
        return null
    }

    suspend fun fetchModuleConfig(): JSONObject? {
        if (isAllowed) {
            val identity = getIdentity()
            val repository = updatesRepository
            // Returns null with no network instead of letting the IO call fail.
            if (!isNetworkAvailable(repository.context)) {
                return null
            }
            return withContext(Dispatchers.IO) {
                repository.fetchModuleConfig(identity)
            }
        }
        return null
    }

    // Allowed by default until the SDK has been initialized
    val isAllowed: Boolean
        get() = (if (isInitialized()) getSdkConfig().isUpdateEnabled(3) else true).also {
            if (!it) {
                showLogs()
            }
        }

    override fun getUpdateClient(): UpdateClient {
        return updatesRepository.ratingState
    }

    override fun trackUpdateEvent(updateId: String, action: UpdatePromptAction) {
        val sessionInfo = lastSessionInfo
        // Without a successful session the event is dropped, because it needs the app session id
        // and unique id.
        if (sessionInfo.isSuccess()) {
            val currentTime = System.currentTimeMillis()
            val event = AppUpdateAnalyticsEvent(
                action.value, sessionInfo.app_session_id, currentTime, updateId, sessionInfo.unique_id
            )
            event.networkStatus = networkStatusCode
            event.edge = networkGeneration()
            engagementCache.addEngagement(event)
        } else {
            showLogs()
        }
    }

    override fun getLatestUpdateInfo(): UpdateInfo? {
        return updateInfo
    }

    override fun getUpdateStore(): AppUpdateStore {
        return updateStoreLazy.value
    }

    override fun getInstallerPackageName(): String? {
        // From API 30 the install source is read through getInstallSourceInfo, and older devices
        // use the older getInstallerPackageName call.
        return if (Build.VERSION.SDK_INT >= 30) {
            appContext()
                .packageManager
                .getInstallSourceInfo(appContext().packageName)
                .installingPackageName
        } else {
            appContext().packageManager.getInstallerPackageName(appContext().packageName)
        }
    }

    override suspend fun fetchLatestUpdate(): UpdateInfo? {
        if (isAllowed) {
            val client = getUpdateClient()
            return withContext(AppUpdateUtils.dispatcher) {
                client.fetchUpdate()
            }
        }
        return null
    }

    override fun isPlayServicesAvailable(context: Context): Boolean {
        return GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    override fun setLatestUpdateInfo(updateInfo: UpdateInfo?) {
        this.updateInfo = updateInfo
    }

    override fun getUpdatePreferences(): SharedPreferences? {
        return preferencesLazy.value
    }

    override fun getSdkVersion(): Int {
        return Build.VERSION.SDK_INT
    }

    override fun getCurrentVersion(): String {
        return getVersionName(appContext())
    }

    private val updateStoreLazy = lazy { AppUpdateStore() }

    /**
     * The preferences are resolved on first use rather than when the object is created.
     */
    private val preferencesLazy = lazy { preferences }
    var updateInfo: UpdateInfo? = null
        /**
         * Only module code can replace the cached update info, and callers outside it read it
         * through getLatestUpdateInfo.
         */
        internal set(value){
            field = value
        }
}
