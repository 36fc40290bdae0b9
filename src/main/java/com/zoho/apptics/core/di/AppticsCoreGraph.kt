/*
 * Holds the application context and builds every core manager from it on first access, each as a
 * lazy singleton that pulls in the ones it depends on. Preferences and the database key feed the
 * database, network and token handling. Those feed the device, user and auth layers, which the
 * feature managers, sync and lifecycle pieces are built on. Every lazy value reads appContext, so
 * touching any of them before setAppContext throws.
 */
package com.zoho.apptics.core.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.AppticsDBWrapperImpl
import com.zoho.apptics.core.CrashListener
import com.zoho.apptics.core.DBKey
import com.zoho.apptics.core.DebugView
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceManagerImpl
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl
import com.zoho.apptics.core.engage.AppticsEngagementManagerImpl
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.exceptions.ANRManager
import com.zoho.apptics.core.exceptions.ANRManagerImpl
import com.zoho.apptics.core.exceptions.AppticsUncaughtExceptionHandler
import com.zoho.apptics.core.exceptions.ExceptionManager
import com.zoho.apptics.core.exceptions.ExceptionManagerImpl
import com.zoho.apptics.core.featureFlags.FeatureFlagsImpl
import com.zoho.apptics.core.feedback.FeedbackManagerImpl
import com.zoho.apptics.core.feedback.IZAFeedbackManager
import com.zoho.apptics.core.getBaseUrl
import com.zoho.apptics.core.getSharedPref
import com.zoho.apptics.core.jwt.AppticsJwtManager
import com.zoho.apptics.core.jwt.AppticsJwtManagerImpl
import com.zoho.apptics.core.jwt.TokenRefresher
import com.zoho.apptics.core.lifecycle.LifeCycleDispatcher
import com.zoho.apptics.core.migration.AppticsMigration
import com.zoho.apptics.core.moduleupdates.AppticsModuleUpdates
import com.zoho.apptics.core.moduleupdates.AppticsModuleUpdatesImpl
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsAuthProtocolImpl
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsNetworkImpl
import com.zoho.apptics.core.remotelogging.RemoteLogsManager
import com.zoho.apptics.core.remotelogging.RemoteLogsManagerImpl
import com.zoho.apptics.core.sync.SyncManager
import com.zoho.apptics.core.sync.SyncManagerImpl
import com.zoho.apptics.core.user.AppticsUserManager
import com.zoho.apptics.core.user.AppticsUserManagerImpl
import com.zoho.apptics.pns.NotificationServiceManager
import com.zoho.apptics.pns.ZANotificationIdReceiver

/**
 * The core's managers, built once on first use around the application context that Apptics.init
 * (or a worker, after process death) sets. Tests may replace the context before first use.
 */
object AppticsCoreGraph {

    /**
     * Volatile, so a context set on one thread is seen by the threads that later build managers.
     */
    @Volatile
    private var context: Context? = null

    /**
     * Throws instead of returning null, so any manager built before initialisation fails at once
     * with this message.
     */
    val appContext: Context
        get() = context ?: throw IllegalStateException("Apptics is not initialized: call Apptics.init first.")

    fun setAppContext(context: Context) {
        // Keeps the application context rather than an activity's, so the singletons do not hold a
        // screen alive; falls back to the given context when it has no application context.
        this.context = context.applicationContext ?: context
    }

    fun isInitialized(): Boolean = context != null

    /**
     * Like every lazy value here, this is built once, and a later setAppContext does not rebuild
     * it; it stays tied to the context present at first access.
     */
    val corePreference: SharedPreferences by lazy { getSharedPref(appContext, "apptics-core") }

    val dbKey: DBKey by lazy { DBKey(corePreference) }

    /**
     * The database wrapper receives the key object, not a string; DBKey creates the key and stores
     * it in corePreference on its first read.
     */
    val appticsDB: AppticsDBWrapper by lazy { AppticsDBWrapperImpl(dbKey, appContext) }

    /**
     * The base URL is passed as a function, so it is looked up each time the network invokes it
     * rather than fixed when the graph is built.
     */
    val appticsNetwork: AppticsNetwork by lazy { AppticsNetworkImpl { getBaseUrl(appContext) } }

    /**
     * Gets its own FeatureFlagsImpl, created once together with this refresher.
     */
    val tokenRefresher: TokenRefresher by lazy {
        TokenRefresher(appContext, appticsDB, FeatureFlagsImpl(), appticsNetwork, corePreference)
    }

    val appticsJwtManager: AppticsJwtManager by lazy { AppticsJwtManagerImpl(appticsDB, tokenRefresher) }

    val appticsDeviceTrackingState: AppticsDeviceTrackingState by lazy {
        AppticsDeviceTrackingStateImpl(appContext, corePreference, appticsDB)
    }

    val appticsDeviceManager: AppticsDeviceManager by lazy {
        AppticsDeviceManagerImpl(appContext, appticsNetwork, appticsDB, appticsJwtManager,
            appticsDeviceTrackingState, AppticsMigration(appContext), corePreference)
    }

    val appticsUserManager: AppticsUserManager by lazy {
        AppticsUserManagerImpl(appContext, appticsNetwork, appticsDB, appticsJwtManager, appticsDeviceManager)
    }

    /**
     * Private but shared: getAppticsAuthProtocol and the managers below all receive this one
     * instance.
     */
    private val authProtocol: AppticsAuthProtocol by lazy {
        AppticsAuthProtocolImpl(appticsNetwork, appticsJwtManager, appticsDeviceManager, appticsUserManager)
    }

    fun getAppticsAuthProtocol(): AppticsAuthProtocol = authProtocol

    val appticsEngagementManager: EngagementManager by lazy {
        AppticsEngagementManagerImpl(appContext, appticsDB, authProtocol, appticsDeviceManager,
            appticsUserManager, appticsDeviceTrackingState, corePreference)
    }

    val appticsExceptionManager: ExceptionManager by lazy {
        ExceptionManagerImpl(appContext, appticsDB, authProtocol, appticsDeviceManager,
            appticsUserManager, appticsDeviceTrackingState, corePreference)
    }

    val appticsANRManager: ANRManager by lazy {
        ANRManagerImpl(appContext, appticsDB, authProtocol, appticsDeviceManager,
            appticsUserManager, appticsDeviceTrackingState)
    }

    val appticsFeedbackManager: IZAFeedbackManager by lazy {
        FeedbackManagerImpl(appContext, appticsDB, appticsDeviceManager, appticsUserManager, authProtocol)
    }

    val remoteLogsManager: RemoteLogsManager by lazy {
        RemoteLogsManagerImpl(appContext, corePreference, appticsDeviceManager, appticsUserManager,
            appticsDeviceTrackingState, authProtocol)
    }

    val appticsModuleUpdates: AppticsModuleUpdates by lazy {
        AppticsModuleUpdatesImpl(appContext, corePreference, appticsDeviceManager, authProtocol, appticsUserManager)
    }

    val notificationIdReceiver: ZANotificationIdReceiver by lazy {
        NotificationServiceManager(appContext, corePreference, appticsDB, appticsDeviceManager,
            appticsDeviceTrackingState, authProtocol)
    }

    /**
     * Touching syncManager builds, through the lazies, the tracking state, exception, engagement,
     * remote logs, module updates and notification managers, along with everything they need.
     */
    val syncManager: SyncManager by lazy {
        SyncManagerImpl(corePreference, appticsDeviceTrackingState, appticsExceptionManager,
            appticsEngagementManager, remoteLogsManager, appticsModuleUpdates, notificationIdReceiver)
    }

    val appticsLifeCycleDispatcher: LifeCycleDispatcher by lazy {
        // The cast requires appContext to be an Application; any other context throws
        // ClassCastException on first access.
        LifeCycleDispatcher(appContext as Application)
    }

    val debugView: DebugView by lazy { DebugView() }

    /**
     * Receives the same debugView instance the graph hands out, so cancelling its timer through
     * either path reaches one Timer.
     */
    val crashListener: CrashListener by lazy {
        CrashListener(appticsEngagementManager, appticsLifeCycleDispatcher, debugView)
    }

    val appticsUncaughtExceptionHandler: AppticsUncaughtExceptionHandler by lazy {
        // Captures the default handler installed at the moment of first access; a handler set
        // later is not the one passed in.
        AppticsUncaughtExceptionHandler(Thread.getDefaultUncaughtExceptionHandler())
    }
}
