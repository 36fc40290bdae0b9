/*
 * Declares map operations over ZPlatformOnUIHandler: adding and removing
 * ZPlatformContentPatternData items, moving the camera, fitting bounds, clearing, showing info
 * windows and enabling location.
 */
package com.zoho.desk.platform.binder.core.handlers

import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData

interface ZPlatformOnMapUIHandler : ZPlatformOnUIHandler {
    fun addData(data: ZPlatformContentPatternData)

    fun addData(data: List<ZPlatformContentPatternData>)

    fun removeData(data: ZPlatformContentPatternData)

    fun moveTo(lat: Double, lng: Double, zoomLevel: Float)

    /**
     * builder is a callback that takes and returns nothing.
     */
    fun zoomToBound(padding: Int, smoothZoom: Boolean, count: Int, builder: () -> Unit)

    fun removeData(data: List<ZPlatformContentPatternData>)

    fun clear()

    fun showInfoWindow(markerId: String, data: ZPlatformContentPatternData)

    fun enableLocation()

}
