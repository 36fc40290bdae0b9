package com.zoho.creator.ui.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.MotionEvent
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.creator.ui.base.analytics.constants.AnalyticsConstants
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import com.zoho.creator.ui.base.location.LocationProviderInterface
import com.zoho.creator.ui.base.theme.ZCThemeSupportActivity
import com.zoho.creator.ui.base.staterestoration.SessionManagement
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper
import java.io.Serializable
import unnamed.BidiCache
import unnamed.HostActivity

/**
 * Base activity of every screen: theme and state restoration through its supertypes, the
 * pending runtime-permission request, and the toolbar flags read by ZCBaseUtil.
 */
open class ZCBaseActivity : ZCThemeSupportActivity() {

    /** Callback of the permission request in flight; cleared once answered. */
    @JvmField
    var permissionRequestCallback: AppPermissionRequestCallback? = null

    /** Permission type (AppPermissionsUtil constants) of the request in flight, -1 when none. */
    @JvmField
    var permissionRequestType: Int = -1

    /** Request code the in-flight permission request was sent with. */
    @JvmField
    var permissionRequestCode: Int = -1

    @JvmField
    var isToolbarCustomized: Boolean = false

    /** The toolbar this screen set as its action bar; null until setSupportActionBar is called. */
    var appToolbar: Toolbar? = null
        private set

    @JvmField
    var applyThemeToToolbar: Boolean = true

    /** Whether the status bar took the app's theme colour when the toolbar was last set up. */
    @JvmField
    var isStatusBarThemed: Boolean = false

    /** Analytics id of the screen this activity shows, as ZCFragment keeps it for fragments. */
    var screenTrackingIDHolder: AnalyticsConstants.ZCScreenTrackingIDHolder? = null

    /** Set once location access was granted to this screen's own location request. */
    @JvmField
    var locationPermissionGranted = false

    /**
     * Whether the GPS enable dialog was already shown to the user here; kept in the intent so a
     * recreated screen does not show it again.
     */
    var isGPSEnableDialogShownToUser: Boolean
        get() = intent.getBooleanExtra("isGPSEnableDialogShownToUser", false)
        set(value) {
            intent.putExtra("isGPSEnableDialogShownToUser", value)
        }

    /** A fused-location helper bound to this screen, or null when Play Services is missing. */
    fun initializeMCLocation(): MCLocation? = MCLocation.initializeMCLocation(this)

    /** Stops the updates of a location helper made by [initializeMCLocation] and disconnects it, once the screen is done with it. */
    fun destroyMCLocation(location: MCLocation?) {
        location?.disconnectLocationUpdates()
    }

    /** Called when the device's location access or GPS is switched; nothing to do by default. */
    open fun onLocationSettingChanged(isLocAccessEnabled: Boolean, isGPSEnabled: Boolean) {
    }

    /** Location provider shared by this screen's fragments, made on first use. */
    private var sharedLocationProvider: LocationProviderInterface? = null

    /**
     * A new location provider bound to this screen (and to the fragment, if given, for its result
     * launchers); null when the location module is not part of the app. Call before onStart.
     */
    fun createLocationProvider(fragment: Fragment?): LocationProviderInterface? {
        return try {
            Class.forName("com.zoho.creator.ui.location.LocationProviderImpl")
                .getConstructor(HostActivity::class.java, Fragment::class.java)
                .newInstance(this, fragment) as LocationProviderInterface
        } catch (e: ClassNotFoundException) {
            null
        }
    }

    /** The context the activity was attached with; print jobs are started from it. */
    val primaryBaseContext: Context
        get() = baseContext

    /** The screen's shared location provider, pointed at the fragment asking for it. */
    fun getLocationProvider(fragment: Fragment?): LocationProviderInterface? {
        val provider = sharedLocationProvider ?: createLocationProvider(fragment)?.also { sharedLocationProvider = it }
        provider?.updateFragment(fragment)
        return provider
    }

    /** Views that want to hear about a touch that starts outside them (popups, option menus). */
    private val outsideTouchTargets = ArrayList<OutsideTouchTarget>()
    private val outsideTouchRect = Rect()

    fun addOutsideTouchTarget(target: OutsideTouchTarget) {
        if (!outsideTouchTargets.contains(target)) {
            outsideTouchTargets.add(target)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is examined; a down consumed here never reaches the screen's views.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN && outsideTouchTargets.isNotEmpty()) {
            var consumed = false
            for (target in ArrayList(outsideTouchTargets)) {
                val targetView = target.getTargetView() ?: continue
                if (target.dispatchTouch(ev)) {
                    targetView.getGlobalVisibleRect(outsideTouchRect)
                    if (!outsideTouchRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                        consumed = target.isOutsideTouchEnabled() || consumed
                    }
                }
            }
            if (consumed) {
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The app's session database, opened by the app's start-up; null when the process was
     * started straight into this screen and the start-up has not run.
     */
    fun getAppDatabase(): BidiCache.SessionDatabase? {
        return if (SessionManagement.isPersistenceReady()) SessionManagement.persistence.appDatabase else null
    }

    /**
     * Arguments every fragment this screen shows starts with: the session ids that bind it to the
     * screen's app (and component) session.
     */
    fun putDefaultArguments(bundle: Bundle) {
        if (this is ZCAppBasedContainerHelper) {
            saveSessionIds(bundle)
        } else {
            intent.getStringExtra(ZCAppBasedContainerHelper.KEY_APP_SESSION_ID)?.let {
                bundle.putString(ZCAppBasedContainerHelper.KEY_APP_SESSION_ID, it)
            }
        }
    }

    fun addDefaultArguments(bundle: Bundle) {
        putDefaultArguments(bundle)
    }

    /** Called by screens that set themselves up in steps; nothing to do by default. */
    open fun onSetUpStateChanged(isInitialLaunch: Boolean, isInitialSetUpDone: Boolean) {
    }

    /** Hook for screens that restyle their bars once the theme is known; nothing by default. */
    open fun applyThemeStyle(isTextThemeLight: Boolean, isLightTheme: Boolean) {
    }

    open fun isNativeForm(): Boolean = false

    /** The splash and offline screens draw with the bundled theme instead of the app's. */
    open fun isOfflineTheme(): Boolean = false

    open fun shouldUseThemeTextColorTwo(): Boolean = false

    fun useThemeTextColorTwo(): Boolean = shouldUseThemeTextColorTwo()

    /** Whether this screen follows the network state through [onConnectionChanged]. */
    open fun supportsOfflineMode(): Boolean = false

    /** The toolbar this screen set as its action bar; the name some screens use for appToolbar. */
    val activityToolbar: Toolbar?
        get() = appToolbar

    /** Whether the screen shows the offline data of its component rather than the live one. */
    var isShowingOfflineMode: Boolean = false
        private set

    /**
     * Puts the screen in offline or online mode: remembers the mode, redraws the toolbar for the
     * network state and tells the screen through [onToggleOfflineAndOnlineMode].
     */
    fun toggleOfflineAndOnlineMode(isOfflineMode: Boolean, isNetworkAvailable: Boolean) {
        isShowingOfflineMode = isOfflineMode
        if (isToolbarEnabled && appToolbar != null) {
            setToolbarState(toolbarId, isNetworkAvailable)
        }
        onToggleOfflineAndOnlineMode(isOfflineMode, isNetworkAvailable)
    }

    /** Screens that show offline data reload it here; nothing to do by default. */
    protected open fun onToggleOfflineAndOnlineMode(isOfflineMode: Boolean, isNetworkAvailable: Boolean) {
    }

    /** Whether this screen draws the app toolbar (and so its online/offline state). */
    open val isToolbarEnabled: Boolean
        get() = appToolbar != null

    /** Id of the toolbar view set as the action bar; View.NO_ID before one is set. */
    val toolbarId: Int
        get() = appToolbar?.id ?: android.view.View.NO_ID

    /** Network state the toolbar was last drawn for. */
    var isToolbarInConnectedState: Boolean = true
        private set

    /**
     * Draws the toolbar with the given id for the connected or disconnected state: the bar is
     * dimmed while offline, and the menu is rebuilt so its actions follow the state.
     */
    fun setToolbarState(id: Int, connected: Boolean) {
        val toolbar = findViewById<android.view.View>(id) as? Toolbar ?: return
        isToolbarInConnectedState = connected
        toolbar.alpha = if (connected) 1f else 0.6f
        invalidateOptionsMenu()
    }

    /**
     * Asks for the runtime permissions the app needs at start (notifications); the answer comes
     * back through [onRequestPermissionsResult]. Nothing is asked when already granted.
     */
    open fun showPermissionPrompt() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            val permission = android.Manifest.permission.POST_NOTIFICATIONS
            if (checkSelfPermission(permission) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(permission), NOTIFICATION_PERMISSION_REQUEST_CODE)
            }
        }
    }

    /** Whether the flow this screen belongs to restores its state after a process restart. */
    open fun isStateRestorationSupportedInCurrentFlow(): Boolean =
        intent.getBooleanExtra("IS_SUPPORT_STATE_RESTORATION", false)

    /**
     * Request code of a permission whose explanation dialog is showing, before the system is
     * asked; -1 when none.
     */
    @JvmField
    var pendingPermissionRequestCode: Int = -1

    /** Request code of the permission asked through a custom dialog, -1 when none is pending. */
    open fun getCurrentCustomDialogPermissionRequestCode(): Int = pendingPermissionRequestCode

    /** Request code of the system permission request in flight, -1 when none. */
    fun getAppPermissionCode(): Int = permissionRequestCode

    /** Told when the activity is destroyed, so spans and popups bound to it can let go. */
    interface ActivityLifecycleListener {
        fun onDestroy()
    }

    private val activityLifecycleListeners = ArrayList<ActivityLifecycleListener>()

    fun addActivityLifecycleListener(listener: ActivityLifecycleListener) {
        if (!activityLifecycleListeners.contains(listener)) {
            activityLifecycleListeners.add(listener)
        }
    }

    fun removeActivityLifecycleListener(listener: ActivityLifecycleListener) {
        activityLifecycleListeners.remove(listener)
    }

    /** Called while the screen is in front when the network comes or goes (supportsOfflineMode). */
    open fun onConnectionChanged(wasConnected: Boolean, isConnected: Boolean) {
    }

    /** Network state last told to this screen; null before the first broadcast. */
    private var lastConnected: Boolean? = null

    /** Listens to the network broadcast of the app's NetworkChangeReceiver. */
    private val networkStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val connected = intent.getBooleanExtra("NETWORK_AVAILABILITY", false)
            val wasConnected = lastConnected ?: isOnline
            lastConnected = connected
            if (wasConnected != connected) {
                onConnectionChanged(wasConnected, connected)
            }
        }
    }

    /** Listens for shakes while shake-to-feedback is on (see enableOrDisableShakeFeedback). */
    private var shakeDetector: ShakeDetector? = null

    /**
     * On a device with an accelerometer, listens for shakes while the project helper says this
     * screen offers feedback by shake (isActivityActive), and stops listening otherwise.
     */
    fun enableOrDisableShakeFeedback() {
        val sensorManager = getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        if (sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) return
        val projectHelper: UIProjectHelper? = ZCBaseDelegate.getHelper(UIProjectHelper::class.java)
        if (projectHelper?.isActivityActive(this) == true) {
            registerShakeFeedbackListener()
        } else {
            unRegisterShakeFeedbackListener()
        }
    }

    fun registerShakeFeedbackListener() {
        if (shakeDetector != null) return
        val sensorManager = getSystemService(Context.SENSOR_SERVICE) as? SensorManager ?: return
        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
        val detector = ShakeDetector()
        detector.shakeListener = object : ShakeDetector.OnShakeListener {
            override fun getActivity(): ZCBaseActivity = this@ZCBaseActivity
            // FeedbackActivity marks its intent, so a shake there only says the form is open.
            override fun isCurrentComponent(): Boolean = intent.getBooleanExtra("IS_FEEDBACK_FORM", false)
        }
        sensorManager.registerListener(detector, accelerometer, SensorManager.SENSOR_DELAY_UI)
        shakeDetector = detector
    }

    fun unRegisterShakeFeedbackListener() {
        val detector = shakeDetector ?: return
        (getSystemService(Context.SENSOR_SERVICE) as? SensorManager)?.unregisterListener(detector)
        shakeDetector = null
    }

    override fun onStart() {
        super.onStart()
        if (supportsOfflineMode()) {
            LocalBroadcastManager.getInstance(this).registerReceiver(
                networkStateReceiver, IntentFilter("com.zoho.creator.app.NETWORK_AVAILABILITY")
            )
        }
    }

    override fun onStop() {
        if (supportsOfflineMode()) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(networkStateReceiver)
        }
        super.onStop()
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        appToolbar = toolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            permissionRequestType = savedInstanceState.getInt(KEY_PERMISSION_TYPE, -1)
            permissionRequestCode = savedInstanceState.getInt(KEY_PERMISSION_CODE, -1)
        }
        currentActivity = this
    }

    override fun onResume() {
        super.onResume()
        currentActivity = this
        enableOrDisableShakeFeedback()
    }

    override fun onPause() {
        unRegisterShakeFeedbackListener()
        super.onPause()
    }

    override fun onDestroy() {
        for (listener in ArrayList(activityLifecycleListeners)) {
            listener.onDestroy()
        }
        activityLifecycleListeners.clear()
        unRegisterShakeFeedbackListener()
        if (currentActivity === this) {
            currentActivity = null
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_PERMISSION_TYPE, permissionRequestType)
        outState.putInt(KEY_PERMISSION_CODE, permissionRequestCode)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val callback = permissionRequestCallback ?: return
        if (requestCode != permissionRequestCode) {
            return
        }
        permissionRequestCallback = null
        permissionRequestType = -1
        permissionRequestCode = -1
        AppPermissionsUtil.removePermissionRequestInfo(requestCode)
        if (grantResults.isNotEmpty() && grantResults.all { it == 0 }) {
            callback.onPermissionGranted()
        } else {
            callback.onPermissionDenied()
        }
    }

    /**
     * Input a screen keeps while it waits for another activity's result, so that the result can
     * be applied after a process restart.
     */
    open class SavedInputStateForResult : Serializable

    companion object {
        private const val KEY_PERMISSION_TYPE = "ZC_PERMISSION_REQUEST_TYPE"
        private const val KEY_PERMISSION_CODE = "ZC_PERMISSION_REQUEST_CODE"
        private const val NOTIFICATION_PERMISSION_REQUEST_CODE = 215

        /** Whether the app was online when a screen last followed a connection change. */
        @JvmStatic
        var isOnline: Boolean = true

        /** The screen in front, for helpers that are handed no activity. */
        @JvmStatic
        var currentActivity: ZCBaseActivity? = null
            private set
    }
}
