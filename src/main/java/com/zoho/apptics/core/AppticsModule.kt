/*
 * Base class for feature modules. It gives each subclass shared managers and preferences taken
 * from AppticsCoreGraph, while its companion holds process-wide state, device readings and stored
 * toggles. initModule runs a one-time global setup on whichever module is initialized first,
 * guarded by an atomic flag. It then calls the module's own onInit and adds the module to a
 * registry keyed by module kind. Lifecycle listeners are collected in companion lists, and
 * scheduleWork queues the stats sync job that modules request through scheduleBgSyncJob.
 */
package com.zoho.apptics.core

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.device.DeviceOrientations
import com.zoho.apptics.core.device.DeviceType
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.exceptions.ANRManager
import com.zoho.apptics.core.exceptions.AppticsCrashCallback
import com.zoho.apptics.core.exceptions.ExceptionManager
import com.zoho.apptics.core.feedback.IZAFeedbackManager
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.sync.Mutex
import org.json.JSONException

abstract class AppticsModule {
    /**
     * Module kinds, each pairing a moduleId with a key; entries with no id carry -1 and an empty
     * key. getModuleId hands out moduleId only for kinds that have a registered module.
     */
    enum class Modules(val moduleId: Int, val key: String) {
        ANALYTICS(-1,""),
        CRASH_TRACKER(-1,""),
        IN_APP_FEEDBACK(-1,""),
        IN_APP_UPDATE(3,"appupdate"),
        IN_APP_RATING(1,"rateus"),
        REMOTE_CONFIG(2,"remoteconfig"),
        CROSS_PROMOTION(7,"crosspromo"),
        LOGGER(-1,""),
        PUSH_NOTIFICATION(-1,"")
    }

    abstract val moduleName: Modules
    abstract val moduleAppLifeCycle: AppLifeCycleListener?
    abstract val moduleActivityLifeCycle: ActivityLifeCycleListener?
    abstract val moduleFragmentLifeCycle: FragmentLifeCycleListener?

    val context get() = AppticsCoreGraph.appContext

    /**
     * Filled by getPreference on its first call and null until then.
     */
    private var modulePreferences: SharedPreferences? = null

    /**
     * Each manager below is fetched from AppticsCoreGraph on first access, and this module reuses
     * the same reference afterwards.
     */
    protected val engagementManager by lazy {
        createEngagementManager()
    }

    private val notificationIdReceiver by lazy { createNotificationIdReceiver() }

    protected val anrManager by lazy { createANRManager() }

    val exceptionManager by lazy { createExceptionManager() }

    protected val feedbackManager by lazy { createFeedbackManager() }

    private val remoteLogsManager by lazy { createRemoteLogsManager() }

    private fun createEngagementManager() = AppticsCoreGraph.appticsEngagementManager
    private fun createNotificationIdReceiver() = AppticsCoreGraph.notificationIdReceiver
    private fun createANRManager() = AppticsCoreGraph.appticsANRManager
    private fun createExceptionManager() = AppticsCoreGraph.appticsExceptionManager
    private fun createFeedbackManager() = AppticsCoreGraph.appticsFeedbackManager
    private fun createRemoteLogsManager() = AppticsCoreGraph.remoteLogsManager

    companion object {
        /**
         * Keeps insertion order. Because equality is by moduleName, it holds at most one module
         * per kind. It is read and written only under lock.
         */
        internal val modulesRegistry: MutableSet<AppticsModule> = LinkedHashSet()
        /**
         * Flips once per process, so the shared setup in initModule runs for the first module
         * only.
         */
        private val isInitialized = AtomicBoolean(false)
        private val initMutex = Mutex()
        private val lock = Any()

        val locale: Locale? = null
        val themeRes = 0
        var isDebugViewEnabled = false
            internal set
        var statusBarAppearance = false
            internal set
        val dynamicTheming: Boolean = false
        val popupThemeRes: Int = 0
        val localDataEncryption: Boolean = false
        var sessionStartTime: Long =
            0 //Session startTime is stored as the app is initialized
            internal set
        var batteryLevelIn = 0 //battery Level at the time of app init
            internal set

        /**
         * Each of these getters queries the device through AppticsCoreGraph.appContext on every
         * read; nothing is cached.
         */
        val ROM: String
            get() {
                return getTotalROM()
            }
        val currentOsVersion: String
            get() {
                return getOsVersion()
            }
        val isConnected: Boolean
            get() {
                return isConnected(AppticsCoreGraph.appContext)
            }
        val totalRAM: String
            get() {
                return getTotalRAM(AppticsCoreGraph.appContext)
            }
        val edgeStatus: String
            get() {
                return getEdgeStatus(AppticsCoreGraph.appContext)
            }
        val orientation: DeviceOrientations
            get() {
                return getOrientation(AppticsCoreGraph.appContext)
            }
        val serviceProvider: String
            get() {
                return getServiceProvider(AppticsCoreGraph.appContext)
            }
        val networkStatus: Int
            get() {
                return getNetworkStatus(AppticsCoreGraph.appContext)
            }
        val appVersionName: String
            get() {
                return getAppVersionName(AppticsCoreGraph.appContext)
            }
        val deviceType: DeviceType
            get() {
                return getDeviceType(AppticsCoreGraph.appContext)
            }
        val countryName: String
            get() {
                return getCountryName(AppticsCoreGraph.appContext)
            }
        val showLogState: Boolean
            get() {
                return getShowLog()
            }
        val batteryLevel: Int
            get() {
                return getBatteryLevel(AppticsCoreGraph.appContext)
            }

        /**
         * Stored in corePreference and true when never set; the setter writes asynchronously with
         * apply.
         */
        var errorTrackingStatus: Boolean
            get() {
                return AppticsCoreGraph.corePreference.getBoolean("error_tracking_status", true)
            }
            set(value) {
                AppticsCoreGraph.corePreference.edit().putBoolean("error_tracking_status",value).apply()
            }

        var engagementTrackingStatus: Boolean
            get() {
                return AppticsCoreGraph.corePreference.getBoolean("engagement_tracking_status", true)
            }
            set(value) {
                AppticsCoreGraph.corePreference.edit().putBoolean("engagement_tracking_status",value).apply()
            }

        var isCurrentVersionArchived: Boolean
            get() {
                return AppticsCoreGraph.corePreference.getBoolean("is_version_archived", false)
            }
            set(value) {
                AppticsCoreGraph.corePreference.edit().putBoolean("is_version_archived",value).apply()
            }
        /**
         * Reads null until a zone has been stored; assigning null is ignored and keeps the last
         * stored value.
         */
        var timeZoneString:String?
            get(){
                return AppticsCoreGraph.corePreference.getString("timezone_pref",null)
            }
            set(value){
                value?.let {
                    AppticsCoreGraph.corePreference.edit().putString("timezone_pref",value).apply()
                }
            }

        /**
         * Skips a listener already present by equals, which keeps the list free of duplicates.
         */
        internal fun addAppLifecyleListener(listener: AppLifeCycleListener) {
            if (listener !in appLifecycleListeners) {
                appLifecycleListeners.add(listener)
            }
        }

        internal fun addActivityLifecycleListener(listener: ActivityLifeCycleListener) {
            if (listener !in activityLifecycleListeners) {
                activityLifecycleListeners.add(listener)
            }
        }

        internal fun addFragmentLifeCycleListener(listener: FragmentLifeCycleListener) {
            if (listener !in fragmentLifeCycleListener) {
                fragmentLifeCycleListener.add(listener)
            }
        }

        /**
         * Filled from getDefaultTrackingState during the one-time setup and -1 before that.
         */
        private var defaultTrackingStatus = -1
        @JvmField internal val appLifecycleListeners = ArrayList<AppLifeCycleListener>()
        @JvmField internal val activityLifecycleListeners = ArrayList<ActivityLifeCycleListener>()
        @JvmField internal val fragmentLifeCycleListener = ArrayList<FragmentLifeCycleListener>()
        /**
         * Set during the first initModule and used there to choose the initial tracking state.
         */
        var anonymityType = -1
            private set

        /**
         * Enqueues StatsSyncWorker under a unique name with REPLACE, so each call drops any
         * pending request and restarts the 5-minute initial delay. The job waits for a connected
         * network and a battery that is not low. Failed runs retry with exponential backoff
         * starting from 60 minutes.
         */
        internal fun scheduleWork() {
            try {
                val constraints = Constraints.Builder()
                    .setRequiresBatteryNotLow(true)
                    .setRequiredNetworkType(NetworkType.CONNECTED).build()
                val request = OneTimeWorkRequest.Builder(StatsSyncWorker::class.java)
                    .setConstraints(constraints).setInitialDelay(5, TimeUnit.MINUTES)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 60, TimeUnit.MINUTES).addTag("AppticsStatsSync").build()
                WorkManager.getInstance(AppticsCoreGraph.appContext).enqueueUniqueWork("AppticsStatsSync",
                    ExistingWorkPolicy.REPLACE, request)
            }
            catch (e : IllegalStateException){
                // WorkManager.getInstance throws IllegalStateException when WorkManager is not
                // initialized; the exception is logged here instead of reaching the caller.
                DebugLogger.error("AppticsModule", e)
            }
        }

        /**
         * Returns null when no module of that kind is registered, and otherwise the enum's
         * moduleId, which is -1 for kinds such as ANALYTICS. The lookup holds lock because
         * initModule adds to the registry.
         */
        fun getModuleId(module: Modules):Int?{
            return if(synchronized(lock) { modulesRegistry.find { it.moduleName==module } }!=null){
                module.moduleId
            } else null
        }
    }

    /**
     * Suspends while the shared module-updates component supplies the updates for the given kind.
     */
    suspend fun getColdUpdatesForModule(module: Modules) = AppticsCoreGraph.appticsModuleUpdates.fetchUpdatesForModule(module)

    fun getRCModuleConfiguration() = AppticsCoreGraph.appticsModuleUpdates.remoteConfigResponse
    protected val appUpdateModuleConfiguration get() = AppticsCoreGraph.appticsModuleUpdates.appUpdatesResponse

    /**
     * Registers on the same shared uncaught-exception handler that initModule gives the core crash
     * listener.
     */
    protected fun addCrashObserver(callBack: AppticsCrashCallback) {
        AppticsCoreGraph.appticsUncaughtExceptionHandler.addCrashListener(callBack)
    }

    @Throws(IOException::class, JSONException::class)
    internal fun initModule(activity: Activity?) {
        // getAndSet lets exactly one caller per process enter this block, even when modules
        // initialize concurrently; later modules go straight to onInit.
        if (isInitialized.getAndSet(true).not()) {
            val appticsDependencyGraph = AppticsCoreGraph
            // Session start time and starting battery level are captured only here, so they
            // reflect the first module's initialization.
            sessionStartTime = getCurrentTime()
            batteryLevelIn = getBatteryLevel(appticsDependencyGraph.appContext)
            appticsDependencyGraph.appticsDeviceManager.init()
            appticsDependencyGraph.appticsUserManager.init()
            appticsDependencyGraph.appticsUncaughtExceptionHandler.addCrashListener(appticsDependencyGraph.crashListener)
            appticsDependencyGraph.appticsLifeCycleDispatcher.init(activity)
            // Both values must be read before the tracking-state block below, which depends on
            // them.
            defaultTrackingStatus = getDefaultTrackingState(context)
            anonymityType = getAnonymityType(context)
            appticsDependencyGraph.appticsDeviceTrackingState.run {
                // -2 means no tracking state has been stored yet
                if(currentTrackingState == -2){
                    // With defaultTrackingStatus 1, anonymityType 0 stores 1 and anonymityType 2
                    // stores 4; any other default status stores -1. A stored state other than -2
                    // is left untouched.
                    currentTrackingState = if(defaultTrackingStatus == 1){
                        if(anonymityType == 0){
                            1
                        }else{
                            4
                        }
                    }else{
                        -1
                    }
                }
            }

        }
        // Runs for every module and comes before registration, so getModuleId sees the module only
        // after onInit has returned without throwing.
        onInit()
        synchronized(lock) { modulesRegistry.add(this) }
    }

    @Throws(IOException::class, JSONException::class)
    abstract fun onInit()

    /**
     * The first call decides the file: the SharedPreferences created then is returned on every
     * later call, whatever fileName is passed.
     */
    fun getPreference(fileName:String):SharedPreferences{
        if(modulePreferences == null){
            modulePreferences = getSharedPref(context,fileName)
        }
        return modulePreferences!!
    }

    protected fun scheduleBgSyncJob(){
        scheduleWork()
    }

    /**
     * Equality and hashCode use only moduleName, which lets modulesRegistry treat two instances of
     * the same kind as one.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is AppticsModule && other.moduleName == moduleName
    }

    override fun hashCode(): Int {
        return moduleName.hashCode()
    }

    /**
     * Null when the dispatcher has no current activity or its reference yields null.
     */
    protected val currentActivity get() =  AppticsCoreGraph.appticsLifeCycleDispatcher.currentActivity?.get()
}
