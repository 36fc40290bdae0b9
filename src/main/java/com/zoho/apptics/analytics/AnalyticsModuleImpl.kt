package com.zoho.apptics.analytics

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener

/**
 * Analytics module entry point (registered by Apptics.init by class name). Sessions, screens and
 * events come from the trackers of ZAnalyticsGraph through the app, activity and fragment
 * lifecycles; each is handed to the core's EngagementManager, which stores and sends them.
 */
internal object AnalyticsModuleImpl : AppticsModule(), AnalyticsModule {

    override val moduleName: Modules
        get() = Modules.ANALYTICS

    override val moduleAppLifeCycle: AppLifeCycleListener
        get() = ZAnalyticsGraph.appLifeCycle

    override val moduleActivityLifeCycle: ActivityLifeCycleListener
        get() = ZAnalyticsGraph.activityLifeCycle

    override val moduleFragmentLifeCycle: FragmentLifeCycleListener
        get() = ZAnalyticsGraph.fragmentLifeCycle

    fun getSchemaVersion(): Int {
        return 0
    }

    /**
     * Sessions start and end with the app lifecycle (AppticsAppLifeCycle); here only the
     * background sync is scheduled.
     */
    override fun onInit() {
        scheduleBgSyncJob()
    }

    override fun engagementManager(): EngagementManager = engagementManager

    override fun getEngagementContext(): Context = context

    override fun getEngagementPreference(): SharedPreferences = getPreference("apptics-analytics")

    override fun getPopupTheme(): Int = popupThemeRes

    override fun addEngagementData(event: AppticsEngagement<*>) {
        engagementManager.processEngagement(event)
    }

    suspend fun flush() {
        engagementManager.flush()
    }

    val engagementStore
        get() = engagementManager

    val preferences2: SharedPreferences
        get() = getEngagementPreference()
}
