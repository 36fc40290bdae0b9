/*
 * SDK entry point that loads each feature module by class name, wires its lifecycle listeners, and
 * starts it. init must run before flush, because flush only acts on modules that init placed in
 * the shared registry. Modules whose classes cannot be loaded are logged and skipped, so the app
 * runs with whichever modules are packaged. flush runs in the background: it starts one async sync
 * for each registered analytics, logger or crash module, plus a device tracking sync, then waits
 * for all of them.
 */
package com.zoho.apptics.common

import android.app.Activity
import android.app.Application
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.di.AppticsCoreGraph
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Apptics - the main class of the SDK.
 * **init** a method is required to initialize apptics
 */
object Apptics {

    @JvmStatic
    var debugDeviceName: String? = null
        private set

    /**
     * Passes a null activity, so every module's initModule receives null.
     */
    fun init(
        application: Application
    ) {
        init(application, null)
    }

    /**
     * Returns at once; the work runs on a fresh IO scope that the caller cannot cancel or observe.
     */
    fun flush() {
        CoroutineScope(Dispatchers.IO).launch {
            val responses = mutableListOf<Deferred<*>>()
            // Modules other than analytics, logger and crash tracker are not synced here.
            AppticsModule.modulesRegistry.forEach {
                if (it.moduleName == AppticsModule.Modules.ANALYTICS) {
                    (responses.add(async {
                        AppticsCoreGraph.appticsEngagementManager.flush()
                    }))
                }
                if (it.moduleName == AppticsModule.Modules.LOGGER) {
                    (responses.add(async {
                        AppticsCoreGraph.remoteLogsManager.syncLogs()
                    }))
                }
                if (it.moduleName == AppticsModule.Modules.CRASH_TRACKER) {
                    (responses.add(async {
                        // Crash and non-fatal syncs run one after the other inside a single async
                        // job.
                        AppticsCoreGraph.appticsExceptionManager.apply {
                            syncCrash()
                            syncNonFatal()
                        }
                    }))
                }
            }
            // Runs even when no module is registered.
            responses.add(async {
                AppticsCoreGraph.appticsDeviceTrackingState.syncDeviceTrackingState()
            })
            // Keeps the launched coroutine alive until every sync has finished.
            responses.forEach {
                it.await()
            }
        }
    }

    private fun init(
        application: Application,
        activity: Activity?,
    ) {
        AppticsCoreGraph.setAppContext(application)
        // Tries every declared module in turn; a module is registered only if its class is
        // present.
        AppticsModule.Modules.values().forEach { module ->
            when (module) {
                AppticsModule.Modules.ANALYTICS -> {
                    registerModuleWithName("com.zoho.apptics.analytics.AnalyticsModuleImpl")
                }
                AppticsModule.Modules.CRASH_TRACKER -> {
                    registerModuleWithName("com.zoho.apptics.crash.AppticsCrashTracker")
                }
                AppticsModule.Modules.IN_APP_FEEDBACK -> {
                    registerModuleWithName("com.zoho.apptics.feedback.AppticsFeedbackModuleImpl")
                }
                AppticsModule.Modules.IN_APP_UPDATE -> {
                    registerModuleWithName("com.zoho.apptics.appupdates.AppUpdateModuleImpl")
                }
                AppticsModule.Modules.IN_APP_RATING -> {
                    registerModuleWithName("com.zoho.apptics.rateus.AppticsInAppRatings")
                }
                AppticsModule.Modules.REMOTE_CONFIG -> {
                    registerModuleWithName("com.zoho.apptics.remoteconfig.RemoteConfigModuleImpl")
                }
                AppticsModule.Modules.CROSS_PROMOTION -> {
                    registerModuleWithName("com.zoho.apptics.crosspromotion.AppticsCrossPromotion")
                }
                AppticsModule.Modules.LOGGER -> {
                    registerModuleWithName("com.zoho.apptics.logger.AppticsLoggerModuleImpl")
                }
                AppticsModule.Modules.PUSH_NOTIFICATION -> {
                    registerModuleWithName("com.zoho.apptics.pns.AppticsPushNotification")
                }
            }
        }
        // Starts modules only after all of them are registered and their listeners added.
        AppticsModule.modulesRegistry.forEach {
            it.initModule(activity)
        }
    }

    private fun registerModuleWithName(
        moduleClassName: String,
        checkInstance: Boolean = true
    ) {
        try {
            val moduleClazz = Class.forName(moduleClassName)
            // Reads the static INSTANCE field of a Kotlin object, hence the null receiver; a
            // missing class or a non-AppticsModule type throws and is caught below.
            val module = moduleClazz.getDeclaredField("INSTANCE").get(null) as AppticsModule
            // Listeners are added before the module joins the registry, and only when the module
            // supplies them.
            module.moduleAppLifeCycle?.let { AppticsModule.addAppLifecyleListener(it) }
            module.moduleActivityLifeCycle?.let { AppticsModule.addActivityLifecycleListener(it) }
            module.moduleFragmentLifeCycle?.let { AppticsModule.addFragmentLifeCycleListener(it) }
            AppticsModule.modulesRegistry.add(module)
        } catch (e: Exception) {
            DebugLogger.error("Apptics", e)
        }
    }
}
