/*
 * Draws report records as markers on a Google map and turns map events into calls to the shared
 * map-report base class. Records are grouped by a "latitude--zc--longitude" text key, and three
 * maps tie keys, markers and record lists together so that a marker click finds its records. The
 * map arrives asynchronously in initializeMap, and until then most methods do nothing or return
 * fallback values. The selected marker and its key persist between calls, so addMarkers can
 * restore the highlighted icon after the markers are rebuilt.
 */
package com.zoho.creator.ui.report.map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.ZCBaseUtilKt

open class GoogleMapReportFragment : MapReportFragment() {
    private var currentLoactionMarker : Marker? = null
    private var googleMap: GoogleMap? = null
    private lateinit var mapView: View
    private var selectedMarker: Marker? = null
    private var markers = mutableListOf<Marker>()
    /**
     * Maps a coordinate key to the marker placed at that spot; the click listener uses it to find
     * the marker's record list.
     */
    private var latLngOfMarkers = HashMap<String, Marker>()
    /**
     * Maps each marker to every record that shares its coordinates, in zcRecords order.
     */
    private var markerHaspMap = HashMap<Marker?, List<ZCRecord>>()
    /**
     * Holds the chosen type so that setMapType calls made before the map is ready still take
     * effect in initializeMap.
     */
    private var mGoogleMapType = GoogleMap.MAP_TYPE_NORMAL
    private var recordsHaspMap = HashMap<String, MutableList<ZCRecord>>()
    override fun getMapView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mapView = inflater.inflate(R.layout.google_map_layout, container, false)
        return mapView
    }

    override fun addMarkers() {
        if (googleMap != null) {
            // New collections are made on each call, so removeMarkers acts only on markers from
            // the most recent call.
            markerHaspMap = HashMap<Marker?, List<ZCRecord>>()
            recordsHaspMap = HashMap<String, MutableList<ZCRecord>>()
            latLngOfMarkers = HashMap<String, Marker>()
            markers = mutableListOf<Marker>()
            if (zcRecords != null) {
                val recordsSize = zcRecords!!.size
                // Records sharing the same coordinates are grouped under one marker
                for (i in 0 until recordsSize) {
                    val zcRecord = zcRecords!![i] as ZCRecord

                    val recLatitude = zcRecord.latitude
                    val recLongitude = zcRecord.longitude!!
                    // For example, latitude 12.5 and longitude 80.2 give "12.5--zc--80.2". The key
                    // is split on the same separator below, and the click listener rebuilds it
                    // from the marker position.
                    val latLngstring = recLatitude.toString() + "--zc--" + recLongitude
                    if (!recordsHaspMap.containsKey(latLngstring)) {
                        val recordsList = mutableListOf<ZCRecord>()
                        recordsList.add(zcRecord)
                        recordsHaspMap.put(latLngstring, recordsList)
                    } else {
                        val recordsList = recordsHaspMap.get(latLngstring)!!
                        recordsList.add(zcRecord)
                        recordsHaspMap.put(latLngstring, recordsList)
                    }
                }
                val entrySet = recordsHaspMap.entries
                for (entry in entrySet) {
                    val tempLatLng  = entry.key
                    val recordsList = entry.value
                    val latLng = tempLatLng.split("--zc--")
                    val latitude = latLng[0].toDouble()
                    val longitude = latLng[1].toDouble()
                    val latitudeLongitude = LatLng(latitude, longitude)

                    // A marker shared by several records takes its icon from the last record of
                    // the group.
                    val lastRecord = recordsList[recordsList.size - 1]
                    val marker: Marker = googleMap!!.addMarker(MarkerOptions()
                            .position(latitudeLongitude).icon(getBitmapDescriptorForRecord(lastRecord)))!!
                    if (selectedMarkerLoc != null) {
                        // Restores the highlight when the selected key still has a marker after
                        // the markers are rebuilt.
                        if (selectedMarkerLoc == tempLatLng) {
                            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_selected_marker))
                            selectedMarker = marker
                        }
                    }
                    marker.setZIndex(marker.getZIndex() + 1)
                    markers.add(marker)
                    markerHaspMap.put(marker, recordsList)
                    latLngOfMarkers.put(tempLatLng, marker)

                }
            }
        }
    }

    override fun removeMarkers() {
       for (markerTemp in markers) {
           markerTemp.remove()
       }
    }

    /**
     * Reads the camera target and returns 0.0 until the map exists.
     */
    override val mapLatitude: Double get() {
        val googleMap=googleMap

         if(googleMap!=null){
             val cameraPosition=googleMap.cameraPosition
             if(cameraPosition!=null){
                 val latLngOfGoogle=cameraPosition.target
                 if(latLngOfGoogle!=null){
                     return latLngOfGoogle.latitude
                 }
             }
         }
        return 0.0
    }

    override val mapLongitude: Double get() {
        val googleMap=googleMap

        if(googleMap!=null){
            val cameraPosition=googleMap.cameraPosition
            if(cameraPosition!=null){
                val latLngOfGoogle=cameraPosition.target
                if(latLngOfGoogle!=null){
                    return latLngOfGoogle.longitude
                }
            }
        }
        return 0.0
    }


    override fun showAllMarkersInScreen() {
        // Set before the camera moves, so that the resulting movement is not treated as a user
        // pan.
        setDoNotConsiderMapMovement(true)
        if(markers.size>0) {
            if (markers.size > 1) {
                val boundsBuilder = LatLngBounds.Builder()
                val latlngList = markers.size
                for (i in 0 until latlngList) {
                    val temp = markers[i]
                    boundsBuilder.include(temp.position)
                }
                val bounds = boundsBuilder.build()
                slideupLayout.measure(0, 0)
                // The bounds fit a square of screenWidth on each side, with 60 dp of padding. For
                // example, at density 2.0 the padding is 120 px.
                googleMap!!.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, screenWidth, screenWidth, (60 * resources.displayMetrics.density).toInt()), 600, null)
            } else {
                // Passing -1.0 as the zoom keeps the current zoom, because animateCameraToPosition
                // replaces a negative zoom with the camera's zoom.
                animateCameraToPosition(markers[0].position.latitude, markers[0].position.longitude, -1.0, 300)
            }
        }
    }

    override fun getZoomForSelectedMarker(): Float {
        // Finds the map point 35 dp above the selected marker on screen and uses its distance as
        // the reference for getShortestLatLngDistance.
        val projection = googleMap!!.projection
        val markerCoordinates = projection.toScreenLocation(selectedMarker!!.position)
        val point = Point(markerCoordinates.x, markerCoordinates.y - (35 * resources.displayMetrics.density).toInt())
        val calculatedLatLng = googleMap!!.projection.fromScreenLocation(point)
        val currentShortestDistance = getShortestLatLngDistance(calculatedLatLng, selectedMarker!!.position)
        // A result of 0.0 means no other marker is near, so the current zoom is kept. Otherwise
        // the distance is multiplied by 6371 and passed to getZoomLevel.
        if (currentShortestDistance == 0.0) {
            return googleMap!!.cameraPosition.zoom
        } else {
            return getZoomLevel(currentShortestDistance * 6371)!!
        }
    }

    /**
     * Markers at finalLatLng itself are skipped. Among the rest it records the nearest distance,
     * but returns it only when at least one marker lies closer than the reference distance. For
     * example, with the reference at 8 and others at 5 and 12 it returns 5; with the reference at
     * 3 it returns 0.0.
     */
    private fun getShortestLatLngDistance(initailLatLng: LatLng, finalLatLng: LatLng): Double {
        var nearestMarkerCount = 0
        val definedDistance = MapReportFragment.Companion.CalculationByDistance(initailLatLng.latitude, initailLatLng.longitude, finalLatLng.latitude, finalLatLng.longitude)
        var shortestDistance = 0.0
        for (tempMarker in markers) {
            if (tempMarker.position.latitude != finalLatLng.latitude || tempMarker.position.longitude != finalLatLng.longitude) {
                val tempDistance = MapReportFragment.Companion.CalculationByDistance(finalLatLng.latitude, finalLatLng.longitude, tempMarker.position.latitude, tempMarker.position.longitude)
                if (shortestDistance == 0.0 || shortestDistance > tempDistance) {
                    shortestDistance = tempDistance
                }
                if (tempDistance < definedDistance) {
                    nearestMarkerCount++
                }
            }
        }
        if (nearestMarkerCount > 0) {
            return shortestDistance
        } else {
            return 0.0
        }
    }

    override fun setMapListeners() {
        if (googleMap != null) {
            googleMap!!.setOnMarkerClickListener {
                hideKeyboard()
                // The current-location marker is recognised by its "current_loc" snippet, and
                // clicks on it are consumed without selecting anything.
                if (currentLoactionMarker != null && currentLoactionMarker!!.snippet == it.snippet) {
                    return@setOnMarkerClickListener true
                }
                markerClicked = true
                setDoNotConsiderMapMovement(true)
                // The previously selected marker gets its record icon back before the new marker
                // is highlighted.
                revertMarkerIcon()
                it.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_selected_marker))
                val latLng= it.position.latitude.toString() + "--zc--" + it.position.longitude.toString()
                selectedMarker = it
                selectedMarkerLoc = latLng
                markerClickAction(markerHaspMap[latLngOfMarkers[latLng]])
                // Returning true consumes the click, so the map does not run its default marker
                // behaviour.
                return@setOnMarkerClickListener true
            }

            googleMap!!.setOnMapClickListener {
                mapClickAction()
            }

            googleMap!!.setOnCameraIdleListener {
                cameraIdleListenerAction()
            }

        }
    }

    override fun initializeMap() {
        val mapFragment = childFragmentManager.findFragmentById(R.id.mapView) as SupportMapFragment?
        if (mapFragment != null) {
            mapFragment.getMapAsync { googleMap ->
                this@GoogleMapReportFragment.googleMap = googleMap
                googleMap.mapType = mGoogleMapType
                if (ZCBaseUtilKt.isDarkTheme(fragmentContext)) {
                    googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(fragmentContext, R.raw.map_dark_mode_style))
                }
                // When the component uses a custom location, loadMap runs one second after the map
                // becomes ready.
                if (viewModel!!.zcComponent?.isCustomLocation == true) {
                    Handler().postDelayed({
                        loadMap()
                    }, 1000)
                }
            }
        }

    }

    /**
     * Returns 100.0 until the map has a camera position.
     */
    override fun getRadius(): Double {
        val googleMapCamera = googleMap?.cameraPosition
        var radius = 100.0
        if(  googleMapCamera!=null){
            val screenPoint = Point(0, mapViewContainer.top)
            radius = calculateRadius(screenPoint, googleMapCamera.target.latitude, googleMapCamera.target.longitude)
        }
        return radius
    }

    /**
     * Uses only the coordinates: it measures from the camera centre to the point on the left edge
     * of the same screen row.
     */
    open fun calculateRadius( screenPoint: Point, latitude: Double,  longitude: Double): Double {
        val centerLatLng = LatLng(latitude, longitude)
        val centerPoint = googleMap!!.projection.toScreenLocation(centerLatLng)
        val tempPoint = Point(0, centerPoint.y)
        val tempLatLng = googleMap!!.projection.fromScreenLocation(tempPoint)
        return CalculationByDistance(tempLatLng.latitude, tempLatLng.longitude, latitude, longitude)
    }

    override fun getMarkersSize(): Int {
        return markers.size
    }

    override fun setSelectedMarkerAsNull() {
        selectedMarker = null
        selectedMarkerLoc = null
    }

    /**
     * Uses the last record of the marker's group, the same record that addMarkers used to choose
     * the icon.
     */
    override fun revertMarkerIcon() {
        if (selectedMarker != null) {
            val markerRecords = markerHaspMap[selectedMarker]
            if (markerRecords != null) {
                selectedMarker!!.setIcon(getBitmapDescriptorForRecord(markerRecords[markerRecords.size - 1]))
            }
        }
    }

    override fun animateCameraToPosition(latitude: Double, longitude: Double, zoom: Double, animationDuration: Int) {
        var zoom = zoom
        if (googleMap != null) {
            // A negative zoom means "keep the current zoom".
            if (zoom < 0) {
                zoom = googleMap!!.cameraPosition.zoom.toDouble()
            }
            val cameraPosition = CameraPosition.Builder().target(LatLng(latitude, longitude)).zoom(zoom.toFloat()).bearing(0f).tilt(0f).build()
            googleMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), animationDuration, null)
        }

    }

    override fun plotLocationOnMap(latitude: Double, longitude: Double, shouldRemoveCurrentLocationMarker: Boolean) {
        // Nothing happens unless the flag is true. When it is, the old marker is replaced, and
        // anchor 0.5, 0.5 centres the icon on the location.
        if (googleMap != null && shouldRemoveCurrentLocationMarker) {
            currentLoactionMarker?.remove()
            currentLoactionMarker = googleMap!!.addMarker(MarkerOptions().position(LatLng(latitude, longitude))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_current_location)).anchor(0.5f, 0.5f))
            currentLoactionMarker!!.snippet = "current_loc"
        }

    }

    private fun getBitmapDescriptorForRecord(zcRecord: ZCRecord): BitmapDescriptor {
        var iconName = zcRecord.mapIconName
        if (iconName != null) {
            val density = fragmentContext.resources.displayMetrics.density
            // For example, "map-pin" becomes "map_pin", and the code looks up the string resource
            // "zc_li_solid_map_pin". If no such resource exists, the default marker image is
            // returned.
            iconName = iconName.replace("-", "_")
            val iconNameIdentifier = resources.getIdentifier("zc_li_solid_$iconName", "string", fragmentContext.packageName)
            if (iconNameIdentifier != 0) {
                // At density 2.0 the bitmap is 84 px square, and the glyph is drawn in the band
                // from 2 px to 64 px.
                val markerSize = (42 * density).toInt()
                val bitmap = Bitmap.createBitmap(markerSize, markerSize, Bitmap.Config.ARGB_4444)
                bitmap.eraseColor(Color.TRANSPARENT)
                val canvas = Canvas(bitmap)
                val drawable = ContextCompat.getDrawable(fragmentContext, R.drawable.ic_record_marker)
                // mutate gives this drawable its own state, so the colour filter does not tint
                // other uses of the same resource.
                val wrappedDrawable = drawable!!.mutate()
                wrappedDrawable.setColorFilter(zcRecord.mapMarkerColor, PorterDuff.Mode.SRC_ATOP)
                wrappedDrawable.setBounds(0, 0, markerSize, markerSize)
                wrappedDrawable.draw(canvas)
                val fontIconDrawable = FontIconDrawable(fragmentContext, "zclive-solid.ttf", resources.getString(iconNameIdentifier), 15, zcRecord.mapIconColor)
                fontIconDrawable.setBounds(0, density.toInt(), markerSize, (32 * density).toInt())
                fontIconDrawable.draw(canvas)
                return BitmapDescriptorFactory.fromBitmap(bitmap)
            }
        }
        return BitmapDescriptorFactory.fromResource(R.drawable.ic_record_marker)
    }


    companion object{

    }

    /**
     * Codes 100, 101 and 103 choose normal, hybrid and terrain. Any other code keeps the stored
     * type. The map is updated only if it exists and its type differs, and the method returns true
     * in every case.
     */
    override fun setMapType(DEFAULT_MAP_TYPE: Int): Boolean {
        // Maps the report's map type codes to Google map types
        when (DEFAULT_MAP_TYPE) {
            100 -> {
                mGoogleMapType = GoogleMap.MAP_TYPE_NORMAL
            }
            101 -> {
                mGoogleMapType = GoogleMap.MAP_TYPE_HYBRID
            }
            103 -> {
                mGoogleMapType = GoogleMap.MAP_TYPE_TERRAIN
            }
        }
        if (googleMap != null && (googleMap == null || googleMap!!.mapType != mGoogleMapType)) {
            if (googleMap != null) {
                googleMap!!.setMapType(mGoogleMapType)
            }
        }
        return true
    }
}
