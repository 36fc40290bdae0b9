/*
 * Stateless location checks: whether Google Play services are usable, reporting each failure
 * status to CreatorApiClient, and whether device location is switched on, read through
 * LocationManagerCompat.
 */
package com.zoho.creator.ui.base.location

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.common.GoogleApiAvailability
import java.util.HashMap
import unnamed.CreatorApiClient

object ZCLocationUtil {

    fun isPlayServicesAvailable(context: Context): Boolean {
        val result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
            context,
            GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE
        )
        // 0 is the Play services success status. Any other code is sent as a string under "Failed
        // Code" with event 12007 before returning false.
        if (result != 0) {
            CreatorApiClient.sendEventWithData(
                12007,
                HashMap<String, String>(1).apply {
                    put("Failed Code", result.toString())
                }
            )

            return false
        }

        return true
    }

    /**
     * Whether location (GPS or network) is switched on in the device settings.
     */
    fun isLocationEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }
}
