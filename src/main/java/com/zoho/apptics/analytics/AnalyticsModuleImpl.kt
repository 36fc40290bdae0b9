package com.zoho.apptics.analytics

import android.content.Context
import android.content.SharedPreferences

import unnamed.AnalyticsComponents
import unnamed.AnalyticsModule
import unnamed.AppSession
import unnamed.ConfigStore
import unnamed.ModuleType
import unnamed.SerializableSeries
import unnamed.SessionInfo
import unnamed.Store
import unnamed.appContext
import unnamed.appVersion
import unnamed.getDeviceId
import unnamed.getDeviceName
import unnamed.isInitialized
import unnamed.networkGeneration
import unnamed.networkStatusCode
import unnamed.screenOrientation
import unnamed.sessionManager
import unnamed.showLogs

/**
 * Analytics module entry point; it records an app session engagement at most once per distinct
 * session id.
 */
internal object AnalyticsModuleImpl : AnalyticsModule() {

    override fun getIdentity(): ModuleType {
        return ModuleType.ANALYTICS
    }

    override fun getStore(): Store {
        return AnalyticsComponents.store
    }

    fun getSchemaVersion(): Int {
        return 0
    }

    override fun getConfig(): ConfigStore {
        return AnalyticsComponents.config
    }

    /**
     * findModuleInstance is still called for its side effect even though no session is ever
     * returned.
     */
    override fun getSession(): SessionInfo? {
        AnalyticsConfig.findModuleInstance()
        return null
    }

    override fun onInitialized() {
        if (AnalyticsConfig.enabled) {
            val session = AnalyticsComponents.session
            // Session data is read only after the SDK is initialized, otherwise no engagement is
            // recorded.
            val sessionData = if (isInitialized()) sessionManager().sessionInfo else null
            if (sessionData != null) {
                val currentTime = sessionData.sessionId
                when {
                    // A session id equal to the last session or last activity value is skipped,
                    // which keeps a repeated initialization from tracking the same session twice.
                    currentTime == session.lastSessionTime -> {
                        showLogs()
                    }

                    currentTime == session.lastActivityTime -> {
                        showLogs()
                    }

                    else -> {
                        // lastActivityTime is updated before the event is built and tracked, so a
                        // second call for the same id hits the skip branch above.
                        session.lastActivityTime = currentTime

                        val engageEvent = AppSession(currentTime, sessionData.count)
                        engageEvent.source = sessionData.name
                        // isNewDay is evaluated before updateLastOpened stores this time,
                        // otherwise it would compare the time against itself.
                        engageEvent.isCleanInstall =
                            session.isNewDay(currentTime)
                        engageEvent.deviceId =
                            getDeviceId(
                                appContext()
                            )
                        engageEvent.deviceName = getDeviceName()
                        engageEvent.osVersion =
                            screenOrientation.id
                        engageEvent.networkGeneration =
                            networkGeneration()
                        engageEvent.networkStatus =
                            networkStatusCode
                        engageEvent.appVersion = appVersion

                        AnalyticsConfig.findModuleInstance().trackEngagement(engageEvent)
                        session.updateLastOpened(currentTime)
                    }
                }
            }
        }
    }

    fun trackEngagement(engagement: SerializableSeries) {
        val cache = engagementCache
        cache.addEngagement(engagement)
    }

    suspend fun flush() {
        val engageCache = engagementCache
        engageCache.flushEngagements()
    }

    val engagementStore
        get() = engagementCache

    val context: Context
        get() = appContext()

    val preferences2: SharedPreferences
        get() = preferences
}
