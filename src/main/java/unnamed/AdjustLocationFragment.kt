package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.zoho.creator.ui.base.AppPermissionsUtil
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.interfaces.ZCFragmentContainer
import com.zoho.creator.ui.base.location.LocationProviderInterface
import com.zoho.creator.ui.base.location.LocationRequest
import com.zoho.creator.ui.base.location.ZCLocationListener
import com.zoho.creator.ui.base.zcmaps.ZMapCameraState
import com.zoho.creator.ui.base.zcmaps.ZMapMarkerState

class AdjustLocationFragment : ZCComponentBaseFragment<Any>() {

    var locationProvider: LocationProviderInterface? = null
    /**
     * Starts at (0.0, 0.0) until onCreateView supplies the real coordinates.
     */
    val cameraState: UiState = uiState(ZMapCameraState(Pair3(0.0, 0.0), 16.0f))
    val markerState: UiState = uiState(ZMapMarkerState(0, null, false))
    var permissionRequestCode: Int = 208
    var highAccuracy: Boolean = true
    /**
     * Created on the first getValue() and reused after that, so every location request gets the
     * same listener.
     */
    val locationListener: LazyValue = LazyValue(LocationListenerFactory(this, 0))

    public override fun supportsLocationUpdates(): Boolean = true

    public override fun createFragmentView(): android.view.View = TODO("Not yet implemented")

    public override fun reloadComponent() {
        TODO("Not yet implemented")
    }

    public override fun getFragmentContainer(): ZCFragmentContainer? = null

    public override fun setFragmentContainer(fragmentContainer: ZCFragmentContainer) {
    }

    /**
     * The code and accuracy are stored so that onActivityResult can repeat the same request.
     */
    fun requestLocation(requestCode: Int, highAccuracy: Boolean) {
        permissionRequestCode = requestCode
        this.highAccuracy = highAccuracy
        val context: Context = requireContext()
        // requireContext() throws when the fragment is detached, and the cast fails if the host is
        // not a ZCBaseActivity. The location is requested only when checkPermissions returns true.
        if (AppPermissionsUtil.checkPermissions(context as ZCBaseActivity, this, 102, requestCode, true, false, null, null)) {
            val locationRequest = LocationRequest()
            locationProvider?.requestCurrentLocation(locationRequest, locationListener.getValue() as ZCLocationListener)
        }
    }

    public override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?): android.view.View {
        // A missing or non-numeric extra falls back to 0.0.
        val latitude = getHostActivity().getIntent().getStringExtra("latitude")?.toDoubleOrNull() ?: 0.0
        val longitude = getHostActivity().getIntent().getStringExtra("longitude")?.toDoubleOrNull() ?: 0.0
        val host = getComponentHost()
        locationProvider = getHostActivity().component(this)
        return ComposeView(requireContext()).apply {
            setContent(ComposableContent(608992109, true, LocationMapContent(host, latitude, longitude, this@AdjustLocationFragment)))
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK.
        if (requestCode == 9339 && resultCode == -1) {
            requestLocation(permissionRequestCode, highAccuracy)
        }
    }

    public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 0 is PackageManager.PERMISSION_GRANTED. An empty grantResults array also counts as all
        // granted.
        val allGranted = grantResults.all { it == 0 }
        if (requestCode == 210 && allGranted) {
            requestLocation(210, highAccuracy)
        }
    }
}
