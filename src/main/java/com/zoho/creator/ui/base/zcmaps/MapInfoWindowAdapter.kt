package com.zoho.creator.ui.base.zcmaps

import android.view.View

/**
 * Supplies the view shown above a tapped marker; null leaves the map's default window.
 */
interface MapInfoWindowAdapter {
    fun getInfoWindow(marker: MapMarker): View?
}
