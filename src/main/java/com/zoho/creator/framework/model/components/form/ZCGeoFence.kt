/*
 * Checks whether a location falls within a radius of a center location, converting the radius to
 * meters from a unit code first.
 */
package com.zoho.creator.framework.model.components.form

import android.location.Location

class ZCGeoFence(
    private val centerLocation: Location?, private val radius: Double, private val unit: String, val errorMessageToDisplayWhenOutsideGeofencingArea: String
) {

    /**
     * Unknown unit codes give 0.0, and "K" with radius 2 gives 2000 m.
     */
    private val geoFenceRadiusInMeters: Double
        @Throws(RuntimeException::class)
        get() {
            return when (unit) {
                "K" -> radius * 1000
                "N" -> radius * 1852
                "M" -> radius * 1609.344
                else -> 0.0
            }
        }

    @Throws(RuntimeException::class)
    fun isLocationWithinTheGeoRange(currentLocation: Location): Boolean {
        // A null center throws instead of returning false.
        val centerLocation = centerLocation
            ?: throw RuntimeException("Center Location Object is null")

        return centerLocation.distanceTo(currentLocation) <= geoFenceRadiusInMeters
    }

}
