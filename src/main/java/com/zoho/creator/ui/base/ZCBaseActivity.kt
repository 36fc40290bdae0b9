package com.zoho.creator.ui.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.creator.ui.base.analytics.constants.AnalyticsConstants
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback
import com.zoho.creator.ui.base.location.LocationProviderInterface
import com.zoho.creator.ui.base.theme.ZCThemeSupportActivity
import java.io.Serializable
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

    open fun isNativeForm(): Boolean = false

    /** The splash and offline screens draw with the bundled theme instead of the app's. */
    open fun isOfflineTheme(): Boolean = false

    open fun shouldUseThemeTextColorTwo(): Boolean = false

    fun useThemeTextColorTwo(): Boolean = shouldUseThemeTextColorTwo()

    /** Whether this screen follows the network state through [onConnectionChanged]. */
    open fun supportsOfflineMode(): Boolean = false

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
    }

    override fun onDestroy() {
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
        if (grantResults.all { it == 0 }) {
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

        /** Whether the app was online when a screen last followed a connection change. */
        @JvmStatic
        var isOnline: Boolean = true

        /** The screen in front, for helpers that are handed no activity. */
        @JvmStatic
        var currentActivity: ZCBaseActivity? = null
            private set
    }
}
