package com.zoho.apptics.remoteconfig

import android.content.SharedPreferences
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener
import org.json.JSONObject

/**
 * Remote config module (registered by Apptics.init by class name). The configuration is the
 * "remoteconfig" part of the server's module updates (getupdates).
 */
internal object RemoteConfigModuleImpl : AppticsModule(), RemoteConfigModule {

    override val moduleName: Modules
        get() = Modules.REMOTE_CONFIG

    override val moduleAppLifeCycle: AppLifeCycleListener?
        get() = null

    override val moduleActivityLifeCycle: ActivityLifeCycleListener?
        get() = null

    override val moduleFragmentLifeCycle: FragmentLifeCycleListener?
        get() = null

    override var sessionCache: Pair<HashMap<String, RemoteConfigParam>, HashMap<String, RemoteConfigCondition>>? = null

    override fun onInit() {
        scheduleBgSyncJob()
    }

    override suspend fun coldFetchConfigs(): JSONObject? = getColdUpdatesForModule(Modules.REMOTE_CONFIG)

    /**
     * What the last background sync published, else a fetch from the server.
     */
    override suspend fun hotFetchConfigs(): JSONObject? = getRCModuleConfiguration().value ?: coldFetchConfigs()

    override fun getRCPref(): SharedPreferences = getPreference("apptics-remoteconfig")
}
