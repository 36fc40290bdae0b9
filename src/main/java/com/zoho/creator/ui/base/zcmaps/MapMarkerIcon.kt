/*
 * Marker icon source: either an in-memory bitmap or a resource id.
 */
package com.zoho.creator.ui.base.zcmaps

import android.graphics.Bitmap

sealed class MapMarkerIcon {
    class BitmapIcon(val bitmap: Bitmap) : MapMarkerIcon()
    data class DrawableResource(val resId: Int) : MapMarkerIcon()
}
