package com.zoho.creator.ui.report.map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.ui.base.zcmaps.MapMarker
import com.zoho.creator.ui.base.zcmaps.MapMarkerIcon
import com.zoho.creator.ui.base.zcmaps.MapType
import com.zoho.creator.ui.base.zcmaps.ZCMap
import com.zoho.creator.ui.base.zcmaps.ZCMapUtil

import kotlin.math.max
import kotlin.math.min

import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.Projection

import unnamed.CameraCallback
import unnamed.CameraCallbackAdapter
import unnamed.DelegatingAdapter
import unnamed.DistanceMath
import unnamed.FieldInfo
import unnamed.LazyProvider
import unnamed.LazyValue
import unnamed.LocationBitmapProvider
import unnamed.MapClickAdapter
import unnamed.MapLibreZCMap
import unnamed.MarkerIconSizeSpec
import unnamed.MarkerInfoWindowAdapter
import unnamed.MarkerShadowUtil
import unnamed.Pair3
import unnamed.ServiceHolder
import unnamed.ShadowColors
import unnamed.ShadowStyle
import unnamed.SwitchFunction4
import unnamed.ThemeColors

class ReportMapFragment2 : AbstractMapReportFragment() {
    
    private var map: ZCMap? = null
    private var selectedMarker: MapMarker? = null
    private var currentLocationMarker: MapMarker? = null
    private var selectedPosition: Pair3<*, *>? = null
    
    private val markers = ArrayList<MapMarker>()
    private val markerRecords = LinkedHashMap<MapMarker, List<FieldInfo>>()
    private var mapType: MapType = MapType.BASIC

    private val markerStyle = LazyValue(LazyProvider(16))
    private val pinMarkerStyle = LazyValue(LazyProvider(17))
    private val selectedMarkerStyle = LazyValue(LazyProvider(18))
    private val currentLocationBitmap = LazyValue(LocationBitmapProvider(this, 1))
    private val circlePaint = LazyValue(LazyProvider(19))

    override fun moveCamera(latitude: Double, longitude: Double, zoom: Double, duration: Int, callback: CameraCallback?) {
        val map = map ?: return
        // A negative zoom means "keep the current zoom"; refreshMarkers relies on this by passing
        // -1.
        map.moveCamera(latitude, longitude, if (zoom < 0.0) map.getZoom().toDouble() else zoom, duration, CameraCallbackAdapter(29, callback))
    }

    override fun isLocationSearchActive(): Boolean = selectedPosition != null

    override fun getZoomLevel(): Double {
        val cameraPosition = map?.cameraPosition
        if (cameraPosition != null) {
            Point(0, getMapViewContainer().top)
            val currentCenterLatitude = (cameraPosition.first as Number).toDouble()
            val currentCenterLongitude = (cameraPosition.second as Number).toDouble()
            map?.uiSettings?.let { settings ->
                val projection = settings.projection as Projection
                val centerLocation = projection.toScreenLocation(LatLng(currentCenterLatitude, currentCenterLongitude))
                val centerPoint = Point(centerLocation.x.toInt(), centerLocation.y.toInt())

                // Point on the left edge of the map at the same height as the center
                val edgeScreen = Point(0, centerPoint.y)
                val edgeLatLng = projection.fromScreenLocation(PointF(edgeScreen.x.toFloat(), edgeScreen.y.toFloat()))
                val newCenterLatitude = edgeLatLng.a()
                val newCenterLongitude = edgeLatLng.b()

                // Haversine distance in km between the center and the edge point
                val earthRadius = 6371.0
                val dLat = Math.toRadians(currentCenterLatitude - newCenterLatitude)
                val dLong = Math.toRadians(currentCenterLongitude - newCenterLongitude)
                val halfLat = dLat / 2.0
                val sinLat = Math.sin(halfLat)
                val sinLatSquared = Math.sin(halfLat) * sinLat
                val cosProduct = Math.cos(Math.toRadians(currentCenterLatitude)) * Math.cos(Math.toRadians(newCenterLatitude))
                val halfLong = dLong / 2.0
                val a = DistanceMath.haversineTerm(halfLong, Math.sin(halfLong) * cosProduct, sinLatSquared)
                // The result is the great-circle distance in km from the camera centre to the left
                // edge at the same height, which is half the visible width. Without a camera
                // position or UI settings, 100 km is returned.
                return Math.asin(Math.sqrt(a)) * 2.0 * earthRadius
            }
        }
        return 100.0
    }

    override fun createMapView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        val map = ZCMapUtil.getMap(requireActivity(), fragmentContext)
        (map as MapLibreZCMap?)?.restoreSavedState(savedInstanceState)
        this.map = map
        return (map as MapLibreZCMap?)?.mapView
    }

    override fun setMapCenter(latitude: Double, longitude: Double) {
        val map = this.map ?: return
        // The point (0, 0) is treated as "no location", so no marker is placed there.
        if (latitude == 0.0 && longitude == 0.0) return
        
        // The previous current-location marker is removed first, so at most one is ever shown.
        currentLocationMarker?.let { map.removeMarker(it) }
        
        val bitmap = currentLocationBitmap.value as Bitmap?
        val icon = if (bitmap != null && isSplitLayout()) {
             MapMarkerIcon.BitmapIcon(bitmap)
        } else {
             MapMarkerIcon.DrawableResource(R.drawable.ic_current_location)
        }
        
        currentLocationMarker = map.addMarker(icon, latitude, longitude, "current_location")
    }

    override fun setMapReadyCallback(callback: SwitchFunction4?) {
        map?.setOnMapClickListener(MapClickAdapter(13, this, callback))
    }

    override fun clearMapMarkers() {
        markers.forEach { map?.removeMarker(it) }
        markers.clear()
        // The record map is keyed by marker, so it is cleared together with the marker list to
        // keep no entries for removed markers.
        markerRecords.clear()
    }

    fun createMarkerBitmap(info: FieldInfo, drawableRes: Int, markerStyle: MarkerIconSizeSpec): Bitmap {
        if (isSplitLayout()) {
            val themeDetails = fragmentContext.getThemeDetails()
            val palette = themeDetails.palette
            val primaryColors = palette.primary as ThemeColors
            val primaryBackground = primaryColors.backgroundColor
            var iconColor = (palette.secondary as ThemeColors).iconColor
            var iconBackground = primaryColors.iconBackgroundColor
            
            var iconDrawable: Drawable? = info.iconName?.let { createIconDrawable(markerStyle.customFontIconTextSize, iconColor, it) }
            // A record icon uses the record's own colors
            if (iconDrawable != null) {
                iconColor = info.iconColor
                iconBackground = info.markerColor
            }
            if (iconDrawable == null) {
                // If even the default icon drawable is missing, a 1x1 bitmap is returned so that
                // callers always get a non-null bitmap.
                iconDrawable = fragmentContext.getDrawable(R.drawable.map_marker_default_icon)
                    ?: return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444)
            }

            val widthPx = ZCBaseUtil.dpToPxInt(fragmentContext, markerStyle.width)
            val heightPx = ZCBaseUtil.dpToPxInt(fragmentContext, markerStyle.height)
            val bitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_4444)
            bitmap.eraseColor(Color.TRANSPARENT)
            
            val canvas = Canvas(bitmap)
            val shadowDrawable = MarkerShadowUtil.createPinShadowDrawable(fragmentContext, primaryBackground, markerStyle.pinElevation,
                ((palette.shadow as ShadowStyle).colors as ShadowColors).shadowColor)
            shadowDrawable.setBounds(0, 0, widthPx, heightPx)
            shadowDrawable.draw(canvas)
            
            val iconWidthPx = ZCBaseUtil.dpToPxInt(context, markerStyle.iconWidth)
            val iconHeightPx = ZCBaseUtil.dpToPxInt(context, markerStyle.iconHeight)
            
            // The translation applies only to the circle and icon. It is undone in the finally
            // block, so it cannot leak into later drawing on this canvas, even if a draw call
            // throws.
            val saveCount = canvas.save()
            val radius = iconWidthPx / 2f
            try {
                // This centres the icon circle horizontally inside the pin. For example, a 40 px
                // pin with a 24 px icon gives 20 - 12 = 8 px from the left. The vertical position
                // comes from iconOffset.
                canvas.translate(
                    widthPx / 2 - radius,
                    ZCBaseUtil.dpToPx(markerStyle.iconOffset, fragmentContext)
                )
                
                val paint = circlePaint.value as Paint
                paint.color = iconBackground
                canvas.drawCircle(radius, radius, radius, paint)
                
                // SRC_ATOP tints only the icon's opaque pixels, so its shape keeps its
                // transparency.
                iconDrawable.setColorFilter(PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP))
                iconDrawable.setBounds(0, 0, iconWidthPx, iconHeightPx)
                iconDrawable.draw(canvas)
            } finally {
                canvas.restoreToCount(saveCount)
            }
            
            return bitmap
        }

        // Outside the split layout, a record without an icon name, or whose icon cannot be
        // resolved, gets the default marker bitmap.
        return info.iconName?.let { record ->
            val dpi = markerStyle.height.toFloat()
            val temp2 = markerStyle.width.toFloat()
            val recordColor = info.iconColor
            val bubbleColor = info.markerColor
            val scale = fragmentContext.resources.displayMetrics.density
            val font = createIconDrawable(markerStyle.customFontIconTextSize, recordColor, record) ?: return@let createDefaultMarkerBitmap()
            val widthPx = (temp2 * scale).toInt()
            val heightPx = (dpi * scale).toInt()
            
            Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_4444).apply {
                eraseColor(Color.TRANSPARENT)
                val canvas = Canvas(this)
                // mutate() gives this drawable its own state, so the color filter does not tint
                // other users of the same resource. If the bubble resource is missing, the default
                // bitmap is returned instead.
                fragmentContext.getDrawable(drawableRes)?.mutate()?.let { drawable ->
                    drawable.setColorFilter(PorterDuffColorFilter(bubbleColor, PorterDuff.Mode.SRC_ATOP))
                    drawable.setBounds(0, 0, widthPx, heightPx)
                    drawable.draw(canvas)
                } ?: return@let createDefaultMarkerBitmap()
                
                // The font icon is drawn from 1 dp below the top down to iconHeight, so it sits in
                // the upper part of the bubble.
                font.setBounds(0, scale.toInt(), widthPx, (markerStyle.iconHeight * scale).toInt())
                font.draw(canvas)
            }
        } ?: createDefaultMarkerBitmap()

    }

    fun createDefaultMarkerBitmap(): Bitmap {
        // The bitmap takes the drawable's intrinsic size. If the drawable cannot be loaded, a 1x1
        // bitmap keeps the result non-null.
        return fragmentContext.getDrawable(if (isSplitLayout()) R.drawable.ic_record_pin else R.drawable.ic_record_marker)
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

    override fun getCenterLatitude(): Double {
        val map = map ?: return 0.0
        return (map.cameraPosition.first as Number).toDouble()
    }

    override fun getCenterLongitude(): Double {
        val map = map ?: return 0.0
        return (map.cameraPosition.second as Number).toDouble()
    }

    override fun getAreaRecordCount(): Int = markers.size

    override fun updateMapOverlay() {
        map?.setInfoWindowAdapter(MarkerInfoWindowAdapter(this))
        map?.setMapListener(ServiceHolder(this, 19))
        map?.setOnCameraIdleListener(DelegatingAdapter(this, 24))
    }

    override fun getCurrentZoom(): Float {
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
                val earthRadius = 6371.0
                val dLat = Math.toRadians(marker.latitude - latitude)
                val dLong = Math.toRadians(marker.longitude - longitude)
                val halfLat = dLat / 2.0
                val sinLat = Math.sin(halfLat)
                val sinLatSquared = Math.sin(halfLat) * sinLat
                val cosProduct = Math.cos(Math.toRadians(marker.latitude)) * Math.cos(Math.toRadians(latitude))
                val halfLong = dLong / 2.0
                val distance = Math.asin(Math.sqrt(DistanceMath.haversineTerm(halfLong, Math.sin(halfLong) * cosProduct, sinLatSquared))) * 2.0 * earthRadius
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
                return (16.0 - Math.log(6371.0 * minDistance / 500.0) / Math.log(2.0)).toFloat() + 1.0f
            }
        }
        return map?.getZoom() ?: 15f
    }

    override fun resetMapView() {
        val map = map ?: return
        val records = records ?: return
        
        markers.clear()
        markerRecords.clear()
        
        // Records sharing the same coordinates get a single marker
        records
            .groupBy { Pair3(it.latitude, it.longitude) }
            .forEach { (position, recordInfos) ->
                val latitude = (position.first as Number).toDouble()
                val longitude = (position.second as Number).toDouble()
                val firstInfo = recordInfos.first()
                // Selection is matched by position rather than by marker, so the selected look
                // survives rebuilding the markers.
                val isSelected = selectedPosition == position
                
                val bitmap = when {
                    isSelected -> createSelectedMarkerBitmap(firstInfo)
                    else -> createMarkerBitmap(
                        firstInfo,
                        if (isSplitLayout()) R.drawable.ic_record_pin else R.drawable.ic_record_marker,
                        (if (isSplitLayout()) pinMarkerStyle.value else markerStyle.value) as MarkerIconSizeSpec
                    )
                }
                
                val marker = map.addMarker(MapMarkerIcon.BitmapIcon(bitmap), latitude, longitude, null)
                markers.add(marker)
                markerRecords[marker] = recordInfos
                
                if (isSelected) {
                    selectedMarker = marker
                }
            }
    }

    fun createSelectedMarkerBitmap(info: FieldInfo, ): Bitmap {
        if(isSplitLayout()) {
            return createMarkerBitmap(info, R.drawable.ic_new_selected_marker, selectedMarkerStyle.value as MarkerIconSizeSpec)
        }else {
            val drawable = fragmentContext.getDrawable(R.drawable.ic_selected_marker) as? BitmapDrawable
                ?: return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444)
            return drawable.bitmap
        }

    }

    override fun clearSearchResults() {
        val selectedMarker = selectedMarker ?: return
        val map = map ?: return
        // Without records for the selected marker there is no icon to restore, so nothing is
        // changed.
        val records = markerRecords[selectedMarker] ?: return
        records.firstOrNull()?.let { info ->
            val normalIcon = MapMarkerIcon.BitmapIcon(createMarkerBitmap(info, if(isSplitLayout()) R.drawable.ic_record_pin else R.drawable.ic_record_marker,
                (if(isSplitLayout()) pinMarkerStyle.value else markerStyle.value) as MarkerIconSizeSpec))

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

    override fun refreshMarkers() {
        // With no markers, the camera is not moved. The flag is set before the move so that the
        // camera change it causes is marked as programmatic.
        markers.takeIf { it.isNotEmpty() }?.let { markerList ->
            suppressAreaSearch = true
            
            // A single marker has no spread, so the camera just centres on it and keeps the
            // current zoom.
            if (markerList.size == 1) {
                val singleMarker = markerList.first()
                moveCamera(
                    singleMarker.latitude, 
                    singleMarker.longitude, 
                    -1.0, 
                    300, 
                    null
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

    override fun setMapType(type: Int) {
        // Only codes 100, 101 and 103 change the type. Any other code keeps the current type,
        // which is then applied again.
        mapType = when(type) {
            100 -> MapType.BASIC
            101 -> MapType.SATELLITE
            103 -> MapType.STREET_OR_TERRAIN
            else -> mapType
        }
        map?.setMapType(mapType)
    }

    override fun clearMapState() {
        // Only the selection is forgotten. The markers stay until the next reset, which then draws
        // none of them as selected.
        selectedMarker = null
        selectedPosition = null
    }
}
