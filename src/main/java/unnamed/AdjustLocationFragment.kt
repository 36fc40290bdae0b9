/*
 * Shows a map for adjusting a location and moves it to the device's current position on request.
 * The fragment holds two Compose states, cameraState and markerState. The location listener writes
 * them once when a fix arrives. LocationMapContent reads them during composition and moves the
 * camera and redraws the marker in effects keyed on them. The location provider is set in
 * onCreateView, so a request made before then is skipped. Permission and activity results call
 * requestLocation again with the stored code and accuracy flag.
 */
package unnamed

import android.app.Activity
import android.content.DialogInterface
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.zoho.creator.ui.base.AppPermissionsUtil
import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil
import com.zoho.creator.ui.base.interfaces.ZCFragmentContainer
import com.zoho.creator.ui.base.location.LocationProviderInterface
import com.zoho.creator.ui.base.location.LocationRequest
import com.zoho.creator.ui.base.location.ZCLocationListener
import com.zoho.creator.framework.model.PresetThemeColors
import com.zoho.creator.ui.base.zcmaps.MapMarkerIcon
import com.zoho.creator.ui.base.zcmaps.ZCMap
import com.zoho.creator.ui.base.zcmaps.ZCMapUtil
import com.zoho.creator.ui.base.zcmaps.ZMapCameraState
import com.zoho.creator.ui.base.zcmaps.ZMapMarkerState
import com.zoho.creator.ui.base.zcmodelsession.android.zccomp.ZCComponentBasedUIContainerFragment
import com.zoho.creator.app.R

class AdjustLocationFragment : ZCComponentBasedUIContainerFragment() {

    /**
     * Set in onCreateView; until then every ?. call on it is skipped, so a location request made
     * earlier does nothing.
     */
    var locationProvider: LocationProviderInterface? = null
    /**
     * Starts at (0.0, 0.0), which LocationMapContent treats as having no fix yet, so the camera is
     * not moved there; zoom 16 matches the zoom of the initial move.
     */
    val cameraState: MutableState<ZMapCameraState> = mutableStateOf(ZMapCameraState(Pair3(0.0, 0.0), 16.0f))
    /**
     * Starts with no position, hidden and trigger 0, so no marker is drawn until the first fix.
     */
    val markerState: MutableState<ZMapMarkerState> = mutableStateOf(ZMapMarkerState(null, false, 0))
    /**
     * Stored by requestLocation so that onActivityResult can repeat the request with the same
     * code.
     */
    var permissionRequestCode: Int = 208
    var highAccuracy: Boolean = true
    /**
     * Created once on first use, so the instance passed to requestCurrentLocation is the same one
     * its own callbacks later remove through this.
     */
    val locationListener: Lazy<ZCLocationListener> = lazy {
        // The failure and timeout callbacks remove the listener only from the retry dialog's
        // negative button; every other callback removes it at once.
        object : ZCLocationListener {
            override fun onPermissionDenied() {
                locationProvider?.removeLocationListener(this)
            }

            override fun onLocationFetchFailed() {
                // Offers a retry dialog; the positive button requests the location again, the
                // negative button removes the listener.
                val context = requireContext()
                val message = getString(R.string.mapview_message_retrylocationupdates)
                val retryLabel = getString(R.string.ui_label_tryagain)
                // Ask the user whether to retry fetching the location
                val dialog = AlertDialogUtil.createTwoButtonDialogWithCancel(context, "", message, retryLabel,
                    TwoButtonAlertDialogInfo.createIfAvailable(requireContext(), DefaultAlertDialogType.DEFAULT))
                // The retry reuses this listener, so a later fix or failure comes back to these
                // same callbacks.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener {
                    locationProvider?.requestCurrentLocation(LocationRequest(), this)
                    dialog.dismiss()
                }
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setOnClickListener {
                    locationProvider?.removeLocationListener(this)
                    dialog.dismiss()
                }
            }

            override fun onLocationTimeout() {
                // This callback takes the same retry path as a failed fetch.
                onLocationFetchFailed()
            }

            override fun onLocationServiceDisabled() {
                locationProvider?.removeLocationListener(this)
            }

            override fun onMockLocationDetected() {
                locationProvider?.removeLocationListener(this)
                locationProvider?.disableMockLocation(requireContext(), -1)
            }

            override fun onLocationChanged(location: Location) {
                // Removing the listener first makes this a single fix, so later updates do not
                // move the camera again.
                locationProvider?.removeLocationListener(this)
                cameraState.value = ZMapCameraState(Pair3(location.latitude, location.longitude), 16.0f)
                // Bumping animationTrigger gives each fix a new marker state, e.g. 0 becomes 1 on
                // the first fix. The marker effect in LocationMapContent is keyed on this state,
                // so it runs again even when the position repeats.
                markerState.value = ZMapMarkerState(Pair3(location.latitude, location.longitude), true, markerState.value.animationTrigger + 1)
            }
        }
    }

    public override fun reloadComponent() {
        // Nothing to reload: the map follows cameraState and markerState.
    }

    public override fun getFragmentContainer(): ZCFragmentContainer? = null

    /**
     * Records the code and accuracy flag first so that the result callbacks can replay the
     * request.
     */
    fun requestLocation(requestCode: Int, highAccuracy: Boolean) {
        permissionRequestCode = requestCode
        this.highAccuracy = highAccuracy
        val context: Context = requireContext()
        // requireContext() throws when the fragment is detached, and the cast fails if the host is
        // not a ZCBaseActivity. The location is requested only when checkPermission returns true.
        if (AppPermissionsUtil.checkPermission(context as ZCBaseActivity, this, AppPermissionsUtil.PERMISSION_LOCATION, requestCode, true, false, null, null)) {
            val locationRequest = LocationRequest()
            // The lazy listener is created here on the first request that passes the permission
            // check.
            locationProvider?.requestCurrentLocation(locationRequest, locationListener.value)
        }
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val latitude = requireActivity().intent.getStringExtra("latitude")?.toDoubleOrNull() ?: 0.0
        val longitude = requireActivity().intent.getStringExtra("longitude")?.toDoubleOrNull() ?: 0.0
        val application = getZCApplication()
        // The cast throws if the host activity is not a ZCBaseActivity.
        locationProvider = (requireActivity() as ZCBaseActivity).getLocationProvider(this)
        return ComposeView(requireContext()).apply {
            setContent {
                // The theme wraps the map content, so the map renders under the app's theme.
                if (application == null) {
                    LocationMapContent(latitude, longitude, this@AdjustLocationFragment)
                } else {
                    // A theme config without a UI mode config falls back to the preset for the
                    // application's theme color.
                    val uiModeConfig = application.themeConfig?.uiModeConfig ?: PresetThemeColors.getUIModeConfig(application.themeColor)
                    ZCThemeUtil.ZCComposeTheme(uiModeConfig) {
                        LocationMapContent(latitude, longitude, this@AdjustLocationFragment)
                    }
                }
            }
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 9339 with RESULT_OK retries, using the code and accuracy flag stored
        // by the last requestLocation.
        if (requestCode == 9339 && resultCode == Activity.RESULT_OK) {
            requestLocation(permissionRequestCode, highAccuracy)
        }
    }

    public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 0 is PackageManager.PERMISSION_GRANTED. An empty grantResults array counts as not
        // granted.
        val allGranted = grantResults.isNotEmpty() && grantResults.all { it == 0 }
        // Only request code 210 retries, and it passes 210 as the new code, so
        // permissionRequestCode becomes 210.
        if (requestCode == 210 && allGranted) {
            requestLocation(210, highAccuracy)
        }
    }
}

/**
 * The map of the adjust-location screen: starts at the given coordinates, follows the fragment's
 * camera state and shows its marker when the marker state is visible.
 */
@Composable
fun LocationMapContent(latitude: Double, longitude: Double, fragment: AdjustLocationFragment) {
    val context = LocalContext.current
    // remember keeps one map instance across recompositions. It may be null, in which case every
    // effect below skips its map calls and nothing is shown.
    val zcMap: ZCMap? = remember { ZCMapUtil.getMap(fragment.requireActivity(), context) }
    // Reading the state values during composition makes this composable recompose when the
    // listener writes new states.
    val camera = fragment.cameraState.value
    val marker = fragment.markerState.value
    // Moves to the intent's coordinates whenever the map or those coordinates change, with zoom 16
    // and duration 1000.
    LaunchedEffect(zcMap, latitude, longitude) {
        zcMap?.moveCamera(latitude, longitude, 16.0, 1000, null)
    }
    LaunchedEffect(zcMap, camera) {
        // The initial (0.0, 0.0) state is left alone; the given coordinates stand until a fix.
        val position = camera.position
        if (position.first != 0.0 || position.second != 0.0) {
            zcMap?.moveCamera(position.first as Double, position.second as Double, camera.zoom.toDouble(), 1000, null)
        }
    }
    LaunchedEffect(zcMap, marker) {
        val position = marker.position
        if (zcMap != null && marker.visible && position != null) {
            // Clearing first leaves only the new marker, so repeated fixes do not stack markers.
            zcMap.clear()
            zcMap.addMarker(MapMarkerIcon.DrawableResource(R.drawable.ic_selected_marker), position.first as Double, position.second as Double, "location")
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // Only a MapLibreZCMap exposes a view to embed; for any other map, or null, the box stays
        // empty.
        val mapView = (zcMap as? MapLibreZCMap)?.mapView
        if (mapView != null) {
            AndroidView(factory = { mapView }, modifier = Modifier.fillMaxSize())
        }
    }
}
