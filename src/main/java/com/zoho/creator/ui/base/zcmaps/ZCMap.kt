/*
 * Abstracts a map: it reports the camera position and zoom, and adds markers that it returns as
 * MapMarker handles for later removal or icon changes. It also switches the map type, moves the
 * camera with an optional Boolean completion listener, and registers idle, click and info-window
 * callbacks.
 */
package com.zoho.creator.ui.base.zcmaps

import unnamed.Pair3

interface ZCMap {
    val cameraPosition: Pair3?
    val zoom: Float
    val uiSettings: ZCMapProjection
    fun addMarker(icon: MapMarkerIcon, latitude: Double, longitude: Double, tag: String): MapMarker
    fun setMapType(type: MapType)
    fun moveCamera(latitude: Double, longitude: Double, zoom: Double, timeoutMillis: Int, listener: ((Boolean) -> Unit)? )
    fun setOnCameraIdleListener(listener: OnCameraIdleListener)
    fun setOnMapClickListener(listener: () -> Unit)
    fun setInfoWindowAdapter(adapter: MapInfoWindowAdapter)
    fun removeMarker(marker: MapMarker)
    fun clear()
    fun setMarkerIcon(marker: MapMarker, icon: MapMarkerIcon.BitmapIcon): MapMarker
    fun setMapListener(mapListener: OnMapClickListener)

    companion object
    }
