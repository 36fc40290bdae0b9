/*
 * Shows a Google map for picking an address location. When an AddressValue is stored under
 * "choiceValue" in ZCBaseUtil.sharedObjects, the screen moves the camera to its coordinates and
 * prints them. onCreate builds the screen only when location is enabled and the app is not
 * restarting; otherwise nothing is inflated and every view field stays null. The map arrives
 * asynchronously through getMapAsync, and showSelectedLocation acts only once googleMap is
 * non-null.
 */
package com.zoho.creator.ui.form

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.location.LocationProviderInterface
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.base.location.LocationRequest
import com.zoho.creator.ui.base.location.ZCLocationListener
import unnamed.AddressMarker
import unnamed.AddressValue
import unnamed.ApiRequestHelper
import com.zoho.creator.ui.base.ZCBaseActivity
import unnamed.LazyValue
import unnamed.LocationSupplier
import unnamed.MapReadyCallback
import unnamed.MapWrapper

class AdjustLocationForAddressActivity : ZCBaseActivity() {

    private var selectedLatLng: LatLng? = null
    private var toolbar: Toolbar? = null
    private var locationProvider: LocationProviderInterface? = null
    private var googleMap: MapWrapper? = null
    private var mapMarker: AddressMarker? = null
    private var savedLatLng: LatLng? = null
    private var hasLocation = false
    private var mapContainer: RelativeLayout? = null
    private var latLngLayout: LinearLayout? = null
    private var latitudeTextView: ZCCustomTextView? = null
    private var longitudeTextView: ZCCustomTextView? = null
    private var updateLocationTextView: ZCCustomTextView? = null
    private var currentLocationLayout: RelativeLayout? = null

    /**
     * Left empty; colours come from applyThemeToActivity in onCreate instead.
     */
    override fun applyThemeStyle(isTextThemeLight: Boolean, isLightTheme: Boolean) {}

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ZCBaseUtil.checkLocationEnabled(this, resources.getString(R.string.common_message_unabletoloadmap)) && !ZCBaseUtil.restartApp(this)) {
            val appDetails = appDetails
            appDetails?.category?.let {
                ZCBaseUtil.applyThemeToActivity(it, this, false)
            }
            setContentView(EdgeToEdgeUtil.createScreenContainerDefault(this, R.layout.activity_mapview_adjust_loation, false))
            mapContainer = findViewById(R.id.layout_for_map)
            // The map layout is inflated without a parent, so this addView call is what attaches
            // it.
            mapContainer!!.addView(layoutInflater.inflate(R.layout.google_map_layout, null))
            toolbar = findViewById(R.id.toolBar_activity)
            setSupportActionBar(toolbar)
            toolbar!!.setTitle("")
            ZCBaseUtil.setupCustomToolbar(this, toolbar!!, 1, "", -1)
            toolbar?.findViewById<RelativeLayout>(R.id.backCancelActionLayout)
                ?.setOnClickListener { onBackPressed() }
            findViewById<ZCCustomTextView>(R.id.actionBarTitle)
                .setText(resources.getString(R.string.mapview_label_selectaddress))
            latLngLayout = findViewById(R.id.latLngLayout)
            latitudeTextView = findViewById(R.id.latitudeTextView)
            longitudeTextView = findViewById(R.id.longitudeTextView)
            updateLocationTextView = findViewById(R.id.updateLocationView)
            currentLocationLayout = findViewById(R.id.currentLocationLayout)
            (supportFragmentManager.findFragmentById(R.id.mapView) as SupportMapFragment?)!!
                .getMapAsync(MapReadyCallback(this))
            locationProvider = createLocationProvider(null)
            val getCurrentLocationSetup = LocationSupplier(this, 6)
            // LazyValue's value is read only inside the click handler below, where it is cast to
            // ZCLocationListener.
            val getCurrentLocationSetupZFun =
                LazyValue(getCurrentLocationSetup)
            // Without a location provider, both current-location controls are hidden. The click
            // listener below is still attached, but its ?. call then does nothing.
            if (locationProvider == null) {
                currentLocationLayout!!.setVisibility(View.GONE)
                findViewById<FloatingActionButton>(R.id.floatingActionBtnCurrentLocation)
                    .setVisibility(View.GONE)
            }
            currentLocationLayout!!.setOnClickListener {
                locationProvider?.requestCurrentLocation(LocationRequest(), getCurrentLocationSetupZFun.value as ZCLocationListener)
            }
            // A cast with as to a nullable type yields null when the key is absent, but throws
            // ClassCastException when the stored object is of another type.
            val valueObj = ZCBaseUtil.sharedObjects["choiceValue"] as AddressValue?
            if (valueObj != null) {
                // Unparsable text falls back to 0.0, so "n/a" for latitude becomes 0.0 while
                // "12.97" stays 12.97.
                val latitude = valueObj.address_Latitude.toDoubleOrNull() ?: 0.0
                val longitude = valueObj.address_Longitude.toDoubleOrNull() ?: 0.0
                selectedLatLng = LatLng(latitude, longitude)
                showSelectedLocation()
            }
        }
    }

    /**
     * Needs both selectedLatLng and googleMap. If either is null nothing happens, and the latitude
     * and longitude labels stay hidden.
     */
    private fun showSelectedLocation() {
        selectedLatLng?.let { latLng ->
            googleMap?.let { map ->
                val cameraPosition = CameraPosition(latLng, 16.0f, 0.0f, 0.0f)
                // Animates over 1000 ms to the position at zoom 16 with no tilt or bearing.
                // setZoom is then called with 13.5 right after the animation is started.
                map.animateCamera(ApiRequestHelper.newCameraPosition(cameraPosition), 1000, null)
                latLngLayout!!.visibility = View.VISIBLE
                latitudeTextView!!.text = latLng.latitude.toString()
                longitudeTextView!!.text = latLng.longitude.toString()
                map.setZoom(13.5f)
            }
        }
    }

    /**
     * Only delegates to super; no extra state is written here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * A result of 0 is PackageManager.PERMISSION_GRANTED. The loop stops at the first other value,
     * and no further action follows in either case.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        for (grantResult in grantResults) {
            if (grantResult != 0) {
                return
            }
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
