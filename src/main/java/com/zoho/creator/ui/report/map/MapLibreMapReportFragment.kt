package com.zoho.creator.ui.report.map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.zcmaps.MapInfoWindowAdapter
import com.zoho.creator.ui.base.zcmaps.MapMarker
import com.zoho.creator.ui.base.zcmaps.MapMarkerIcon
import com.zoho.creator.ui.base.zcmaps.MapType
import com.zoho.creator.ui.base.zcmaps.OnCameraIdleListener
import com.zoho.creator.ui.base.zcmaps.ZCMap
import com.zoho.creator.ui.base.zcmaps.ZCMapUtil

import kotlin.math.max
import kotlin.math.min

import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap

import unnamed.MapLibreZCMap

/**
 * MapLibre implementation of the map report, drawn through ZCMap. Records that share a coordinate
 * become one marker, keyed "latitude--zc--longitude" as in the Google Maps implementation; the key
 * is also the marker's tag and the value kept in selectedMarkerLoc.
 */
class MapLibreMapReportFragment : MapReportFragment() {
    
    private var map: ZCMap? = null
    // The MapLibre map behind the ZCMap, used for its projection and for taps on the map.
    private var mapLibreMap: MapLibreMap? = null
    private var selectedMarker: MapMarker? = null
    private var currentLocationMarker: MapMarker? = null
    
    private val markers = ArrayList<MapMarker>()
    private val markerRecords = LinkedHashMap<MapMarker, List<ZCRecord>>()
    private var mapType: MapType = MapType.BASIC

    override fun animateCameraToPosition(latitude: Double, longitude: Double, zoomLevel: Double, duration: Int) {
        val map = map ?: return
        // A negative zoom means "keep the current zoom"; showAllMarkersInScreen relies on this by
        // passing -1.
        map.moveCamera(latitude, longitude, if (zoomLevel < 0.0) map.zoom.toDouble() else zoomLevel, duration, null)
    }

    override fun getRadius(): Double {
        val cameraPosition = map?.cameraPosition
        val projection = mapLibreMap?.projection
        if (cameraPosition != null && projection != null) {
            val currentCenterLatitude = (cameraPosition.first as Number).toDouble()
            val currentCenterLongitude = (cameraPosition.second as Number).toDouble()
            val centerLocation = projection.toScreenLocation(LatLng(currentCenterLatitude, currentCenterLongitude))

            // Point on the left edge of the map at the same height as the center
            val edgeLatLng = projection.fromScreenLocation(PointF(0f, centerLocation.y))

            // The result is the great-circle distance in km from the camera centre to the left
            // edge at the same height, which is half the visible width. Without a camera
            // position or projection, 100 km is returned.
            return CalculationByDistance(edgeLatLng.latitude, edgeLatLng.longitude, currentCenterLatitude, currentCenterLongitude)
        }
        return 100.0
    }

    override fun getMapView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val map = ZCMapUtil.getMap(requireActivity(), fragmentContext)
        (map as MapLibreZCMap?)?.restoreSavedState(savedInstanceState)
        this.map = map
        return (map as MapLibreZCMap?)?.mapView
    }

    override fun initializeMap() {
        val map = map ?: return
        map.setMapType(mapType)
        // ZCMap runs this once the map has loaded. When the component uses a custom location,
        // loading is delayed by one second.
        map.setOnMapClickListener {
            if (viewModel.zcComponent?.isCustomLocation == true) {
                Handler(Looper.getMainLooper()).postDelayed({
                    loadMap()
                }, 1000)
            }
        }
        // Asked for after ZCMap has asked for the map above, so ZCMap's marker tap listener comes
        // first and a tap it takes on a marker does not also reach mapClickAction.
        (map as? MapLibreZCMap)?.mapView?.getMapAsync { mapLibreMap ->
            this.mapLibreMap = mapLibreMap
            mapLibreMap.addOnMapClickListener {
                mapClickAction()
                false
            }
        }
    }

    override fun plotLocationOnMap(latitude: Double, longitude: Double, fitScreen: Boolean) {
        val map = this.map ?: return
        // The point (0, 0) is treated as "no location", so no marker is placed there. Nothing
        // happens unless the caller asks for the old marker to be replaced.
        if (!fitScreen || (latitude == 0.0 && longitude == 0.0)) return
        
        // The previous current-location marker is removed first, so at most one is ever shown.
        currentLocationMarker?.let { map.removeMarker(it) }
        
        currentLocationMarker = map.addMarker(MapMarkerIcon.DrawableResource(R.drawable.ic_current_location), latitude, longitude, "current_location")
    }

    override fun setMapListeners() {
        val map = map ?: return
        // The adapter is asked for a window when a marker is tapped; the tap selects the marker
        // and no window is shown.
        map.setInfoWindowAdapter(object : MapInfoWindowAdapter {
            override fun getInfoWindow(marker: MapMarker): View? {
                onMarkerTapped(marker)
                return null
            }
        })
        map.setOnCameraIdleListener(OnCameraIdleListener { cameraIdleListenerAction() })
    }

    private fun onMarkerTapped(marker: MapMarker) {
        hideKeyboard()
        // Tapping the marker for the current location selects nothing.
        if (currentLocationMarker?.tag == marker.tag) return
        val records = markerRecords[marker] ?: return
        markerClicked = true
        setDoNotConsiderMapMovement(true)
        revertMarkerIcon()

        // setMarkerIcon may return a different marker object. In that case, the list and the
        // record map are re-keyed to the new marker, so later lookups by marker still find the
        // records.
        val newMarker = map?.setMarkerIcon(marker, MapMarkerIcon.BitmapIcon(createSelectedMarkerBitmap()))
        if (newMarker != null && newMarker !== marker) {
            markers.remove(marker)
            markers.add(newMarker)
            markerRecords.remove(marker)
            markerRecords[newMarker] = records
        }
        selectedMarker = newMarker ?: marker
        selectedMarkerLoc = marker.tag
        markerClickAction(records)
    }

    override fun removeMarkers() {
        markers.forEach { map?.removeMarker(it) }
        markers.clear()
        // The record map is keyed by marker, so it is cleared together with the marker list to
        // keep no entries for removed markers.
        markerRecords.clear()
    }

    fun createMarkerBitmap(record: ZCRecord, drawableRes: Int): Bitmap {
        // A record without an icon name, or whose icon cannot be resolved, gets the default marker
        // bitmap.
        return record.mapIconName?.let { iconName ->
            val scale = fragmentContext.resources.displayMetrics.density
            val font = createIconDrawable(MARKER_ICON_TEXT_SIZE, record.mapIconColor, iconName) ?: return@let createDefaultMarkerBitmap()
            val widthPx = (MARKER_WIDTH_DP * scale).toInt()
            val heightPx = (MARKER_HEIGHT_DP * scale).toInt()
            
            Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_4444).apply {
                eraseColor(Color.TRANSPARENT)
                val canvas = Canvas(this)
                // mutate() gives this drawable its own state, so the color filter does not tint
                // other users of the same resource. If the bubble resource is missing, the default
                // bitmap is returned instead.
                fragmentContext.getDrawable(drawableRes)?.mutate()?.let { drawable ->
                    drawable.setColorFilter(PorterDuffColorFilter(record.mapMarkerColor, PorterDuff.Mode.SRC_ATOP))
                    drawable.setBounds(0, 0, widthPx, heightPx)
                    drawable.draw(canvas)
                } ?: return@let createDefaultMarkerBitmap()
                
                // The font icon is drawn from 1 dp below the top down to the icon height, so it
                // sits in the upper part of the bubble.
                font.setBounds(0, scale.toInt(), widthPx, (MARKER_ICON_HEIGHT_DP * scale).toInt())
                font.draw(canvas)
            }
        } ?: createDefaultMarkerBitmap()
    }

    fun createDefaultMarkerBitmap(): Bitmap {
        // The bitmap takes the drawable's intrinsic size. If the drawable cannot be loaded, a 1x1
        // bitmap keeps the result non-null.
        return fragmentContext.getDrawable(R.drawable.ic_record_marker)
            ?.let { drawable -> 
                Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_4444).also { bitmap ->
                    val canvas = Canvas(bitmap)
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                }
            } ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444)
    }

    fun createIconDrawable(size: Int, color: Int, name: String): FontIconDrawable? {
        // Resource names cannot contain hyphens, so hyphenated icon names are mapped to
        // underscores before the lookup.
        val iconName = name.replace("-", "_")
        return fragmentContext.resources.getIdentifier("zc_li_solid_$iconName", "string", fragmentContext.packageName)
            .takeIf { it != 0 }
            ?.let { fragmentContext.resources.getString(it) }
            ?.let { iconStr -> FontIconDrawable(fragmentContext, "zclive-solid.ttf", iconStr, size, color) }
    }

    override val mapLatitude: Double
        get() {
            val map = map ?: return 0.0
            return (map.cameraPosition?.first as? Number)?.toDouble() ?: 0.0
        }

    override val mapLongitude: Double
        get() {
            val map = map ?: return 0.0
            return (map.cameraPosition?.second as? Number)?.toDouble() ?: 0.0
        }

    override fun getMarkersSize(): Int = markers.size

    override fun getZoomForSelectedMarker(): Float {
        val selectedMarker = selectedMarker
        if (selectedMarker != null) {
            val latitude = selectedMarker.latitude
            val longitude = selectedMarker.longitude
            
            // Haversine distance in km to the nearest marker at another position
            var minDistance = 0.0
            for (marker in markers) {
                // Markers at exactly the selected coordinates are skipped, because a zero distance
                // would break the log in the zoom formula. The check uses exact double equality,
                // which matches how markers are grouped by identical coordinates.
                if (marker.latitude == latitude && marker.longitude == longitude) {
                    continue
                }
                val distance = CalculationByDistance(latitude, longitude, marker.latitude, marker.longitude)
                // Zero means "no distance found yet", so the first distance is always taken. If
                // every marker shares the selected position, it stays zero and the map's own zoom
                // is used.
                if (minDistance == 0.0 || minDistance > distance) {
                    minDistance = distance
                }
            }
            
            if (minDistance != 0.0) {
                // Zoom is derived from the distance in km to the nearest other marker, so close
                // neighbours zoom in further. For a nearest neighbour 0.5 km away: 6371 * 0.5 /
                // 500 = 6.371, log2 of that is about 2.67, and 16 - 2.67 + 1 gives about 14.33.
                return getZoomLevel(6371.0 * minDistance)
            }
        }
        return map?.zoom ?: 15f
    }

    override fun addMarkers() {
        val map = map ?: return
        val records = zcRecords ?: return
        
        markers.clear()
        markerRecords.clear()
        
        // Records sharing the same coordinates get a single marker
        records
            .groupBy { it.latitude.toString() + "--zc--" + it.longitude }
            .forEach { (position, recordsAtPosition) ->
                val firstRecord = recordsAtPosition.first()
                val latitude = firstRecord.latitude!!
                val longitude = firstRecord.longitude!!
                // Selection is matched by position rather than by marker, so the selected look
                // survives rebuilding the markers.
                val isSelected = selectedMarkerLoc == position
                
                val bitmap = when {
                    isSelected -> createSelectedMarkerBitmap()
                    else -> createMarkerBitmap(firstRecord, R.drawable.ic_record_marker)
                }
                
                val marker = map.addMarker(MapMarkerIcon.BitmapIcon(bitmap), latitude, longitude, position)
                markers.add(marker)
                markerRecords[marker] = recordsAtPosition
                
                if (isSelected) {
                    selectedMarker = marker
                }
            }
    }

    fun createSelectedMarkerBitmap(): Bitmap {
        val drawable = fragmentContext.getDrawable(R.drawable.ic_selected_marker) as? BitmapDrawable
            ?: return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444)
        return drawable.bitmap
    }

    override fun revertMarkerIcon() {
        val selectedMarker = selectedMarker ?: return
        val map = map ?: return
        // Without records for the selected marker there is no icon to restore, so nothing is
        // changed.
        val records = markerRecords[selectedMarker] ?: return
        records.firstOrNull()?.let { record ->
            val normalIcon = MapMarkerIcon.BitmapIcon(createMarkerBitmap(record, R.drawable.ic_record_marker))

            // setMarkerIcon may return a different marker object. In that case, the list and the
            // record map are re-keyed to the new marker, so later lookups by marker still find the
            // records.
            map.setMarkerIcon(selectedMarker, normalIcon).takeIf { it !== selectedMarker }
                ?.also { newMarker ->
                    markers.remove(selectedMarker)
                    markers.add(newMarker)
                    markerRecords.remove(selectedMarker)
                    markerRecords[newMarker] = records
                }
        }
    }

    override fun showAllMarkersInScreen() {
        // With no markers, the camera is not moved. The flag is set before the move so that the
        // camera change it causes is marked as programmatic.
        markers.takeIf { it.isNotEmpty() }?.let { markerList ->
            setDoNotConsiderMapMovement(true)
            
            // A single marker has no spread, so the camera just centres on it and keeps the
            // current zoom.
            if (markerList.size == 1) {
                val singleMarker = markerList.first()
                animateCameraToPosition(
                    singleMarker.latitude, 
                    singleMarker.longitude, 
                    -1.0, 
                    300
                )
            } else {
                // The fold starts from extreme values so that the first marker always sets both
                // the minimum and the maximum.
                val bounds = markerList.fold(
                    Pair(Double.MAX_VALUE, -Double.MAX_VALUE) to 
                    Pair(Double.MAX_VALUE, -Double.MAX_VALUE)
                ) { (latBounds, lonBounds), marker ->
                    val (minLat, maxLat) = latBounds
                    val (minLon, maxLon) = lonBounds
                    
                    Pair(
                        min(minLat, marker.latitude) to max(maxLat, marker.latitude),
                        min(minLon, marker.longitude) to max(maxLon, marker.longitude)
                    )
                }
                
                val (latBounds, lonBounds) = bounds
                val minLat = latBounds.first
                val maxLat = latBounds.second
                val minLon = lonBounds.first
                val maxLon = lonBounds.second
                
                val centerLat = (minLat + maxLat) / 2.0
                val centerLon = (minLon + maxLon) / 2.0
                val latSpread = maxLat - minLat
                val lonSpread = maxLon - minLon
                // The larger spread in degrees picks a fixed zoom step. For example, markers
                // spanning 3 degrees of longitude and 0.5 of latitude give a spread of 3, which
                // maps to zoom 8.
                val maxSpread = max(latSpread, lonSpread)
                val zoom: Double = when {
                    maxSpread > 10 -> 4.0   
                    maxSpread > 5 -> 6.0    
                    maxSpread > 1 -> 8.0    
                    maxSpread > 0.1 -> 12.0 
                    else -> 14.0            
                }
                
                map?.moveCamera(
                    centerLat, 
                    centerLon, 
                    zoom, 
                    600, 
                    null
                )
            }
        }
    }

    override fun setMapType(mapType: Int): Boolean {
        // Only codes 100, 101 and 103 change the type. Any other code keeps the current type,
        // which is then applied again.
        this.mapType = when(mapType) {
            100 -> MapType.BASIC
            101 -> MapType.SATELLITE
            103 -> MapType.STREET_OR_TERRAIN
            else -> this.mapType
        }
        map?.setMapType(this.mapType)
        return true
    }

    override fun setSelectedMarkerAsNull() {
        // Only the selection is forgotten. The markers stay until the next rebuild, which then
        // draws none of them as selected.
        selectedMarker = null
        selectedMarkerLoc = null
    }

    companion object {
        // Marker size in dp, its font icon's height in dp and the icon's text size.
        private const val MARKER_WIDTH_DP = 42
        private const val MARKER_HEIGHT_DP = 42
        private const val MARKER_ICON_HEIGHT_DP = 32
        private const val MARKER_ICON_TEXT_SIZE = 15
    }
}
