/*
 * Gives the in-app update feature its server data, device facts and stats reporting through the
 * shared AppticsModule base. It registers no lifecycle listeners and does no work on init, so
 * everything runs on request. fetchModuleConfig pulls the update on the IO dispatcher, and
 * trackUpdateEvent turns a prompt action into an engagement for the core's EngagementManager. The
 * other helpers read the installer, Play services, SDK level, app version, preferences and the
 * Play update manager.
 */
package com.zoho.apptics.appupdates

import android.content.Context
import android.content.SharedPreferences
import android.os.Build

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.getCurrentTime
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener

/**
 * In-app update module (registered by Apptics.init by class name). The update to offer is the
 * "appupdate" part of the server's module updates (getupdates); AppticsInAppUpdates shows it.
 */
internal object AppUpdateModuleImpl : AppticsModule() {

    override val moduleName: Modules
        get() = Modules.IN_APP_UPDATE

    override val moduleAppLifeCycle: AppLifeCycleListener?
        get() = null

    override val moduleActivityLifeCycle: ActivityLifeCycleListener?
        get() = null

    override val moduleFragmentLifeCycle: FragmentLifeCycleListener?
        get() = null

    override fun onInit() = Unit

    /**
     * Asks the server for the update to offer; null when offline or none is offered.
     */
    suspend fun fetchModuleConfig(): JSONObject? {
        // Offline returns null just as when no update is offered, so callers cannot tell the two
        // apart.
        if (!isConnected) {
            return null
        }
        return withContext(Dispatchers.IO) {
            getColdUpdatesForModule(Modules.IN_APP_UPDATE)
        }
    }

    /**
     * What the last background sync published.
     */
    fun getLatestUpdateInfo(): JSONObject? = appUpdateModuleConfiguration.value

    fun trackUpdateEvent(updateId: String, action: String) {
        // The event is stamped with the session start, the current time and the present network
        // and edge status.
        val event = AppticsInAppUpdateUpdatesEngagement(action, sessionStartTime, getCurrentTime(), updateId)
        event.networkStatus = networkStatus
        event.edge = edgeStatus
        engagementManager.processEngagement(event)
    }

    fun getInstallerPackageName(): String? {
        // API 30 (R) and up use getInstallSourceInfo, and older levels use the deprecated
        // getInstallerPackageName; either can give null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context
                .packageManager
                .getInstallSourceInfo(context.packageName)
                .installingPackageName
        } else {
            context.packageManager.getInstallerPackageName(context.packageName)
        }
    }

    /**
     * Any result other than SUCCESS, such as missing or outdated Play services, gives false.
     */
    fun isPlayServicesAvailable(context: Context): Boolean {
        return GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    fun getUpdatePreferences(): SharedPreferences = getPreference("apptics-appupdates")

    fun getSdkVersion(): Int {
        return Build.VERSION.SDK_INT
    }

    fun getCurrentVersion(): String {
        return appVersionName
    }

    /**
     * Created on first access and reused afterwards.
     */
    val updateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(context) }
}
