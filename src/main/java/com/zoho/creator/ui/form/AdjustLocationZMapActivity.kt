/*
 * Address-location picker screen whose map comes synchronously from ZCMapUtil.getMap. That map is
 * expected to be a MapLibreZCMap, and its view is added to the container by hand. Because zcMap is
 * set during onCreate, showSelectedLocation can move the camera at once when an AddressValue is
 * stored under "choiceValue". Map taps and current-location results both go to AdjustLocationSetup
 * instances built with different int arguments. The screen is built whenever the app is not
 * restarting, with no location-enabled check.
 */
package com.zoho.creator.ui.form

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.location.LocationProviderInterface
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.base.zcmaps.MapMarker
import com.zoho.creator.ui.base.zcmaps.ZCMap
import com.zoho.creator.ui.base.zcmaps.ZCMapUtil
import com.zoho.creator.ui.base.location.LocationRequest
import com.zoho.creator.ui.base.location.ZCLocationListener
import unnamed.AddressValue
import unnamed.AdjustLocationSetup
import com.zoho.creator.ui.base.ZCBaseActivity
import unnamed.LazyValue
import unnamed.MapLibreZCMap
import unnamed.ToastUtil

class AdjustLocationZMapActivity : ZCBaseActivity() {

    private var selectedLatLng: LatLng? = null
    private var toolbar: Toolbar? = null
    private var locationProvider: LocationProviderInterface? = null
    private var zcMap: ZCMap? = null
    private var mapMarker: MapMarker? = null
    private var savedLatLng: LatLng? = null
    private var hasLocation = false
    private var mapContainer: RelativeLayout? = null
    private var latLngLayout: LinearLayout? = null
    private var latitudeTextView: ZCCustomTextView? = null
    private var longitudeTextView: ZCCustomTextView? = null
    private var updateLocationTextView: ZCCustomTextView? = null
    private var currentLocationLayout: RelativeLayout? = null

    /**
     * Left empty; the theme is applied through applyThemeToActivity in onCreate.
     */
    override fun applyThemeStyle(isTextThemeLight: Boolean, isLightTheme: Boolean) {}

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!ZCBaseUtil.restartApp(this)) {
            val appDetails = appDetails
            appDetails?.category?.let {
                ZCBaseUtil.applyThemeToActivity(it, this, false)
            }
            setContentView(EdgeToEdgeUtil.createScreenContainerDefault(this, R.layout.activity_mapview_adjust_loation, false))
            mapContainer = findViewById(R.id.layout_for_map)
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
            // Create map via ZCMapUtil
            zcMap = ZCMapUtil.getMap(this, this)
            // Add map view to the map container layout
            (zcMap as MapLibreZCMap?)?.let { mapLibre ->
                mapContainer!!.addView(mapLibre.mapView)
                // Receives the onCreate bundle, which is null on a first launch and non-null after
                // the activity is recreated.
                mapLibre.restoreSavedState(savedInstanceState)
                mapLibre.setOnMapClickListener(AdjustLocationSetup(this, 1))
            }
            // With no map a toast is shown, but the rest of the screen is still set up, and
            // showSelectedLocation later does nothing.
            if (zcMap == null) {
                ToastUtil.showToast(resources, R.string.mapview_message_unabletocreatemaps, applicationContext, DEFAULT_VALUE)
            }
            locationProvider = createLocationProvider(null)
            val getCurrentLocationSetup = AdjustLocationSetup(this, DEFAULT_VALUE)
            // LazyValue's value is read only inside the click handler below, where it is cast to
            // ZCLocationListener.
            val getCurrentLocationSetupZFun =
                LazyValue(getCurrentLocationSetup)
            // Without a location provider, both current-location controls are hidden. The listener
            // is still attached, but ?. makes a tap do nothing.
            if (locationProvider == null) {
                currentLocationLayout!!.setVisibility(View.GONE)
                findViewById<FloatingActionButton>(R.id.floatingActionBtnCurrentLocation)
                    .setVisibility(View.GONE)
            }
            currentLocationLayout!!.setOnClickListener {
                locationProvider?.requestCurrentLocation(LocationRequest(), getCurrentLocationSetupZFun.value as ZCLocationListener)
            }
            // A cast with as to a nullable type gives null when nothing is stored, and throws
            // ClassCastException when the stored object is not an AddressValue.
            val valueObj = ZCBaseUtil.sharedObjects["choiceValue"] as AddressValue?
            if (valueObj != null) {
                // Unparsable coordinates become 0.0, so "abc" for longitude ends up as 0.0.
                val latitude = valueObj.address_Latitude.toDoubleOrNull() ?: 0.0
                val longitude = valueObj.address_Longitude.toDoubleOrNull() ?: 0.0
                selectedLatLng = LatLng(latitude, longitude)
                showSelectedLocation()
            }
        }
    }

    /**
     * Runs only when both selectedLatLng and zcMap are non-null; otherwise the labels stay hidden.
     */
    private fun showSelectedLocation() {
        selectedLatLng?.let { latLng ->
            zcMap?.let { map ->
                map.moveCamera(latLng.latitude, latLng.longitude, 16.0, 1000, null)
                latLngLayout!!.visibility = View.VISIBLE
                latitudeTextView!!.text = latLng.latitude.toString()
                longitudeTextView!!.text = latLng.longitude.toString()
                map.clear()
            }
        }
    }

    /**
     * Only delegates to super; nothing from the map is written to outState here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * A result of 0 is PackageManager.PERMISSION_GRANTED. The loop returns at the first other
     * result, and nothing more is done in either case.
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
