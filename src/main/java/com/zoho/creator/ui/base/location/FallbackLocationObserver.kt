package com.zoho.creator.ui.base.location

import android.location.Location

/**
 * Listens to locations resolved by the fallback location manager.
 */
interface FallbackLocationObserver {
    /**
     * isMocked tells the observer whether the candidate came from a mock provider.
     */
    fun onLocationCandidate(location: Location, isMocked: Boolean)
    fun onFetchCycleStarted()
}
