/*
 * Describes a placed marker by its coordinates and a string tag.
 */
package com.zoho.creator.ui.base.zcmaps

interface MapMarker {
    val latitude: Double
    val longitude: Double
    val tag: String
}
