/*
 * Result of an accuracy resolution cycle: use the given last-known location, retry, or
 * unavailable.
 */
package com.zoho.creator.ui.base.location

import android.location.Location

sealed class LocationAccuracyOutcome {
    data class UseLastKnown(val location: Location) : LocationAccuracyOutcome()
    object Retry : LocationAccuracyOutcome()
    object Unavailable : LocationAccuracyOutcome()
}
