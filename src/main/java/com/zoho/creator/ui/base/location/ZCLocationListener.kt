package com.zoho.creator.ui.base.location

import android.location.Location

/**
 * Hears the outcome of a location request made through [LocationProviderInterface.requestCurrentLocation].
 * The start, stop and settings-denied events are optional; the rest end or answer the request.
 */
interface ZCLocationListener {
    fun onLocationChanged(location: Location)
    fun onPermissionDenied()
    fun onLocationFetchFailed()
    fun onLocationTimeout()
    /**
     * Location access of the device is off.
     */
    fun onLocationServiceDisabled()
    fun onMockLocationDetected()

    fun onLocationRequestStarted() {
    }

    fun onLocationUpdatesStopped() {
    }

    /**
     * The user declined to turn on the location settings the request needs.
     */
    fun onLocationSettingsDenied() {
    }
}
