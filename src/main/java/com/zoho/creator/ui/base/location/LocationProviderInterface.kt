/*
 * Contract for a location provider covering last-known and fallback locations, location permission
 * checks, and current-location requests that report to a ZCLocationListener. Accuracy status comes
 * back through a callback as a LocationAccuracyState. requestAccuracyResolution runs a cycle whose
 * prompts the caller supplies as lambdas and whose end is a LocationAccuracyOutcome. The three
 * no-argument onUseLastKnown methods sit alongside it for the use-last-known prompt.
 */
package com.zoho.creator.ui.base.location

import android.app.Activity
import android.content.Context
import android.location.Location
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback

interface LocationProviderInterface {
    fun getLastKnownLocation(context: Context): Location?
    fun getRecentFallbackLocation(context: Context): Location?
    fun enableGPSIfNotEnabled()
    fun destroyZCLocation(allowListeners: Boolean)
    fun updateFragment(fragment: Fragment?)
    fun tryEnableAccuracyInApp(onAccuracyUnavailable: () -> Unit)
    fun disableMockLocation(context: Context, priority : Int)
    fun getGoogleLocationAccuracyState(onResult: (LocationAccuracyState) -> Unit)
    /**
     * onResolved gets the outcome of the cycle; only the first caller of a cycle has its prompts
     * shown.
     */
    fun requestAccuracyResolution(
        onResolved: (LocationAccuracyOutcome) -> Unit,
        showEnableAccuracyPrompt: () -> Unit,
        showUseLastKnownPrompt: (Location) -> Unit
    )
    fun openAccuracySettings()
    fun onUseLastKnownAccepted()
    fun onUseLastKnownDismissed()
    fun onUseLastKnownRejected()
    fun requestCurrentLocation(request: LocationRequest, callback: ZCLocationListener)
    fun removeLocationListener(callback: ZCLocationListener)
    fun checkLocationPermission(zcBaseActivity: Activity, fragment: Fragment?, isPermissionFromBtnClick: Boolean, appPermissionResultCallback: AppPermissionRequestCallback)
}
