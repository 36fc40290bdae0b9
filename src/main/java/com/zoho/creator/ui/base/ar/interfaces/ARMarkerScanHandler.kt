/*
 * Lets a receiver switch marker tracking on or off.
 */
package com.zoho.creator.ui.base.ar.interfaces

interface ARMarkerScanHandler {
    fun setTrackingEnabled(enabled: Boolean)
}
