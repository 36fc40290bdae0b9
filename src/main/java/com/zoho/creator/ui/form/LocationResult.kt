package com.zoho.creator.ui.form

import android.location.Location

/**
 * The outcome of fetching the device location for a form: a status code and, when one was found
 * (100, or 112 for a less accurate one offered instead), the location. The codes the form screen
 * reacts to: 100 found, 101/105/109/110/111 failed (worth a retry), 102 fetch started, 103
 * permission denied, 104 location service off, 106 mock location detected, 107 outside the form's
 * allowed area, 108 location module unavailable, 112 less accurate location offered, 113
 * accuracy needs the user's resolution.
 */
class LocationResult(val statusCode: Int, val location: Location? = null)
